/*
 * Maps wire numbers to LockStatus.LockLevel constants via forNumber; unknown numbers give null.
 */
package com.telvovex.sdk.lock;

import com.google.protobuf.Internal;

final class LockLevelMap implements Internal.EnumLiteMap<LockStatus.LockLevel> {
  @Override
  public LockStatus.LockLevel findValueByNumber(int num) {
    return LockStatus.LockLevel.forNumber(num);
  }
}
