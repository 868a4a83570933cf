// Stand-in for internal classes of the AppLovin SDK (com.applovin:applovin-sdk, with its repackaged ExoPlayer), which is not rebuilt here: the code merged from it into the app compiles against these; they do nothing.
package com.applovin.exoplayer2.l;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/** The player's utilities under their shrunk name: B(audioManager) lists the output devices. */
public final class a0_2 {
    private a0_2() {
    }

    public static AudioDeviceInfo[] B(AudioManager audioManager) {
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    }
}
