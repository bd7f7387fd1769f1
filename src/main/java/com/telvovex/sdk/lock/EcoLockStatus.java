/*
 * Holds an immutable protobuf-lite status message with three optional fields: an enum lock state
 * (field 1), a fixed 32-bit id (field 2) and a byte string (field 3). One bit of presenceBits per
 * field records whether it was set, and sizing, writing and merging test that bit before touching
 * the field. The protobuf runtime creates, merges and parses instances through dynamicMethod,
 * starting from DEFAULT_INSTANCE, which parseFrom hands to it together with the input.
 * getSerializedSize and writeTo walk the fields in the same order under the same conditions, so
 * the cached size matches the bytes written.
 */
package com.telvovex.sdk.lock;

import com.google.protobuf.GeneratedMessageLite;

public final class EcoLockStatus extends
    GeneratedMessageLite<EcoLockStatus, EcoLockStatus.Builder> implements
    EcoLockStatusOrBuilder {
  private EcoLockStatus() {
    // Unset data reads as an empty byte string rather than null.
    data_ = com.google.protobuf.ByteString.EMPTY;
  }
  // one bit per optional field that has been set
  private int presenceBits;
  /**
   * Raw number of the field-1 enum; parsing stores only numbers that EcoLockState knows, and
   * unknown ones go to the unknown fields instead.
   */
  private int ecoLockStateValue;

  public boolean hasEcoLockState() {
    return (presenceBits & 0x00000001) == 0x00000001;
  }

  public EcoLockState getEcoLockState() {
    EcoLockState result = EcoLockState.forNumber(ecoLockStateValue);
    // An unknown or unset number reads as UNDEFINED (0), so the getter does not return null; use
    // hasEcoLockState to tell unset from an explicit 0.
    return result == null ? EcoLockState.UNDEFINED : result;
  }

  /**
   * Field 2 is fixed32, so it always costs 1 tag byte plus 4 value bytes, whatever the value.
   */
  private int factoryId;

  public boolean hasFactoryId() {
    return (presenceBits & 0x00000002) == 0x00000002;
  }

  public int getFactoryId() {
    return factoryId;
  }

  private com.google.protobuf.ByteString data_;

  public boolean hasData() {
    return (presenceBits & 0x00000004) == 0x00000004;
  }

  public com.google.protobuf.ByteString getData() {
    return data_;
  }

  public static com.telvovex.sdk.lock.EcoLockStatus parseFrom(
      java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize is -1 until first computed; later calls reuse the cached total, so
    // fields must not change after the size has been asked for.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      // Enum field 1 costs one tag byte plus the value as a varint, e.g. ECO_LOCK (1) gives 2
      // bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, ecoLockStateValue);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeFixed32Size(2, factoryId);
    }
    if (((presenceBits & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(3, data_);
    }
    // Unknown fields kept from parsing, including unrecognised enum numbers, are counted so the
    // total matches what writeTo emits.
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static com.telvovex.sdk.lock.EcoLockStatus parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields go out in field-number order and only when their presence bit is set, exactly
    // mirroring getSerializedSize.
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, ecoLockStateValue);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      output.writeFixed32(2, factoryId);
    }
    if (((presenceBits & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, data_);
    }
    unknownFields.writeTo(output);
  }

  public enum EcoLockState implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>UNDEFINED = 0;</code>
     */
    UNDEFINED(0),
    /**
     * <code>ECO_LOCK = 1;</code>
     */
    ECO_LOCK(1),
    ;

    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * Only 0 and 1 map to constants; any other number gives null, which parsing uses to send the
     * value to the unknown fields.
     */
    public static EcoLockState forNumber(int value) {
      switch (value) {
        case 0: return UNDEFINED;
        case 1: return ECO_LOCK;
        default: return null;
      }
    }

    /**
     * Lookups delegate back to forNumber through EcoLockStateMap.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        EcoLockState> internalValueMap = new EcoLockStateMap();

    private final int value;

    private EcoLockState(int value) {
      this.value = value;
    }
  }

  /**
   * Starts from DEFAULT_INSTANCE and declares no setters of its own.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        com.telvovex.sdk.lock.EcoLockStatus, Builder> implements
      com.telvovex.sdk.lock.EcoLockStatusOrBuilder {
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
        return new com.telvovex.sdk.lock.EcoLockStatus();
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
        return new com.telvovex.sdk.lock.EcoLockStatus.Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        com.telvovex.sdk.lock.EcoLockStatus other = (com.telvovex.sdk.lock.EcoLockStatus) arg1;
        // visitInt picks each value from both presence flags; in a merge, a field set on other
        // replaces this one's value.
        ecoLockStateValue = visitor.visitInt(hasEcoLockState(), ecoLockStateValue,
            other.hasEcoLockState(), other.ecoLockStateValue);
        factoryId = visitor.visitInt(hasFactoryId(), factoryId,
            other.hasFactoryId(), other.factoryId);
        data_ = visitor.visitByteString(hasData(), data_,
            other.hasData(), other.data_);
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
              // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
              case 8: {
                int rawValue = input.readEnum();
                // A number with no constant, e.g. 5, is kept as an unknown varint for field 1 so
                // writeTo emits it again, and the presence bit stays clear.
                if (EcoLockState.forNumber(rawValue) == null) {
                  super.mergeVarintField(1, rawValue);
                } else {
                  this.presenceBits |= 0x00000001;
                  ecoLockStateValue = rawValue;
                }
                break;
              }
              // Tag 21 is field 2 with fixed32 wire type (2 << 3 | 5).
              case 21: {
                presenceBits |= 0x00000002;
                factoryId = input.readFixed32();
                break;
              }
              // Tag 26 is field 3, length-delimited (3 << 3 | 2).
              case 26: {
                presenceBits |= 0x00000004;
                data_ = input.readBytes();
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
        if (PARSER == null) {    synchronized (com.telvovex.sdk.lock.EcoLockStatus.class) {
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


  private static final com.telvovex.sdk.lock.EcoLockStatus DEFAULT_INSTANCE;
  static {
    // Built once at class load and frozen; parsing, builders and new instances all start from it.
    DEFAULT_INSTANCE = new EcoLockStatus();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<EcoLockStatus> PARSER;
}
