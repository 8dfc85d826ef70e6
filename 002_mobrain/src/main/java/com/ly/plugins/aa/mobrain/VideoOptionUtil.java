package com.ly.plugins.aa.mobrain;

import com.bytedance.msdk.api.TTVideoOption;

/** The video options shared by the Mobrain requests: muted. */
public class VideoOptionUtil {

    public static TTVideoOption getTTVideoOption() {
        // Muted, with the AdMob app volume at zero, so video ads start silent.
        return new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0.0f)
                .build();
    }
}
