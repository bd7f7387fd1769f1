/*
 * Shared read-only type of LockConfig and its Builder; declares nothing itself.
 */
package com.telvovex.sdk.lock;

public interface LockConfigOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
