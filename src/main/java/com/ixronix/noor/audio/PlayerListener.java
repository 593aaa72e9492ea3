/*
 * Callbacks through which PlayerManager reports playback start, pause, stop and errors.
 */
package com.ixronix.noor.audio;

public interface PlayerListener {
    void onStartPlaying();
    void onPlayerPause();
    void onPlayerStop();
    void onPlayerError();

}
