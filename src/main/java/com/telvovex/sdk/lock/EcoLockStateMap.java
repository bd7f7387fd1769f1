/*
 * Maps wire numbers to EcoLockState constants through forNumber, yielding null for unknown
 * numbers.
 */
package com.telvovex.sdk.lock;

import com.google.protobuf.Internal;

final class EcoLockStateMap implements Internal.EnumLiteMap<EcoLockStatus.EcoLockState> {
  @Override
  public EcoLockStatus.EcoLockState findValueByNumber(int num) {
    return EcoLockStatus.EcoLockState.forNumber(num);
  }
}
