/*
 * Playback status callbacks that PlayAudio implements to track state and stop the service.
 */
package com.ixronix.noor.audio;

public interface PlayerStatusListeners {
    void onMyPlayerStartPlaying();

    void onMyPlayerPause();

    void onMyPlayerStop();

    void onMyPlayerError();

}
