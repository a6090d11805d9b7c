package com.aldenex;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Hasher {

    /**
     * Returns lowercase hex, or null if MD5 is unavailable. The bytes use the platform default
     * charset, and inStr must be non-null.
     */
    public static String md5(String inStr) {
        String str = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(inStr.getBytes());
            StringBuffer sb = new StringBuffer();

            for (byte b : digest) {
                // OR with 0x100 forces three hex digits so substring keeps two, e.g. 0x0a gives
                // "10a" and then "0a".
                sb.append(Integer.toHexString(b & 0xff | 0x100).substring(1, 3));
            }
            str = sb.toString();
        } catch(NoSuchAlgorithmException ignored) {

        }

        return str;
    }

}
