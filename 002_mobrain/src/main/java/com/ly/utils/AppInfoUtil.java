package com.ly.utils;

import com.ly.core.utils.SysConfig;

public class AppInfoUtil {

    /** The user id sent with ad requests: the device id. */
    public static String getUserId() {
        return SysConfig.getDeviceId();
    }
}
