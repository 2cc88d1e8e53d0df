package com.dorvirex.misc;

/**
 * Static helper functions
 */
public class Misc {
    /**
     *
     * @param buf buffer containing bytes to be printed
     * @param length number of bytes to be printed
     * @return formated string of bytes
     */
    public static String toHexStr (byte[] buf, int length){
        String s = "";
        // Each byte becomes two lowercase hex digits and a space, so {0x0a, 0xff} gives "0a ff ".
        for (int i=0; i<length; i++) { s += String.format("%02x ", buf[i]); }
        return s;
    }
}
