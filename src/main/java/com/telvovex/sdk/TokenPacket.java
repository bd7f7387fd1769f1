/*
 * Holds a lock request with its serialized bytes and CMAC tag as built by BleLockClient; only the
 * bytes and the tag have getters.
 */
package com.telvovex.sdk;

import com.telvovex.sdk.lock.SdkMessage;

final class TokenPacket {

    private byte[] payload;
    private byte[] mac;
    private SdkMessage.LockRequest message;

    TokenPacket(SdkMessage.LockRequest message, byte[] payload, byte[] mac) {
        this.message = message;
        this.payload = payload;
        this.mac = mac;
    }

    byte[] getPayload() {
        return this.payload;
    }

    byte[] getMac() {
        return this.mac;
    }
}
