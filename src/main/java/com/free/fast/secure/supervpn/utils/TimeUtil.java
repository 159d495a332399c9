package com.free.fast.secure.supervpn.utils;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import java.util.Locale;

public class TimeUtil {

    private final String md5Str;

    /**
     * Signs a request: the hex md5 of the signed text followed by the app's salt.
     */
    public TimeUtil(CharSequence signText) {
        md5Str = new String(Hex.encodeHex(DigestUtils.md5(signText + "SIGN_SALT_PLACEHOLDER")));
    }

    public String getMd5Str() {
        return md5Str;
    }

    /**
     * Formats an interval in milliseconds as HH:mm:ss.
     */
    public static String getHHmmssTimeStr(long interval) {
        long seconds = Math.max(interval, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
