/*
 * A read-side protobuf lite interface for the SDK message that adds no members.
 */
package com.telvovex.sdk.lock;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SdkMessageOrBuilder extends
    MessageLiteOrBuilder {
}
