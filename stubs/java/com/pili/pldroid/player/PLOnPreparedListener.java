// Stand-in for PLDroidPlayer's PLOnPreparedListener (com.pili.pldroid.player), written for this project.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
