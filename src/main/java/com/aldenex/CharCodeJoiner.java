package com.aldenex;

final class CharCodeJoiner {

    /**
     * Each int becomes one char, so values above 0xFFFF keep only their low 16 bits. An empty
     * array gives "".
     */
    public static String intsToString(int[] arr) {
        String strResult = "";

        for (int codePoint : arr) {
            strResult += String.valueOf((char) codePoint);
        }

        return strResult;
    }

}
