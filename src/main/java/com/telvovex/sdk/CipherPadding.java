/*
 * Pads and unpads data for AES, and runs AES-CBC for encryption and for CMAC tags. Method 1
 * zero-pads to a 16-byte boundary, and method 2 appends a 0x80 marker before the zeros;
 * removePadding reverses either. CipherBase obtains and keys an "AES/CBC/NoPadding" cipher,
 * CbcCipher streams data through it, and CmacCipher derives subkeys k1 and k2 at construction and
 * masks the last block with one of them before encrypting. Because process calls update and never
 * doFinal, the CBC chain carries across calls on one instance.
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

import com.telvovex.sdk.uuid.ByteUtils;

final class CipherPadding {

    /**
     * Any method other than 2 acts as method 1. For 20 bytes both methods give 32. For 32 bytes
     * method 1 adds nothing, while method 2 adds a full block to reach 48, and empty input under
     * method 2 becomes one 16-byte block starting with 0x80 (Byte.MIN_VALUE).
     */
    static byte[] addPadding(int method, byte[] data) {
        int paddingLength = 16;
        if (data.length % 16 != 0) {
            paddingLength = 16 - data.length % 16;
        } else if (method != 2) {
            paddingLength = 0;
        }
        byte[] padded = new byte[(paddingLength + data.length)];
        System.arraycopy(data, 0, padded, 0, data.length);
        if (2 == method) {
            padded[data.length] = Byte.MIN_VALUE;
        }
        return padded;
    }

    /**
     * Trailing zeros are stripped first, so method 1 also drops zero bytes that ended the payload.
     * Method 2 then requires 0x80 just before the zeros and returns null otherwise; for example
     * {0x41, 0x80, 0, 0} yields {0x41}. An empty result comes back as null.
     */
    static byte[] removePadding(int method, byte[] data) {
        int numOfZeros = 0;
        int dataLength = data.length;
        while ((data.length - 1) - numOfZeros >= 0 && data[(data.length - 1) - numOfZeros] == 0) {
            numOfZeros++;
            dataLength--;
        }
        byte[] result = null;
        switch (method) {
            case 1:
                break;
            case 2:
                if (dataLength > 0 && data[dataLength - 1] == Byte.MIN_VALUE) {
                    dataLength--;
                    break;
                } else {
                    return result;
                }
            default:
                throw new IllegalArgumentException("removePadding: Invalid padding methond");
        }
        if (dataLength > 0) {
            result = new byte[dataLength];
            System.arraycopy(data, 0, result, 0, dataLength);
        }
        return result;
    }

    /**
     * AES in cipher block chaining (CBC) mode
     */
    static class CbcCipher extends CipherBase {
        public enum Mode {
            ENCRYPT,
            DECRYPT
        }

        CbcCipher(Mode mode, byte[] key, byte[] iv) {
            super("AES/CBC/NoPadding");
            init(mode == Mode.ENCRYPT?Cipher.ENCRYPT_MODE:Cipher.DECRYPT_MODE, key, iv);
        }

        byte[] finish(byte[] data) {
            return finishRange(data, 0, data.length);
        }

        /**
         * Returns null when doFinal rejects the input, such as a length that is not a multiple of
         * 16.
         */
        byte[] finishRange(byte[] datain, int offset, int length) {
            byte[] dataout = null;
            try {
                dataout = cipher.doFinal(datain, offset, length);
            } catch (IllegalBlockSizeException e) {
                return null;
            } catch (BadPaddingException e2) {
                return null;
            }
            return dataout;
        }

        byte[] update(byte[] data) {
            return updateRange(data, 0, data.length);
        }

        /**
         * Cipher.update may return null when the input does not complete a 16-byte block, so
         * callers must handle null even when the cipher exists.
         */
        byte[] updateRange(byte[] datain, int offset, int length) {
            byte[] dataout = null;
            if (cipher == null) {
                return null;
            }
            dataout = cipher.update(datain, offset, length);
            return dataout;
        }
    }

    /**
     * AES cipher-based message authentication code (CMAC)
     */
    static class CmacCipher extends CipherBase {
        private byte[] k1;
        private byte[] k2;
        private int tagLength = 16;

        CmacCipher(byte[] key) {
            super("AES/CBC/NoPadding");
            init(Cipher.ENCRYPT_MODE, key, new byte[16]);
            generateSubkeys();
        }

        /**
         * Encrypts one zero block to get L. k1 is L shifted left one bit, and k2 is k1 shifted
         * again; each gets 0x87 XORed into its last byte when the bit shifted out was set. Walking
         * from byte 15 down carries each top bit into the preceding byte, and the & 255 drops the
         * byte's sign extension.
         */
        private boolean generateSubkeys() {
            int i;
            byte[] zeros = new byte[16];
            byte[] result = null;
            try {
                result = cipher.doFinal(zeros);
            } catch (IllegalBlockSizeException e) {
                return false;
            } catch (BadPaddingException e2) {
                return false;
            }
            this.k1 = new byte[16];
            int carry = 0;
            for (i = 16 - 1; i >= 0; i--) {
                this.k1[i] = (byte) (((result[i] << 1) | carry) & 255);
                carry = (result[i] & 128) != 0 ? 1 : 0;
            }
            if ((result[0] & 128) != 0) {
                this.k1[15] = (byte) (this.k1[15] ^ 135);
            }
            this.k2 = new byte[16];
            carry = 0;
            for (i = 16 - 1; i >= 0; i--) {
                this.k2[i] = (byte) (((this.k1[i] << 1) | carry) & 255);
                carry = (this.k1[i] & 128) != 0 ? 1 : 0;
            }
            if ((this.k1[0] & 128) != 0) {
                this.k2[15] = (byte) (this.k2[15] ^ 135);
            }
            return true;
        }

        void setTagLength(int len) {
            this.tagLength = len;
        }

        /**
         * Mode 0 finishes the message. A non-empty range of whole blocks gets k1 on its last
         * block, and anything else is 0x80-padded and gets k2, so 5 bytes become 5 data bytes,
         * 0x80 and ten zeros masked by k2. Other modes zero-pad and only advance the chain, so
         * earlier chunks must come before the single mode 0 call. Returns the last tagLength bytes
         * of the output, or null on a missing cipher, null output or any exception.
         */
        byte[] process(int mode, byte[] data, int offset, int length) {
            if (cipher == null) {
                return null;
            }
            if (mode == 0) {
                boolean completeBlock = length != 0 && length % 16 == 0;
                byte[] paddedMessage = addPadding(completeBlock ? 1 : 2, ByteUtils.subArray(data, offset, length));
                int len = paddedMessage.length;
                if (!completeBlock) {
                    for (int i = 0; i < 16; i++) {
                        int pos = len - 16 + i;
                        paddedMessage[pos] = (byte) (paddedMessage[pos] ^ this.k2[i]);
                    }
                } else {
                    for (int i = 0; i < 16; i++) {
                        int pos = len - 16 + i;
                        paddedMessage[pos] = (byte) (paddedMessage[pos] ^ this.k1[i]);
                    }
                }
                data = paddedMessage;
            } else {
                data = addPadding(1, ByteUtils.subArray(data, offset, length));
            }
            try {
                byte[] dataout = cipher.update(data);
                if (dataout != null) {
                    return ByteUtils.subArray(dataout, dataout.length - this.tagLength, this.tagLength);
                }
            } catch (Exception e) {
            }
            return null;
        }
    }

    static abstract class CipherBase {
        Cipher cipher;

        CipherBase(String algorithm) {
            try {
                this.cipher = Cipher.getInstance(algorithm);
            } catch (NoSuchAlgorithmException e) {
                this.cipher = null;
            } catch (NoSuchPaddingException e2) {
                this.cipher = null;
            }
        }

        /**
         * Key and IV exceptions are dropped, so a rejected key leaves the cipher uninitialized
         * without telling the caller.
         */
        void init(int mode, byte[] key, byte[] iv) {
            if (this.cipher != null && key != null && iv != null) {
                try {
                    this.cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
                } catch (InvalidKeyException e) {
                } catch (InvalidAlgorithmParameterException e2) {
                }
            }
        }
    }
}
