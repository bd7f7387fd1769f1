/*
 * Looks up SdkMessage.Status constants by wire number by delegating to
 * SdkMessage.Status.forNumber.
 */
package com.telvovex.sdk.lock;

import com.google.protobuf.Internal;

final class PayloadTypeMap
    implements Internal.EnumLiteMap<SdkMessage.Status> {
  @Override
  public SdkMessage.Status findValueByNumber(int number) {
    return SdkMessage.Status.forNumber(number);
  }
}
