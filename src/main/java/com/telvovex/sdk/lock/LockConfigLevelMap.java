/*
 * Maps wire numbers to LockConfig.LockLevel constants through forNumber, yielding null for unknown
 * numbers.
 */
package com.telvovex.sdk.lock;

import com.google.protobuf.Internal;

final class LockConfigLevelMap implements Internal.EnumLiteMap<LockConfig.LockLevel> {
  @Override
  public LockConfig.LockLevel findValueByNumber(int num) {
    return LockConfig.LockLevel.forNumber(num);
  }
}
