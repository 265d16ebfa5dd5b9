// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), written for this project: option categories only.
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private IjkMediaPlayer() {
    }
}
