/*
 * Holds an immutable protobuf-lite configuration message with ten optional fields numbered 2 to
 * 11: an enum lock level, a byte payload, two unsigned varint counters and six fixed 32-bit
 * values. One bit of presenceBits per field, from 0x1 for field 2 up to 0x200 for field 11,
 * records what was set, and parsing, merging, sizing and writing all consult that bit. The
 * protobuf runtime reaches parsing and merging through dynamicMethod, starting from
 * DEFAULT_INSTANCE, and parser() hands out the same lazily built parser. getSerializedSize and
 * writeTo walk the fields in the same order under the same conditions, so the cached size matches
 * the bytes written.
 */
package com.telvovex.sdk.lock;

import com.google.protobuf.GeneratedMessageLite;

public final class LockConfig extends
    GeneratedMessageLite<LockConfig, LockConfig.Builder> implements
    LockConfigOrBuilder {
  private LockConfig() {
    // Unset payload reads as an empty byte string instead of null.
    payload_ = com.google.protobuf.ByteString.EMPTY;
  }
  // one bit per optional field that has been set
  private int presenceBits;
  /**
   * Raw number of the field-2 enum; parsing stores only numbers LockLevel knows.
   */
  private int lockLevelValue;

  public boolean hasLockLevel() {
    return (presenceBits & 0x00000001) == 0x00000001;
  }

  public LockLevel getLockLevel() {
    LockLevel result = LockLevel.forNumber(lockLevelValue);
    // An unknown or unset number reads as USER_UNLOCKED (0), so the getter does not return null;
    // use hasLockLevel to tell unset from an explicit 0.
    return result == null ? LockLevel.USER_UNLOCKED : result;
  }

  /**
   * Field 3, fixed32: always four value bytes, so large or negative values cost no more than small
   * ones.
   */
  private int threshold;

  public boolean hasThreshold() {
    return (presenceBits & 0x00000002) == 0x00000002;
  }

  private int timeout;

  public boolean hasTimeout() {
    return (presenceBits & 0x00000004) == 0x00000004;
  }

  private int userId;

  public boolean hasUserId() {
    return (presenceBits & 0x00000008) == 0x00000008;
  }

  public int getUserId() {
    return userId;
  }

  /**
   * Field 6 is an unsigned varint, so its size grows with the value: 1 value byte up to 127, 2 up
   * to 16383, and 5 once the top bit is set.
   */
  private int count;

  public boolean hasCount() {
    return (presenceBits & 0x00000010) == 0x00000010;
  }

  private com.google.protobuf.ByteString payload_;

  public boolean hasPayload() {
    return (presenceBits & 0x00000020) == 0x00000020;
  }

  /**
   * Field 8, also an unsigned varint with the same size rule as count.
   */
  private int retryCount;

  public boolean hasRetryCount() {
    return (presenceBits & 0x00000040) == 0x00000040;
  }

  private int baseline;

  public boolean hasBaseline() {
    return (presenceBits & 0x00000080) == 0x00000080;
  }

  private int window;

  public boolean hasWindow() {
    return (presenceBits & 0x00000100) == 0x00000100;
  }

  private int offset;

  public boolean hasOffset() {
    return (presenceBits & 0x00000200) == 0x00000200;
  }

  /**
   * Shared frozen instance; fresh parses and builders start from it.
   */
  public static com.telvovex.sdk.lock.LockConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returns the parser built lazily in the GET_PARSER branch and cached in PARSER.
   */
  public static com.google.protobuf.Parser<com.telvovex.sdk.lock.LockConfig> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize is -1 until first computed; later calls reuse the cached total, so
    // fields must not change once the size has been asked for.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      // Enum field 2: one tag byte plus the value varint, e.g. MASTER_LOCKED (3) costs 2 bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(2, lockLevelValue);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeFixed32Size(3, threshold);
    }
    if (((presenceBits & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeFixed32Size(4, timeout);
    }
    if (((presenceBits & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeFixed32Size(5, userId);
    }
    if (((presenceBits & 0x00000010) == 0x00000010)) {
      // Varint field 6, e.g. count 300 costs 1 tag byte plus 2 value bytes, 3 in all.
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(6, count);
    }
    if (((presenceBits & 0x00000020) == 0x00000020)) {
      // Length-delimited field 7: tag, length varint, then the bytes, e.g. a 10-byte payload costs
      // 1 + 1 + 10 = 12.
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(7, payload_);
    }
    if (((presenceBits & 0x00000040) == 0x00000040)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(8, retryCount);
    }
    if (((presenceBits & 0x00000080) == 0x00000080)) {
      size += com.google.protobuf.CodedOutputStream
        .computeFixed32Size(9, baseline);
    }
    if (((presenceBits & 0x00000100) == 0x00000100)) {
      size += com.google.protobuf.CodedOutputStream
        .computeFixed32Size(10, window);
    }
    if (((presenceBits & 0x00000200) == 0x00000200)) {
      size += com.google.protobuf.CodedOutputStream
        .computeFixed32Size(11, offset);
    }
    // Unknown fields kept from parsing are counted so the total matches what writeTo emits.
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
      output.writeEnum(2, lockLevelValue);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      output.writeFixed32(3, threshold);
    }
    if (((presenceBits & 0x00000004) == 0x00000004)) {
      output.writeFixed32(4, timeout);
    }
    if (((presenceBits & 0x00000008) == 0x00000008)) {
      output.writeFixed32(5, userId);
    }
    if (((presenceBits & 0x00000010) == 0x00000010)) {
      output.writeUInt32(6, count);
    }
    if (((presenceBits & 0x00000020) == 0x00000020)) {
      output.writeBytes(7, payload_);
    }
    if (((presenceBits & 0x00000040) == 0x00000040)) {
      output.writeUInt32(8, retryCount);
    }
    if (((presenceBits & 0x00000080) == 0x00000080)) {
      output.writeFixed32(9, baseline);
    }
    if (((presenceBits & 0x00000100) == 0x00000100)) {
      output.writeFixed32(10, window);
    }
    if (((presenceBits & 0x00000200) == 0x00000200)) {
      output.writeFixed32(11, offset);
    }
    // Unknown fields are written last, including any field-1 data and unrecognised lock levels
    // read earlier.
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
     * Lookups delegate back to forNumber through LockConfigLevelMap.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        LockLevel> internalValueMap = new LockConfigLevelMap();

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
        com.telvovex.sdk.lock.LockConfig, Builder> implements
      com.telvovex.sdk.lock.LockConfigOrBuilder {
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
        return new com.telvovex.sdk.lock.LockConfig();
      }
      case IS_INITIALIZED: {
        // A non-null result reports the message as initialized; with no required fields this holds
        // for every instance.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing to freeze: the fields are primitives and a ByteString.
        return null;
      }
      case NEW_BUILDER: {
        return new com.telvovex.sdk.lock.LockConfig.Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        com.telvovex.sdk.lock.LockConfig other = (com.telvovex.sdk.lock.LockConfig) arg1;
        // visitInt and visitByteString pick each value from both presence flags; in a merge, a
        // field set on other replaces this one's value.
        lockLevelValue = visitor.visitInt(hasLockLevel(), lockLevelValue,
            other.hasLockLevel(), other.lockLevelValue);
        threshold = visitor.visitInt(hasThreshold(), threshold,
            other.hasThreshold(), other.threshold);
        timeout = visitor.visitInt(hasTimeout(), timeout,
            other.hasTimeout(), other.timeout);
        userId = visitor.visitInt(hasUserId(), userId,
            other.hasUserId(), other.userId);
        count = visitor.visitInt(hasCount(), count,
            other.hasCount(), other.count);
        payload_ = visitor.visitByteString(hasPayload(), payload_,
            other.hasPayload(), other.payload_);
        retryCount = visitor.visitInt(hasRetryCount(), retryCount,
            other.hasRetryCount(), other.retryCount);
        baseline = visitor.visitInt(hasBaseline(), baseline,
            other.hasBaseline(), other.baseline);
        window = visitor.visitInt(hasWindow(), window,
            other.hasWindow(), other.window);
        offset = visitor.visitInt(hasOffset(), offset,
            other.hasOffset(), other.offset);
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
                // Unrecognised tags, including any for field 1, are kept as unknown fields; a
                // false result stops reading.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // Tag 16 is field 2 with varint wire type (2 << 3 | 0).
              case 16: {
                int rawValue = input.readEnum();
                // A number with no constant, e.g. 7, is kept as an unknown varint for field 2 so
                // writeTo emits it again, and the presence bit stays clear.
                if (LockLevel.forNumber(rawValue) == null) {
                  super.mergeVarintField(2, rawValue);
                } else {
                  this.presenceBits |= 0x00000001;
                  lockLevelValue = rawValue;
                }
                break;
              }
              // Tag 29 is field 3 fixed32 (3 << 3 | 5); tags 37, 45, 77, 85 and 93 follow the same
              // rule for fields 4, 5, 9, 10 and 11.
              case 29: {
                presenceBits |= 0x00000002;
                threshold = input.readFixed32();
                break;
              }
              case 37: {
                presenceBits |= 0x00000004;
                timeout = input.readFixed32();
                break;
              }
              case 45: {
                presenceBits |= 0x00000008;
                userId = input.readFixed32();
                break;
              }
              // Tag 48 is field 6 varint (6 << 3 | 0); tag 64 is field 8 the same way.
              case 48: {
                presenceBits |= 0x00000010;
                count = input.readUInt32();
                break;
              }
              // Tag 58 is field 7, length-delimited (7 << 3 | 2).
              case 58: {
                presenceBits |= 0x00000020;
                payload_ = input.readBytes();
                break;
              }
              case 64: {
                presenceBits |= 0x00000040;
                retryCount = input.readUInt32();
                break;
              }
              case 77: {
                presenceBits |= 0x00000080;
                baseline = input.readFixed32();
                break;
              }
              case 85: {
                presenceBits |= 0x00000100;
                window = input.readFixed32();
                break;
              }
              case 93: {
                presenceBits |= 0x00000200;
                offset = input.readFixed32();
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
        if (PARSER == null) {    synchronized (com.telvovex.sdk.lock.LockConfig.class) {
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


  private static final com.telvovex.sdk.lock.LockConfig DEFAULT_INSTANCE;
  static {
    // Built once at class load and frozen before any parse or builder uses it.
    DEFAULT_INSTANCE = new LockConfig();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<LockConfig> PARSER;

}
