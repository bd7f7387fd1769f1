/*
 * Protocol buffer lite message carrying a request code plus address, device id, user id, timeout,
 * token bytes, sequence and counter fields. Each field has a presence bit in bitField0, and the
 * private setters, the stream parser and the merge visitor all set those bits. getSerializedSize
 * and writeTo emit only fields whose bit is set, in field-number order 1 and then 3 through 9.
 * Callers build instances through Builder and decode bytes through parser(), and both reach this
 * class's state through dynamicMethod. The shared DEFAULT_INSTANCE, created in the static block,
 * is where every builder and the parser start.
 */
package com.telvovex.sdk.lock;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

public final class LockCommand extends
    GeneratedMessageLite<LockCommand, LockCommand.Builder> implements
    LockCommandOrBuilder {

  /**
   * Starts token_ as the empty ByteString so the field is non-null even when its presence bit is
   * clear; the int fields default to 0.
   */
  private LockCommand() {
    token_ = com.google.protobuf.ByteString.EMPTY;
  }

  /**
   * Values carried in field 1; 0 and 1 are the only numbers this enum recognises.
   */
  public enum RequestCode
      implements Internal.EnumLite {
    REQ_CODE_LOCK(0),
    REQ_CODE_UNLOCK(1),
    ;

    private static final Internal.EnumLiteMap<
        RequestCode> internalValueMap =
        new LockRequestCodeMap();

    /**
     * Maps a wire number back to a constant; any number other than 0 or 1 yields null, which the
     * stream parser treats as an unknown value rather than an error.
     */
    public static RequestCode forNumber(int value) {
      switch (value) {
        case 0:
          return REQ_CODE_LOCK;
        case 1:
          return REQ_CODE_UNLOCK;
        default:
          return null;
      }
    }

    @Override
    public final int getNumber() {
      return value;
    }

    private final int value;

    private RequestCode(int value) {
      this.value = value;
    }
  }

  /**
   * Presence bits: 0x01 request code, 0x02 address, 0x04 device id, 0x08 user id, 0x10 timeout,
   * 0x20 token, 0x40 sequence, 0x80 counter. A field counts as present only when its bit is set,
   * whatever its value.
   */
  private int bitField0;
  /**
   * Holds the enum's number rather than the constant, so writeEnum and computeEnumSize can use it
   * directly.
   */
  private int requestCode_;
  private int address_;
  private int deviceId_;
  private int userId_;
  /**
   * Like sequence_, read as an unsigned varint into a signed int, so wire values above 2147483647
   * appear negative here.
   */
  private int timeout_;
  private com.google.protobuf.ByteString token_;
  private int sequence_;
  private int counter_;

  /**
   * Setting the bit marks the field present even for 0, so a zero user id is still serialized as
   * five bytes: one tag byte plus four fixed32 bytes.
   */
  private void setUserId(int value) {
    bitField0 |= 0x00000008;
    userId_ = value;
  }

  private void setRequestCode(RequestCode value) {
    // A null code throws NullPointerException before any state changes, so the presence bit is
    // never set without a value.
    Objects.requireNonNull(value);
    bitField0 |= 0x00000001;
    requestCode_ = value.getNumber();
  }

  private void setToken(com.google.protobuf.ByteString value) {
    // Rejects null before touching the presence bit or the stored bytes.
    java.util.Objects.requireNonNull(value);
    bitField0 |= 0x00000020;
    token_ = value;
  }

  private void setDeviceId(int value) {
    bitField0 |= 0x00000004;
    deviceId_ = value;
  }

  /**
   * Every builder starts from the shared default instance.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Returns the single lazily created parser held in PARSER.
   */
  public static Parser<LockCommand> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public boolean hasRequestCode() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }

  public boolean hasTimeout() {
    return ((bitField0 & 0x00000010) == 0x00000010);
  }

  public boolean hasUserId() {
    return ((bitField0 & 0x00000008) == 0x00000008);
  }

  /**
   * Single dispatch point for construction, builders, merging, stream parsing and parser lookup;
   * cases that break instead of returning fall through to return DEFAULT_INSTANCE.
   */
  @Override
  @SuppressWarnings("unchecked")
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new LockCommand();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        LockCommand other = (LockCommand) arg1;
        // Each field is visited with both presence flags, so the visitor can decide per field
        // which message's value to keep.
        requestCode_ = visitor.visitInt(hasRequestCode(), requestCode_, other.hasRequestCode(), other.requestCode_);
        address_ = visitor.visitInt(hasAddress(), address_, other.hasAddress(), other.address_);
        deviceId_ = visitor.visitInt(hasDeviceId(), deviceId_, other.hasDeviceId(), other.deviceId_);
        userId_ = visitor.visitInt(hasUserId(), userId_, other.hasUserId(), other.userId_);
        timeout_ = visitor.visitInt(hasTimeout(), timeout_, other.hasTimeout(), other.timeout_);
        token_ = visitor.visitByteString(hasToken(), token_, other.hasToken(), other.token_);
        sequence_ = visitor.visitInt(hasSequence(), sequence_, other.hasSequence(), other.sequence_);
        counter_ = visitor.visitInt(hasCounter(), counter_, other.hasCounter(), other.counter_);
        // Only a merge ORs the presence bits, so afterwards a field counts as present if either
        // message had it.
        if (visitor == MergeFromVisitor.INSTANCE) {
          bitField0 |= other.bitField0;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        // Reads tags until tag 0, the end of input, or until parseUnknownField returns false for
        // an end-group tag.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 8 is field 1 with varint wire type: (1 << 3) | 0.
              case 8: {
                int rawValue = input.readEnum();
                // An unknown number such as 5 leaves bit 0x01 clear, so hasRequestCode stays false
                // while the raw value is still written back out with the unknown fields.
                if (RequestCode.forNumber(rawValue) == null) {
                  // Unknown enum values are kept as unknown varint fields
                  super.mergeVarintField(1, rawValue);
                } else {
                  bitField0 |= 0x00000001;
                  requestCode_ = rawValue;
                }
                break;
              }
              // Tag 29 is field 3 with fixed32 wire type: (3 << 3) | 5; tags 37, 45 and 77 encode
              // fields 4, 5 and 9 the same way. No case handles field 2, so it lands in the
              // unknown fields.
              case 29:
                bitField0 |= 0x00000002;
                address_ = input.readFixed32();
                break;
              case 37:
                bitField0 |= 0x00000004;
                deviceId_ = input.readFixed32();
                break;
              case 45:
                bitField0 |= 0x00000008;
                userId_ = input.readFixed32();
                break;
              // Tag 48 is field 6 and tag 64 is field 8, both varints; tag 58 is field 7
              // length-delimited: (7 << 3) | 2.
              case 48:
                bitField0 |= 0x00000010;
                timeout_ = input.readUInt32();
                break;
              case 58:
                bitField0 |= 0x00000020;
                token_ = input.readBytes();
                break;
              case 64:
                bitField0 |= 0x00000040;
                sequence_ = input.readUInt32();
                break;
              case 77:
                bitField0 |= 0x00000080;
                counter_ = input.readFixed32();
                break;
              default:
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        break;
      }
      // Double-checked locking on the volatile PARSER field creates at most one parser even when
      // several threads ask at once.
      case GET_PARSER: {
        com.google.protobuf.Parser<LockCommand> parser = PARSER;
        if (parser == null) {
          synchronized (LockCommand.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser(
                          DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
    }
    // Reached by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE after their break.
    return DEFAULT_INSTANCE;
  }

  public boolean hasSequence() {
    return ((bitField0 & 0x00000040) == 0x00000040);
  }

  public boolean hasCounter() {
    return ((bitField0 & 0x00000080) == 0x00000080);
  }

  public boolean hasDeviceId() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }

  public boolean hasAddress() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }

  public boolean hasToken() {
    return ((bitField0 & 0x00000020) == 0x00000020);
  }

  private static final LockCommand DEFAULT_INSTANCE;

  static {
    // DEFAULT_INSTANCE has to exist before newBuilder, parser or any Builder runs, since each of
    // them starts from it.
    LockCommand defaultInstance = new LockCommand();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  @Override
  public int getSerializedSize() {
    // A value other than -1 is the cached result of an earlier call.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each present field adds its tag plus its encoded value: request code 1 adds 2 bytes (tag 8,
    // value 1), and any present fixed32 field adds 5.
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
          .computeEnumSize(1, requestCode_);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
          .computeFixed32Size(3, address_);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
          .computeFixed32Size(4, deviceId_);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
          .computeFixed32Size(5, userId_);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
          .computeUInt32Size(6, timeout_);
    }
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
          .computeBytesSize(7, token_);
    }
    if (((bitField0 & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
          .computeUInt32Size(8, sequence_);
    }
    if (((bitField0 & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
          .computeFixed32Size(9, counter_);
    }
    // Unknown fields kept during parsing, such as unrecognised enum numbers, are counted too.
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {

    // Checks the same bits in the same order as getSerializedSize; the two must stay in step so
    // the precomputed size matches the bytes written.
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, requestCode_);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeFixed32(3, address_);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeFixed32(4, deviceId_);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      output.writeFixed32(5, userId_);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      output.writeUInt32(6, timeout_);
    }
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      output.writeBytes(7, token_);
    }
    if (((bitField0 & 0x00000040) == 0x00000040)) {
      output.writeUInt32(8, sequence_);
    }
    if (((bitField0 & 0x00000080) == 0x00000080)) {
      output.writeFixed32(9, counter_);
    }
    // Unknown fields are appended after all known fields.
    unknownFields.writeTo(output);
  }

  /**
   * Each setter first calls copyOnWrite so it writes to the builder's own instance rather than the
   * message it started from, then applies the matching private setter and returns this for
   * chaining.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          LockCommand, Builder> implements
      LockCommandOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setUserId(int value) {
      copyOnWrite();
      instance.setUserId(value);
      return this;
    }

    public Builder setRequestCode(RequestCode value) {
      copyOnWrite();
      instance.setRequestCode(value);
      return this;
    }

    public Builder setToken(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setToken(value);
      return this;
    }

    public Builder setDeviceId(int value) {
      copyOnWrite();
      instance.setDeviceId(value);
      return this;
    }
  }

  ;

  /**
   * Filled lazily by GET_PARSER; volatile so a parser published by one thread is fully visible to
   * the others.
   */
  private static volatile com.google.protobuf.Parser<LockCommand> PARSER;
}
