/*
 * Shared read-only type of EcoLockStatus and its Builder; declares nothing itself.
 */
package com.telvovex.sdk.lock;

public interface EcoLockStatusOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
