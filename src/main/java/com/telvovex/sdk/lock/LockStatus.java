/*
 * Holds an immutable protobuf-lite status message with five optional fields: fixed 32-bit values
 * for fields 1, 4 and 5, a lock-level enum for field 2 and an unsigned varint for field 3.
 * presenceBits holds one bit per field, 0x1 for field 1 through 0x10 for field 5, and parsing,
 * merging, sizing and writing all test it. Both parseFrom overloads pass DEFAULT_INSTANCE and the
 * input to the protobuf runtime, which fills a new instance through the MERGE_FROM_STREAM branch
 * of dynamicMethod. Its LockLevel enum is a separate type from LockConfig.LockLevel, though both
 * use the numbers 0 to 3.
 */
package com.telvovex.sdk.lock;

import com.google.protobuf.GeneratedMessageLite;

public final class LockStatus extends
    GeneratedMessageLite<LockStatus, LockStatus.Builder> implements
    LockStatusOrBuilder {
  /**
   * No field needs a start value: every int defaults to 0 and every presence bit starts clear.
   */
  private LockStatus() {
  }
  // one bit per optional field that has been set
  private int presenceBits;
  private int lockerNumber;

  public boolean hasLockerNumber() {
    return (presenceBits & 0x00000001) == 0x00000001;
  }

  public int getLockerNumber() {
    return lockerNumber;
  }

  /**
   * Raw number of the field-2 enum; parsing stores only numbers LockLevel knows.
   */
  private int lockLevelValue;

  public boolean hasLockLevel() {
    return (presenceBits & 0x00000002) == 0x00000002;
  }

  public LockLevel getLockLevel() {
    LockLevel result = LockLevel.forNumber(lockLevelValue);
    // An unknown or unset number reads as USER_UNLOCKED (0), so the getter does not return null;
    // use hasLockLevel to tell unset from an explicit 0.
    return result == null ? LockLevel.USER_UNLOCKED : result;
  }

  /**
   * Field 3 is an unsigned varint: 1 value byte up to 127, 2 up to 16383, and 5 once the top bit
   * is set.
   */
  private int batteryStatus;

  public boolean hasBatteryStatus() {
    return (presenceBits & 0x00000004) == 0x00000004;
  }

  public int getBatteryStatus() {
    return batteryStatus;
  }

  private int firmwareVersions;

  public boolean hasFirmwareVersions() {
    return (presenceBits & 0x00000008) == 0x00000008;
  }

  public int getFirmwareVersions() {
    return firmwareVersions;
  }

  private int limit;

  public boolean hasLimit() {
    return (presenceBits & 0x00000010) == 0x00000010;
  }

  /**
   * Parses a whole ByteString; malformed input surfaces as InvalidProtocolBufferException.
   */
  public static com.telvovex.sdk.lock.LockStatus parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static com.telvovex.sdk.lock.LockStatus parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize is -1 until first computed; later calls reuse the cached total, so
    // fields must not change once the size has been asked for.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      // Fixed32 field 1 always costs 5 bytes: 1 tag byte plus 4 value bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeFixed32Size(1, lockerNumber);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(2, lockLevelValue);
    }
    if (((presenceBits & 0x00000004) == 0x00000004)) {
      // Varint field 3, e.g. batteryStatus 100 costs 1 tag byte plus 1 value byte.
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(3, batteryStatus);
    }
    if (((presenceBits & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeFixed32Size(4, firmwareVersions);
    }
    if (((presenceBits & 0x00000010) == 0x00000010)) {
      size += com.google.protobuf.CodedOutputStream
        .computeFixed32Size(5, limit);
    }
    // Unknown fields kept from parsing, including unrecognised lock levels, are counted so the
    // total matches writeTo.
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields go out in field-number order and only when their presence bit is set, mirroring
    // getSerializedSize.
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      output.writeFixed32(1, lockerNumber);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      output.writeEnum(2, lockLevelValue);
    }
    if (((presenceBits & 0x00000004) == 0x00000004)) {
      output.writeUInt32(3, batteryStatus);
    }
    if (((presenceBits & 0x00000008) == 0x00000008)) {
      output.writeFixed32(4, firmwareVersions);
    }
    if (((presenceBits & 0x00000010) == 0x00000010)) {
      output.writeFixed32(5, limit);
    }
    unknownFields.writeTo(output);
  }

  public enum LockLevel implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>USER_UNLOCKED = 0;</code>
     */
    USER_UNLOCKED(0),
    /**
     * <code>USER_LOCKED = 1;</code>
     */
    USER_LOCKED(1),
    /**
     * <code>MASTER_UNLOCKED = 2;</code>
     */
    MASTER_UNLOCKED(2),
    /**
     * <code>MASTER_LOCKED = 3;</code>
     */
    MASTER_LOCKED(3),
    ;

    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * Numbers 0 to 3 map to constants; anything else gives null, which parsing uses to send the
     * value to the unknown fields.
     */
    public static LockLevel forNumber(int value) {
      switch (value) {
        case 0: return USER_UNLOCKED;
        case 1: return USER_LOCKED;
        case 2: return MASTER_UNLOCKED;
        case 3: return MASTER_LOCKED;
        default: return null;
      }
    }

    /**
     * Lookups delegate back to forNumber through LockLevelMap.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        LockLevel> internalValueMap = new LockLevelMap();

    private final int value;

    private LockLevel(int value) {
      this.value = value;
    }
  }

  /**
   * Starts from DEFAULT_INSTANCE and declares no setters of its own.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        com.telvovex.sdk.lock.LockStatus, Builder> implements
      LockStatusOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    // Dispatches the protobuf-lite runtime's requests; a request not handled here ends in
    // UnsupportedOperationException.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.telvovex.sdk.lock.LockStatus();
      }
      case IS_INITIALIZED: {
        // A non-null result reports the message as initialized; with no required fields this holds
        // for every instance.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new com.telvovex.sdk.lock.LockStatus.Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        com.telvovex.sdk.lock.LockStatus other = (com.telvovex.sdk.lock.LockStatus) arg1;
        // visitInt picks each value from both presence flags; in a merge, a field set on other
        // replaces this one's value.
        lockerNumber = visitor.visitInt(hasLockerNumber(), lockerNumber,
            other.hasLockerNumber(), other.lockerNumber);
        lockLevelValue = visitor.visitInt(hasLockLevel(), lockLevelValue,
            other.hasLockLevel(), other.lockLevelValue);
        batteryStatus = visitor.visitInt(hasBatteryStatus(), batteryStatus,
            other.hasBatteryStatus(), other.batteryStatus);
        firmwareVersions = visitor.visitInt(hasFirmwareVersions(), firmwareVersions,
            other.hasFirmwareVersions(), other.firmwareVersions);
        limit = visitor.visitInt(hasLimit(), limit,
            other.hasLimit(), other.limit);
        // Presence bits are OR-ed only for a merge, so a field set on either side stays set; other
        // visitors leave the bits unchanged.
        if (visitor == MergeFromVisitor.INSTANCE) {
          this.presenceBits |= other.presenceBits;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // readTag gives 0 at end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unrecognised tags are kept as unknown fields; a false result stops reading.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // Tag 13 is field 1 fixed32 (1 << 3 | 5); tags 37 and 45 are fields 4 and 5 by the
              // same rule.
              case 13: {
                presenceBits |= 0x00000001;
                lockerNumber = input.readFixed32();
                break;
              }
              // Tag 16 is field 2 with varint wire type (2 << 3 | 0).
              case 16: {
                int rawValue = input.readEnum();
                // A number with no constant, e.g. 9, is kept as an unknown varint for field 2 so
                // writeTo emits it again, and the presence bit stays clear.
                if (LockLevel.forNumber(rawValue) == null) {
                  super.mergeVarintField(2, rawValue);
                } else {
                  this.presenceBits |= 0x00000002;
                  lockLevelValue = rawValue;
                }
                break;
              }
              // Tag 24 is field 3 with varint wire type (3 << 3 | 0).
              case 24: {
                presenceBits |= 0x00000004;
                batteryStatus = input.readUInt32();
                break;
              }
              case 37: {
                presenceBits |= 0x00000008;
                firmwareVersions = input.readFixed32();
                break;
              }
              case 45: {
                presenceBits |= 0x00000010;
                limit = input.readFixed32();
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Errors leave as unchecked exceptions carrying this partly filled message, so what
            // was read before the failure stays reachable.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O failures become the same protocol exception type before being wrapped.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // Once the read loop ends, MERGE_FROM_STREAM falls through to here and returns the default
      // instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile PARSER lets later calls skip the lock, and the
        // second check stops two threads each creating a parser.
        if (PARSER == null) {    synchronized (com.telvovex.sdk.lock.LockStatus.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final com.telvovex.sdk.lock.LockStatus DEFAULT_INSTANCE;
  static {
    // Built once at class load and frozen; both parseFrom overloads and the Builder start from it.
    DEFAULT_INSTANCE = new LockStatus();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<LockStatus> PARSER;
}
