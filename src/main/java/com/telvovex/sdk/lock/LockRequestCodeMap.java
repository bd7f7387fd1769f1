/*
 * Looks up LockCommand.RequestCode constants by wire number, returning null for any number other
 * than 0 and 1.
 */
package com.telvovex.sdk.lock;

import com.google.protobuf.Internal;

final class LockRequestCodeMap
    implements Internal.EnumLiteMap<LockCommand.RequestCode> {
  @Override
  public LockCommand.RequestCode findValueByNumber(int number) {
    return LockCommand.RequestCode.forNumber(number);
  }
}
