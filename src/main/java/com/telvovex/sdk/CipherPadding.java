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

    static byte[] addPadding(int what, byte[] data) {
        int numOfZeros = 16;
        if (data.length % 16 != 0) {
            numOfZeros = 16 - data.length % 16;
        } else if (what != 2) {
            numOfZeros = 0;
        }
        byte[] padding = new byte[(numOfZeros + data.length)];
        System.arraycopy(data, 0, padding, 0, data.length);
        if (2 == what) {
            padding[data.length] = Byte.MIN_VALUE;
        }
        return padding;
    }

    static byte[] removePadding(int what, byte[] data) {
        int numOfZeros = 0;
        int paddingLength = data.length;
        while ((data.length - 1) - numOfZeros >= 0 && data[(data.length - 1) - numOfZeros] == 0) {
            numOfZeros++;
            paddingLength--;
        }
        byte[] result = null;
        switch (what) {
            case 1:
                break;
            case 2:
                if (paddingLength > 0 && data[paddingLength - 1] == Byte.MIN_VALUE) {
                    paddingLength--;
                    break;
                } else {
                    return result;
                }
            default:
                throw new IllegalArgumentException("removePadding: Invalid padding methond");
        }
        if (paddingLength > 0) {
            result = new byte[paddingLength];
            System.arraycopy(data, 0, result, 0, paddingLength);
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

        byte[] process(int mode, byte[] data, int offset, int length) {
            if (cipher == null) {
                return null;
            }
            if (mode == 0) {
                byte[] padded_msg = addPadding(length != 0 && length % 16 == 0 ? 1 : 2, ByteUtils.subArray(data, offset, length));
                int len = padded_msg.length;
                if (length % 16 != 0 || length == 0) {
                    for (int i = 0; i < 16; i++) {
                        int pos = len - 16 + i;
                        padded_msg[pos] = (byte) (padded_msg[pos] ^ this.k2[i]);
                    }
                } else {
                    for (int i2 = 0; i2 < 16; i2++) {
                        int pos = len - 16 + i2;
                        padded_msg[pos] = (byte) (padded_msg[pos] ^ this.k1[i2]);
                    }
                }
                data = padded_msg;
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
