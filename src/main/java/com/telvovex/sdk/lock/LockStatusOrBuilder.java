/*
 * Shared read-only type of LockStatus and its Builder; declares nothing itself.
 */
package com.telvovex.sdk.lock;

public interface LockStatusOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
