/*
 * Turns an int array into a string of one UTF-16 char per element, so {104, 105} gives "hi".
 */
package com.aldenex;

final class CharCodesToString
{
    public static String fromCharCodes(int[] charCodes)
    {
        String result = "";
        for (int i : charCodes)
        {
            result += String.valueOf((char) i);
        }
        return result;
    }
}
