/*
 * Protocol buffer lite message whose only content is a oneof holding an SdkMessage in field 2.
 * payloadCase_ records whether the oneof is set (2) or empty (0), and payload holds the message
 * object. getPayload, hasPayload, getSerializedSize and writeTo each test payloadCase_ before
 * touching payload. Instances come from Builder, whose setPayload builds the given SdkMessage
 * builder, or from parseFromStream, which runs the shared parser over an InputStream.
 * DEFAULT_INSTANCE, created in the static block, is where both paths start.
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
import java.io.InputStream;

/**
 * Message whose single oneof payload is an {@link SdkMessage} (field 2).
 */
public final class TokenServiceEnvelope extends
    GeneratedMessageLite<TokenServiceEnvelope, TokenServiceEnvelope.Builder> implements
    TokenServiceEnvelopeOrBuilder {

  private TokenServiceEnvelope() {
  }

  /**
   * Oneof case numbers: 2 matches field 2 and 0 means the payload is not set; forNumber returns
   * null for anything else.
   */
  public enum PayloadCase
      implements Internal.EnumLite {
    TOKENSERVICE(2),
    MESSAGE_NOT_SET(0);
    private final int value;

    private PayloadCase(int value) {
      this.value = value;
    }

    public static PayloadCase forNumber(int value) {
      switch (value) {
        case 2:
          return TOKENSERVICE;
        case 0:
          return MESSAGE_NOT_SET;
        default:
          return null;
      }
    }

    @Override
    public int getNumber() {
      return this.value;
    }
  }

  ;

  /**
   * payloadCase_ is only ever assigned 0 or 2 in this class, so the result is TOKENSERVICE or
   * MESSAGE_NOT_SET.
   */
  public PayloadCase getPayloadCase() {
    return PayloadCase.forNumber(
        payloadCase_);
  }

  private int bitField0;
  private int payloadCase_ = 0;
  /**
   * Typed as Object and cast to SdkMessage only after checking payloadCase_ == 2.
   */
  private Object payload;

  /**
   * Parses the whole stream through DEFAULT_INSTANCE's parser; malformed bytes surface as
   * InvalidProtocolBufferException.
   */
  public static TokenServiceEnvelope parseFromStream(InputStream stream) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
  }

  /**
   * Never returns null: when the oneof is empty the caller gets SdkMessage's default instance, so
   * use hasPayload to tell the two apart.
   */
  public SdkMessage getPayload() {
    if (payloadCase_ == 2) {
      return (SdkMessage) payload;
    }
    return SdkMessage.getDefaultInstance();
  }

  /**
   * Stores the built SdkMessage and sets the case to 2, replacing whatever the oneof held before.
   */
  private void setPayload(SdkMessage.Builder builderForValue) {
    payload = builderForValue.build();
    payloadCase_ = 2;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public boolean hasPayload() {
    return payloadCase_ == 2;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TokenServiceEnvelope();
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
        TokenServiceEnvelope other = (TokenServiceEnvelope) arg1;
        // Switches on the other message's case: a set payload is visited along with whether this
        // one is set, and an empty one lets the visitor react to this side being set.
        switch (other.getPayloadCase()) {
          case TOKENSERVICE:
            payload = visitor.visitOneofMessage(payloadCase_ == 2, payload, other.payload);
            break;
          case MESSAGE_NOT_SET:
            visitor.visitOneofNotSet(payloadCase_ != 0);
            break;
          default:
            break;
        }
        // On a merge, a set case in other overwrites this case, while an empty other leaves this
        // payload untouched.
        if (visitor == MergeFromVisitor.INSTANCE) {
          if (other.payloadCase_ != 0) {
            payloadCase_ = other.payloadCase_;
          }
          bitField0 |= other.bitField0;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 18 is field 2 length-delimited: (2 << 3) | 2.
              case 18: {
                // Merge into an already present payload instead of replacing it
                SdkMessage.Builder subBuilder = null;
                // The old payload is captured before readMessage overwrites the payload field.
                if (payloadCase_ == 2) {
                  subBuilder = ((SdkMessage) payload).toBuilder();
                }
                payload = input.readMessage(SdkMessage.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((SdkMessage) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCase_ = 2;
                break;
              }
              default:
                // parseUnknownField returns false on an end-group tag, which ends this message.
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
      // Same double-checked lazy creation as in LockCommand, guarded by this class's monitor.
      case GET_PARSER: {
        Parser<TokenServiceEnvelope> parser = PARSER;
        if (parser == null) {
          synchronized (TokenServiceEnvelope.class) {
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
    return DEFAULT_INSTANCE;
  }

  private static final TokenServiceEnvelope DEFAULT_INSTANCE;

  static {
    // Has to be built before Builder, newBuilder or parseFromStream is used, since each starts
    // from it.
    TokenServiceEnvelope defaultInstance = new TokenServiceEnvelope();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  @Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed; any other value is returned from the cache.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // A set payload adds a tag byte, a length varint and the payload bytes: a 10-byte SdkMessage
    // adds 1 + 1 + 10 = 12.
    if (payloadCase_ == 2) {
      size += CodedOutputStream
          .computeMessageSize(2, (SdkMessage) payload);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {

    // Mirrors getSerializedSize: the payload only when the case is 2, then the unknown fields.
    if (payloadCase_ == 2) {
      output.writeMessage(2, (SdkMessage) payload);
    }
    unknownFields.writeTo(output);
  }

  /**
   * setPayload first calls copyOnWrite so it changes the builder's own instance, then returns this
   * for chaining.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          TokenServiceEnvelope, Builder> implements
      TokenServiceEnvelopeOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setPayload(
        SdkMessage.Builder builderForValue) {
      copyOnWrite();
      instance.setPayload(builderForValue);
      return this;
    }
  }

  /**
   * Written once by GET_PARSER; volatile so the unlocked first read sees a fully built parser.
   */
  private static volatile com.google.protobuf.Parser<TokenServiceEnvelope> PARSER;
}
