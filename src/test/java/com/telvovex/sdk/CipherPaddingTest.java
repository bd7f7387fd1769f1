/*
 * Checks padding method 2 of CipherPadding and its CmacCipher against fixed expected bytes.
 */
package com.telvovex.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.math.BigInteger;
import java.util.Arrays;

public class CipherPaddingTest {

    /**
     * The 01 prefix keeps leading zero bytes and a clear sign bit, so BigInteger returns exactly
     * one extra leading byte, which is dropped here.
     */
    private static byte[] hex(String hex) {
        final byte[] signed = new BigInteger("01" + hex, 16).toByteArray();
        return Arrays.copyOfRange(signed, 1, signed.length);
    }

    @Test
    public void paddingMethodTwoIsAddedAndRemoved() {
        final byte[] unaligned = hex("0102030405");
        final byte[] padded = CipherPadding.addPadding(2, unaligned);
        // Five bytes get 0x80 and then ten zero bytes to fill one 16-byte block.
        assertArrayEquals(hex("01020304058000000000000000000000"), padded);
        assertArrayEquals(unaligned, CipherPadding.removePadding(2, padded));

        final byte[] aligned = new byte[16];
        Arrays.fill(aligned, (byte) 7);
        // Input that is already a whole block gets a full extra block of 0x80 and zeros.
        final byte[] wholeBlock = CipherPadding.addPadding(2, aligned);
        assertArrayEquals(hex("80000000000000000000000000000000"), Arrays.copyOfRange(wholeBlock, 16, 32));
        assertArrayEquals(aligned, CipherPadding.removePadding(2, wholeBlock));

        // A block with no 0x80 marker cannot be unpadded, so removal gives null.
        assertNull(CipherPadding.removePadding(2, new byte[16]));
    }

    @Test
    public void cmacMatchesRfc4493() {
        final byte[] key = hex("2b7e151628aed2a6abf7158809cf4f3c");
        final byte[] message = hex("6bc1bee22e409f96e93d7e117393172a"
                + "ae2d8a571e03ac9c9eb76fac45af8e51" + "30c81c46a35ce411");
        // Tags are checked for a 40-byte message, for exactly one block and for empty input, and
        // each case uses a new CmacCipher.
        assertArrayEquals(hex("dfa66747de9ae63030ca32611497c827"),
                new CipherPadding.CmacCipher(key).process(0, message, 0, message.length));
        assertArrayEquals(hex("070a16b46b4d4144f79bdd9dd04a287c"),
                new CipherPadding.CmacCipher(key).process(0, message, 0, 16));
        assertArrayEquals(hex("bb1d6929e95937287fa37d129b756746"),
                new CipherPadding.CmacCipher(key).process(0, message, 0, 0));
    }
}
