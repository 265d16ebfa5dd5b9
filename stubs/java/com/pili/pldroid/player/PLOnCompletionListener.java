// Stand-in for PLDroidPlayer's PLOnCompletionListener (com.pili.pldroid.player), written for this project.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
