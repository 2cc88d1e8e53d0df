/*
 * Checks that Misc.toHexStr prints only the first length bytes, each as two lowercase hex digits
 * followed by a space.
 */
package com.dorvirex.misc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MiscTest {
    @Test
    public void toHexStrPrintsTheFirstLengthBytesAsLowercaseHexPairs() {
        assertEquals("0a ff ", Misc.toHexStr(new byte[]{0x0a, (byte) 0xff, 0x7f}, 2));
    }
}
