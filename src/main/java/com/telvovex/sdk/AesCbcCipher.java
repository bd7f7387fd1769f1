/*
 * Encrypts raw bytes with AES in CBC mode under a key and IV held in fields, adding no padding, so
 * input must already fill whole 16-byte blocks. setKey also clears the IV, so setIv has to follow
 * setKey when a non-zero IV is wanted.
 */
package com.telvovex.sdk;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AesCbcCipher implements SdkMarker{

    private byte[] key;
    int keySize = 128;
    /**
     * Sized by blockSize(), so the default IV is 16 zero bytes.
     */
    private byte[] iv = new byte[blockSize()];

    public int blockSize() {
        return 16;
    }

    public byte[] encrypt(byte[] data) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            // With NoPadding, input whose length is not a multiple of 16 fails in doFinal and
            // reaches the caller as an EcoConnectException with INVALID_ARGUMENT.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            throw new EcoConnectException(e, ErrorCode.INVALID_ARGUMENT);
        }
    }

    public void setKey(byte[] key) {
        // Zeroes the current IV array in place, which is whatever array setIv last stored.
        for (int i = 0; i < iv.length; i++) {
            iv[i] = (byte)0;
        }
        this.key = key;
    }

    public void setIv(byte[] iv){
        this.iv = iv;
    }
}
