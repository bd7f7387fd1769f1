/*
 * Defines protocol buffer lite messages for the SDK–app exchange: the SdkMessage envelope carrying
 * one of six request or response payloads, those payload types, the LockRequest and LockResponse
 * envelopes with a field-8 payload, and a shared Status result code. Plain fields record presence
 * in a bitField0_ mask and are written only when their bit is set. Oneof envelopes instead keep
 * one payload in an Object beside the field number that says how to cast it. Builders copy the
 * immutable default instance before their first change and then call private setters. Parsing,
 * merging and parser lookup all go through dynamicMethod, while getSerializedSize and writeTo emit
 * set fields in ascending field-number order, followed by any retained unknown fields.
 */
package com.telvovex.sdk.lock;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Message exchanged between the SDK and the app; holds exactly one of the payloads in {@link MessageCase}.
 */
public final class SdkMessage extends
        GeneratedMessageLite<SdkMessage, SdkMessage.Builder> implements
        SdkMessageOrBuilder {
  /**
   * Private so that instances only come from DEFAULT_INSTANCE or the NEW_MUTABLE_INSTANCE branch
   * of dynamicMethod; a new instance starts with messageCase_ 0 and message_ null, meaning no
   * payload.
   */
  private SdkMessage() {
  }

  /**
   * Each constant carries the field number of one payload, so the number stored in messageCase_
   * converts to a constant and back without a lookup table.
   */
  public enum MessageCase
          implements Internal.EnumLite {
    USER_ACTION_REQUEST(1),
    USER_ACTION_RESPONSE(2),
    GET_DEVICE_INFO_REQUEST(3),
    GET_DEVICE_INFO_RESPONSE(4),
    SEND_TOKEN_REQUEST(5),
    SEND_TOKEN_RESPONSE(6),
    MESSAGE_NOT_SET(0);
    private final int value;

    private MessageCase(int value) {
      this.value = value;
    }

    /**
     * Used by getMessageCase to turn the stored number into a constant; any number outside 0 to 6
     * gives null, for example 7, so callers switching on the result would need the stored number
     * to stay in range.
     */
    public static MessageCase forNumber(int value) {
      switch (value) {
        case 0:
          return MESSAGE_NOT_SET;
        case 1:
          return USER_ACTION_REQUEST;
        case 2:
          return USER_ACTION_RESPONSE;
        case 3:
          return GET_DEVICE_INFO_REQUEST;
        case 4:
          return GET_DEVICE_INFO_RESPONSE;
        case 5:
          return SEND_TOKEN_REQUEST;
        case 6:
          return SEND_TOKEN_RESPONSE;
        default: return null;
      }
    }

    /**
     * Returns the field number, for example 5 for SEND_TOKEN_REQUEST, which is the value the
     * setters and the parser store in messageCase_.
     */
    @Override
    public int getNumber() {
      return this.value;
    }
  }

  /**
   * No setter in this class changes this mask; only the merge step in dynamicMethod ORs in the
   * other message's bits.
   */
  private int bitField0_;
  /**
   * Holds the payload of whichever type messageCase_ names; writeTo and getSerializedSize cast it
   * by that number, so the two fields must always be changed together.
   */
  private Object message_;
  // Field number of the payload held in message_, 0 when none is set.
  private int messageCase_ = 0;

  /**
   * Converts the stored field number on each call, so the result follows whichever setter or parse
   * step ran last.
   */
  public MessageCase
  getMessageCase() {
    return MessageCase.forNumber(
            messageCase_);
  }

  /**
   * The builder is built once here and only the resulting message is kept. Because the payloads
   * share message_, this replaces any earlier payload of any type; for example, after a
   * SendTokenRequest was set, this call leaves case 3 and the token request is gone.
   */
  private void setGetDeviceInfoRequest(GetDeviceInfoRequest.Builder builderForValue) {
    message_ = builderForValue.build();
    messageCase_ = 3;
  }

  /**
   * True only while the stored number is 4; setting any other payload makes it false again.
   */
  public boolean hasGetDeviceInfoResponse() {
    return messageCase_ == 4;
  }

  /**
   * Returns the shared empty instance rather than null when no payload or a different payload is
   * set, so callers must check hasGetDeviceInfoResponse to tell an empty response from a missing
   * one.
   */
  public GetDeviceInfoResponse getGetDeviceInfoResponse() {
    if (messageCase_ == 4) {
      return (GetDeviceInfoResponse) message_;
    }
    return GetDeviceInfoResponse.getDefaultInstance();
  }

  /**
   * Replaces any current payload with a freshly built SendTokenRequest and records field number 5,
   * so a previous GetDeviceInfoRequest set through the builder is dropped.
   */
  private void setSendTokenRequest(SendTokenRequest.Builder builderForValue) {
    message_ = builderForValue.build();
    messageCase_ = 5;
  }

  /**
   * True only for stored number 6; a message carrying any other payload, or none, answers false.
   */
  public boolean hasSendTokenResponse() {
    return messageCase_ == 6;
  }

  /**
   * Falls back to the shared default instance for every case other than 6; that instance has no
   * fields set, so its status reads as STATUS_SUCCESS with hasStatus false.
   */
  public SendTokenResponse getSendTokenResponse() {
    if (messageCase_ == 6) {
      return (SendTokenResponse) message_;
    }
    return SendTokenResponse.getDefaultInstance();
  }

  /**
   * Starts from the shared default; the builder copies it before the first setter runs, so the
   * default instance itself is never changed.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Each setter first calls copyOnWrite and then delegates to the matching private setter on the
   * builder's own instance, returning the builder so calls can be chained.
   */
  public static final class Builder extends
          GeneratedMessageLite.Builder<SdkMessage, Builder> implements
          SdkMessageOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setGetDeviceInfoRequest(
            GetDeviceInfoRequest.Builder builderForValue) {
      // Must run before the instance is touched: without the copy, the change would land in the
      // shared default or in a message already handed out by build().
      copyOnWrite();
      instance.setGetDeviceInfoRequest(builderForValue);
      return this;
    }

    public Builder setSendTokenRequest(
            SendTokenRequest.Builder builderForValue) {
      // Same copy-then-delegate order as setGetDeviceInfoRequest; skipping the copy would alter
      // messages already built from this builder.
      copyOnWrite();
      instance.setSendTokenRequest(builderForValue);
      return this;
    }
  }

  /**
   * Single dispatch point through which GeneratedMessageLite creates instances and builders,
   * merges, parses and fetches the parser; branches that break instead of returning fall through
   * to the final return of DEFAULT_INSTANCE.
   */
  @Override
  protected final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new SdkMessage();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        // No field here holds a mutable collection, so freezing needs no extra work beyond what
        // the base class does.
        return null;
      case NEW_BUILDER:
        return new Builder();
      // Merges or compares field by field through the visitor. For the oneof, the first argument
      // to visitOneofMessage tells whether both messages hold the same payload type; for example,
      // this at case 3 and other at case 5 passes false, and a merge then takes the other's
      // payload as it is.
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        SdkMessage other = (SdkMessage) arg1;
        // Only the other message's case picks the branch, so a payload set here but absent in the
        // other goes to visitOneofNotSet instead.
        switch (other.getMessageCase()) {
          case USER_ACTION_REQUEST:
            message_ = visitor.visitOneofMessage(messageCase_ == 1, message_, other.message_);
            break;
          case USER_ACTION_RESPONSE:
            message_ = visitor.visitOneofMessage(messageCase_ == 2, message_, other.message_);
            break;
          case GET_DEVICE_INFO_REQUEST:
            message_ = visitor.visitOneofMessage(messageCase_ == 3, message_, other.message_);
            break;
          case GET_DEVICE_INFO_RESPONSE:
            message_ = visitor.visitOneofMessage(messageCase_ == 4, message_, other.message_);
            break;
          case SEND_TOKEN_REQUEST:
            message_ = visitor.visitOneofMessage(messageCase_ == 5, message_, other.message_);
            break;
          case SEND_TOKEN_RESPONSE:
            message_ = visitor.visitOneofMessage(messageCase_ == 6, message_, other.message_);
            break;
          case MESSAGE_NOT_SET:
            visitor.visitOneofNotSet(messageCase_ != 0);
            break;
          default:
            break;
        }
        // The case number is updated only when merging, and only if the other message has a
        // payload: merging an empty message into one holding case 3 keeps case 3 and its payload.
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          int otherCase = other.messageCase_;
          if (otherCase != 0) {
            messageCase_ = otherCase;
          }
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      // Reads tag after tag until the input ends; each tag packs field number and wire type as
      // number times 8 plus type, so payload tags 10 through 50 are fields 1 through 6 with type
      // 2, length-delimited.
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // readTag returns 0 once the input is exhausted, which ends the loop normally.
            int tag = input.readTag();
            if (tag == 0) {
              done = true;
            } else if (tag == 10) {
              // Tag 10 is field 1. If the stream repeats a payload of the same type, the earlier
              // one is kept in subBuilder so the new bytes merge onto it instead of replacing it,
              // as protobuf requires for repeated singular message fields.
              UserActionRequest.Builder subBuilder = null;
              if (messageCase_ == 1) {
                subBuilder = ((UserActionRequest) message_).toBuilder();
              }
              // Reads the length prefix and then the nested message, using the nested type's own
              // parser.
              message_ = input.readMessage(UserActionRequest.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom((UserActionRequest) message_);
                message_ = subBuilder.buildPartial();
              }
              // The case is set only after the payload is stored, so the check at the top of this
              // branch saw the case from before this tag.
              messageCase_ = 1;
            } else if (tag == 18) {
              // Tag 18 is field 2; the same merge-if-already-present rule applies for a repeated
              // UserActionResponse.
              UserActionResponse.Builder subBuilder = null;
              if (messageCase_ == 2) {
                subBuilder = ((UserActionResponse) message_).toBuilder();
              }
              message_ = input.readMessage(UserActionResponse.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom((UserActionResponse) message_);
                message_ = subBuilder.buildPartial();
              }
              messageCase_ = 2;
            } else if (tag == 26) {
              // Tag 26 is field 3. A stream carrying field 3 and then field 5 ends at case 5 with
              // the GetDeviceInfoRequest discarded, because only a payload of the same type is
              // merged.
              GetDeviceInfoRequest.Builder subBuilder = null;
              if (messageCase_ == 3) {
                subBuilder = ((GetDeviceInfoRequest) message_).toBuilder();
              }
              message_ = input.readMessage(GetDeviceInfoRequest.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom((GetDeviceInfoRequest) message_);
                message_ = subBuilder.buildPartial();
              }
              messageCase_ = 3;
            } else if (tag == 34) {
              // Tag 34 is field 4, stored as a GetDeviceInfoResponse and readable afterwards
              // through getGetDeviceInfoResponse.
              GetDeviceInfoResponse.Builder subBuilder = null;
              if (messageCase_ == 4) {
                subBuilder = ((GetDeviceInfoResponse) message_).toBuilder();
              }
              message_ = input.readMessage(GetDeviceInfoResponse.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom((GetDeviceInfoResponse) message_);
                message_ = subBuilder.buildPartial();
              }
              messageCase_ = 4;
            } else if (tag == 42) {
              // Tag 42 is field 5; a second occurrence merges onto the first SendTokenRequest via
              // its builder.
              SendTokenRequest.Builder subBuilder = null;
              if (messageCase_ == 5) {
                subBuilder = ((SendTokenRequest) message_).toBuilder();
              }
              message_ = input.readMessage(SendTokenRequest.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom((SendTokenRequest) message_);
                message_ = subBuilder.buildPartial();
              }
              messageCase_ = 5;
            } else if (tag == 50) {
              // Tag 50 is field 6, the last payload field this envelope decodes.
              SendTokenResponse.Builder subBuilder = null;
              if (messageCase_ == 6) {
                subBuilder = ((SendTokenResponse) message_).toBuilder();
              }
              message_ = input.readMessage(SendTokenResponse.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom((SendTokenResponse) message_);
                message_ = subBuilder.buildPartial();
              }
              messageCase_ = 6;
            } else if (!parseUnknownField(tag, input)) {
              done = true;
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so the protocol error travels out
            // wrapped in a RuntimeException, with the partly parsed message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures are recast as InvalidProtocolBufferException, so callers see one
            // exception type with the partial message attached.
            throw new RuntimeException(
                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        break;
      }
      // Falls through to the final return, which yields DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE:
        break;
      case GET_PARSER:
        // Double-checked locking: PARSER is volatile, so a thread that sees it non-null also sees
        // a fully built parser, and the lock ensures only one parser is created per class.
        if (PARSER == null) {
          synchronized (SdkMessage.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        // Any MethodToInvoke value not handled above is rejected rather than silently returning
        // the default.
        throw new UnsupportedOperationException();
    }
    return DEFAULT_INSTANCE;
  }

  /**
   * The cached size starts at -1, meaning not computed. Because the payloads are exclusive, at
   * most one branch adds; for example, an 18-byte SendTokenRequest as field 5 costs one tag byte,
   * one length byte and 18 bytes, 20 in all.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (messageCase_ == 1) {
      size += CodedOutputStream.computeMessageSize(1, (UserActionRequest) message_);
    }
    if (messageCase_ == 2) {
      size += CodedOutputStream.computeMessageSize(2, (UserActionResponse) message_);
    }
    if (messageCase_ == 3) {
      size += CodedOutputStream.computeMessageSize(3, (GetDeviceInfoRequest) message_);
    }
    if (messageCase_ == 4) {
      size += CodedOutputStream.computeMessageSize(4, (GetDeviceInfoResponse) message_);
    }
    if (messageCase_ == 5) {
      size += CodedOutputStream.computeMessageSize(5, (SendTokenRequest) message_);
    }
    if (messageCase_ == 6) {
      size += CodedOutputStream.computeMessageSize(6, (SendTokenResponse) message_);
    }
    // Unknown fields kept during parsing are counted too, so a parsed message re-serializes to the
    // same length it was read at.
    size += unknownFields.getSerializedSize();
    // Later calls return this cached value without recomputing, so the count describes the message
    // as it stood on the first call.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Writes only the stored payload and then the unknown fields; the bytes must add up to
   * getSerializedSize, because the library sizes output buffers from that count.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (messageCase_ == 1) {
      output.writeMessage(1, (UserActionRequest) message_);
    }
    if (messageCase_ == 2) {
      output.writeMessage(2, (UserActionResponse) message_);
    }
    if (messageCase_ == 3) {
      output.writeMessage(3, (GetDeviceInfoRequest) message_);
    }
    if (messageCase_ == 4) {
      output.writeMessage(4, (GetDeviceInfoResponse) message_);
    }
    if (messageCase_ == 5) {
      output.writeMessage(5, (SendTokenRequest) message_);
    }
    if (messageCase_ == 6) {
      output.writeMessage(6, (SendTokenResponse) message_);
    }
    unknownFields.writeTo(output);
  }

  /**
   * Created on first GET_PARSER request and shared by every later parse of this type.
   */
  private static volatile Parser<SdkMessage> PARSER;
  /**
   * Shared empty message that getters fall back to and builders copy from; the static block below
   * freezes it as soon as the class loads.
   */
  private static final SdkMessage DEFAULT_INSTANCE = new SdkMessage();
  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static SdkMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<SdkMessage> parser() {
    // Goes through the default instance's GET_PARSER branch, so every call returns the same lazily
    // created parser.
    return DEFAULT_INSTANCE.getParserForType();
  }

  public interface GetDeviceInfoRequestOrBuilder extends
      MessageLiteOrBuilder {
  }

  /**
   * Carries one bytes field, challenge, as field 1, with presence in bit 1 of bitField0_.
   */
  public static final class GetDeviceInfoRequest extends
          GeneratedMessageLite<GetDeviceInfoRequest, GetDeviceInfoRequest.Builder> implements
      GetDeviceInfoRequestOrBuilder {
    /**
     * Starts as an empty byte string, not null, so size and write code never see null even before
     * a value is set.
     */
    private GetDeviceInfoRequest() {
      challenge_ = ByteString.EMPTY;
    }
    private int bitField0_;
    private ByteString challenge_;

    /**
     * Tells an unset challenge from one explicitly set to empty bytes; both hold an empty value,
     * but only the set one is written.
     */
    public boolean hasChallenge() {
      return (bitField0_ & 1) == 1;
    }

    /**
     * The null check runs before the presence bit is set, so a rejected null leaves the message
     * unchanged.
     */
    private void setChallenge(ByteString value) {
      Objects.requireNonNull(value);
      bitField0_ |= 1;
      challenge_ = value;
    }

    /**
     * Builder starts from the shared default, which builder setters copy before changing.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<GetDeviceInfoRequest, Builder> implements
        GetDeviceInfoRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * Copies before delegating, so messages already built from this builder keep their old
       * challenge.
       */
      public Builder setChallenge(ByteString value) {
        copyOnWrite();
        instance.setChallenge(value);
        return this;
      }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new GetDeviceInfoRequest();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          GetDeviceInfoRequest other = (GetDeviceInfoRequest) arg1;
          // The presence flags of both sides go to the visitor, so a merge only takes the other
          // challenge when the other message has it set.
          challenge_ = visitor.visitByteString(hasChallenge(), challenge_, other.hasChallenge(), other.challenge_);
          // Presence bits are ORed only for merges, so after merging, any field set on either side
          // counts as set.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Only field 1 is decoded here; tag 10 is field 1 with length-delimited type, and every
        // other tag becomes an unknown field.
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag == 0) {
                done = true;
              } else if (tag == 10) {
                // A repeated challenge in the stream overwrites the earlier one: the last value
                // read wins.
                bitField0_ |= 1;
                challenge_ = input.readBytes();
              } else if (!parseUnknownField(tag, input)) {
                done = true;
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
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (GetDeviceInfoRequest.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Counts the challenge only when its bit is set; a 16-byte challenge costs one tag byte, one
     * length byte and 16 bytes, 18 in all, and a challenge set to empty bytes still costs 2.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeBytesSize(1, challenge_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Mirrors the size check, so the written bytes match the cached size.
      if ((bitField0_ & 1) == 1) {
        output.writeBytes(1, challenge_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Lazily created parser for this type, filled in by the GET_PARSER branch under the class
     * lock.
     */
    private static volatile Parser<GetDeviceInfoRequest> PARSER;
    private static final GetDeviceInfoRequest DEFAULT_INSTANCE = new GetDeviceInfoRequest();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Parser<GetDeviceInfoRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface GetDeviceInfoResponseOrBuilder extends
      MessageLiteOrBuilder {
  }

  /**
   * Carries two bytes fields: deviceInfo as field 1 with presence bit 1, and challengeResponse as
   * field 2 with bit 2.
   */
  public static final class GetDeviceInfoResponse extends
          GeneratedMessageLite<GetDeviceInfoResponse, GetDeviceInfoResponse.Builder> implements
      GetDeviceInfoResponseOrBuilder {
    /**
     * Both fields start as empty byte strings, so the getters return empty bytes rather than null
     * when a field is unset.
     */
    private GetDeviceInfoResponse() {
      deviceInfo_ = ByteString.EMPTY;
      challengeResponse_ = ByteString.EMPTY;
    }
    private int bitField0_;
    private ByteString deviceInfo_;

    /**
     * Only this bit tells whether deviceInfo was sent, since getDeviceInfo returns empty bytes
     * either way.
     */
    public boolean hasDeviceInfo() {
      return (bitField0_ & 1) == 1;
    }

    public ByteString getDeviceInfo() {
      return deviceInfo_;
    }

    private ByteString challengeResponse_;

    /**
     * Tests bit 2, the bit the parser sets for tag 18.
     */
    public boolean hasChallengeResponse() {
      return (bitField0_ & 2) == 2;
    }

    public ByteString getChallengeResponse() {
      return challengeResponse_;
    }

    /**
     * The builder adds no setters of its own, so it can only carry the default's unset fields.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<GetDeviceInfoResponse, Builder> implements
        GetDeviceInfoResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new GetDeviceInfoResponse();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          GetDeviceInfoResponse other = (GetDeviceInfoResponse) arg1;
          // Each field is visited with its own presence flags; a merge from a message with only
          // challengeResponse set leaves deviceInfo untouched.
          deviceInfo_ = visitor.visitByteString(hasDeviceInfo(), deviceInfo_, other.hasDeviceInfo(), other.deviceInfo_);
          challengeResponse_ = visitor.visitByteString(hasChallengeResponse(), challengeResponse_, other.hasChallengeResponse(), other.challengeResponse_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Tag 10 is field 1 and tag 18 is field 2, both length-delimited; for either field, a
        // later occurrence replaces the earlier value.
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag == 0) {
                done = true;
              } else if (tag == 10) {
                // Sets the presence bit along with the value, so hasDeviceInfo turns true even for
                // empty bytes on the wire.
                bitField0_ |= 1;
                deviceInfo_ = input.readBytes();
              } else if (tag == 18) {
                bitField0_ |= 2;
                challengeResponse_ = input.readBytes();
              } else if (!parseUnknownField(tag, input)) {
                done = true;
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
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (GetDeviceInfoResponse.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Each set field adds tag, length and data; a 200-byte deviceInfo needs a two-byte length
     * varint because 200 exceeds 127, giving 1 + 2 + 200 = 203.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeBytesSize(1, deviceInfo_);
      }
      if ((bitField0_ & 2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, challengeResponse_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fields go out in field-number order, 1 then 2, followed by unknown fields.
      if ((bitField0_ & 1) == 1) {
        output.writeBytes(1, deviceInfo_);
      }
      if ((bitField0_ & 2) == 2) {
        output.writeBytes(2, challengeResponse_);
      }
      unknownFields.writeTo(output);
    }

    private static volatile Parser<GetDeviceInfoResponse> PARSER;
    private static final GetDeviceInfoResponse DEFAULT_INSTANCE = new GetDeviceInfoResponse();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returned by SdkMessage.getGetDeviceInfoResponse when the envelope holds some other payload.
     */
    public static GetDeviceInfoResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<GetDeviceInfoResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface SendTokenRequestOrBuilder extends
      MessageLiteOrBuilder {
  }

  /**
   * Carries one bytes field, token, as field 1 with presence bit 1.
   */
  public static final class SendTokenRequest extends
          GeneratedMessageLite<SendTokenRequest, SendTokenRequest.Builder> implements
      SendTokenRequestOrBuilder {
    private SendTokenRequest() {
      token_ = ByteString.EMPTY;
    }
    private int bitField0_;
    private ByteString token_;

    public boolean hasToken() {
      return (bitField0_ & 1) == 1;
    }

    /**
     * A null value throws before the bit or the field changes, so the instance stays unchanged.
     */
    private void setToken(ByteString value) {
      Objects.requireNonNull(value);
      bitField0_ |= 1;
      token_ = value;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<SendTokenRequest, Builder> implements
        SendTokenRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * Copy-then-delegate: the copy keeps earlier built messages from seeing the new token.
       */
      public Builder setToken(ByteString value) {
        copyOnWrite();
        instance.setToken(value);
        return this;
      }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new SendTokenRequest();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          SendTokenRequest other = (SendTokenRequest) arg1;
          // A merge keeps this token unless the other message has one set; then the other's token
          // is taken.
          token_ = visitor.visitByteString(hasToken(), token_, other.hasToken(), other.token_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag == 0) {
                done = true;
              } else if (tag == 10) {
                // Tag 10, field 1 length-delimited; a repeated token keeps only the last value
                // read.
                bitField0_ |= 1;
                token_ = input.readBytes();
              } else if (!parseUnknownField(tag, input)) {
                done = true;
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
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (SendTokenRequest.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      // A token of n bytes below 128 costs n + 2 bytes: one for the tag and one for the length.
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeBytesSize(1, token_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Written only when the bit is set, so a token never set is absent from the output, not sent
      // as empty.
      if ((bitField0_ & 1) == 1) {
        output.writeBytes(1, token_);
      }
      unknownFields.writeTo(output);
    }

    private static volatile Parser<SendTokenRequest> PARSER;
    private static final SendTokenRequest DEFAULT_INSTANCE = new SendTokenRequest();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Parser<SendTokenRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface SendTokenResponseOrBuilder extends
      MessageLiteOrBuilder {
  }

  /**
   * Carries a Status enum as field 1 with bit 1, deviceInfo as field 2 with bit 2, and
   * challengeResponse as field 3 with bit 4.
   */
  public static final class SendTokenResponse extends
          GeneratedMessageLite<SendTokenResponse, SendTokenResponse.Builder> implements
      SendTokenResponseOrBuilder {
    /**
     * status_ 0 is STATUS_SUCCESS, so an unset status reads as success through getStatus.
     */
    private SendTokenResponse() {
      status_ = 0;
      deviceInfo_ = ByteString.EMPTY;
      challengeResponse_ = ByteString.EMPTY;
    }
    private int bitField0_;
    // Raw Status number; numbers unknown to Status are kept as unknown fields while parsing.
    private int status_;

    public boolean hasStatus() {
      return (bitField0_ & 1) == 1;
    }

    /**
     * Maps the stored number back to Status and uses STATUS_SUCCESS whenever there is no match;
     * since an absent status is also 0, only hasStatus tells a sent success from a missing status.
     */
    public Status getStatus() {
      Status result = Status.forNumber(status_);
      return result == null ? Status.STATUS_SUCCESS : result;
    }

    private ByteString deviceInfo_;

    /**
     * Tests bit 2; the getter below returns empty bytes whether or not the field was sent.
     */
    public boolean hasDeviceInfo() {
      return (bitField0_ & 2) == 2;
    }

    public ByteString getDeviceInfo() {
      return deviceInfo_;
    }

    private ByteString challengeResponse_;

    /**
     * Tests bit 4, the bit the parser sets for tag 26.
     */
    public boolean hasChallengeResponse() {
      return (bitField0_ & 4) == 4;
    }

    public ByteString getChallengeResponse() {
      return challengeResponse_;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<SendTokenResponse, Builder> implements
        SendTokenResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new SendTokenResponse();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          SendTokenResponse other = (SendTokenResponse) arg1;
          // visitInt receives the presence flags, so a merge only takes the other status when the
          // other message has one.
          status_ = visitor.visitInt(hasStatus(), status_, other.hasStatus(), other.status_);
          deviceInfo_ = visitor.visitByteString(hasDeviceInfo(), deviceInfo_, other.hasDeviceInfo(), other.deviceInfo_);
          challengeResponse_ = visitor.visitByteString(hasChallengeResponse(), challengeResponse_, other.hasChallengeResponse(), other.challengeResponse_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag == 0) {
                done = true;
              } else if (tag == 8) {
                // Tag 8 is field 1 with varint type. Only numbers Status.forNumber accepts are
                // stored; a value such as 7 leaves status_ and hasStatus unchanged.
                int rawValue = input.readEnum();
                if (Status.forNumber(rawValue) == null) {
                  super.mergeVarintField(1, rawValue);
                } else {
                  bitField0_ |= 1;
                  status_ = rawValue;
                }
              } else if (tag == 18) {
                // Tag 18 is field 2, deviceInfo; tag 26 below is field 3, challengeResponse. For
                // both, a repeated field keeps the last value.
                bitField0_ |= 2;
                deviceInfo_ = input.readBytes();
              } else if (tag == 26) {
                bitField0_ |= 4;
                challengeResponse_ = input.readBytes();
              } else if (!parseUnknownField(tag, input)) {
                done = true;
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
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (SendTokenResponse.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      // The enum is sized as a varint: status 2 costs one tag byte plus one value byte, 2 bytes.
      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeEnumSize(1, status_);
      }
      if ((bitField0_ & 2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, deviceInfo_);
      }
      if ((bitField0_ & 4) == 4) {
        size += CodedOutputStream.computeBytesSize(3, challengeResponse_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 1) == 1) {
        // Writes the raw stored number, which the parser only fills with numbers Status knows.
        output.writeEnum(1, status_);
      }
      if ((bitField0_ & 2) == 2) {
        output.writeBytes(2, deviceInfo_);
      }
      if ((bitField0_ & 4) == 4) {
        output.writeBytes(3, challengeResponse_);
      }
      unknownFields.writeTo(output);
    }

    private static volatile Parser<SendTokenResponse> PARSER;
    private static final SendTokenResponse DEFAULT_INSTANCE = new SendTokenResponse();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SendTokenResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<SendTokenResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface UserActionResponseOrBuilder extends
      MessageLiteOrBuilder {
  }

  /**
   * Carries only a Status enum as field 1, with presence bit 1.
   */
  public static final class UserActionResponse extends
          GeneratedMessageLite<UserActionResponse, UserActionResponse.Builder> implements
      UserActionResponseOrBuilder {
    private UserActionResponse() {
      // Starts at 0, the number of STATUS_SUCCESS, until a status is parsed or merged in.
      status_ = 0;
    }
    private int bitField0_;
    // Raw Status number; numbers unknown to Status are kept as unknown fields while parsing.
    private int status_;

    /**
     * The only presence check; the class has no status getter, so callers outside it can only
     * learn whether a status was sent.
     */
    public boolean hasStatus() {
      return (bitField0_ & 1) == 1;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<UserActionResponse, Builder> implements
        UserActionResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new UserActionResponse();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          UserActionResponse other = (UserActionResponse) arg1;
          // Merging takes the other status only when the other message has its bit set.
          status_ = visitor.visitInt(hasStatus(), status_, other.hasStatus(), other.status_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag == 0) {
                done = true;
              } else if (tag == 8) {
                // Tag 8, field 1 varint; a number outside Status is not stored, so hasStatus stays
                // false for it.
                int rawValue = input.readEnum();
                if (Status.forNumber(rawValue) == null) {
                  super.mergeVarintField(1, rawValue);
                } else {
                  bitField0_ |= 1;
                  status_ = rawValue;
                }
              } else if (!parseUnknownField(tag, input)) {
                done = true;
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
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (UserActionResponse.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      // One set status costs a tag byte plus its varint, for example 2 bytes for STATUS_NOK.
      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeEnumSize(1, status_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 1) == 1) {
        output.writeEnum(1, status_);
      }
      unknownFields.writeTo(output);
    }

    private static volatile Parser<UserActionResponse> PARSER;
    private static final UserActionResponse DEFAULT_INSTANCE = new UserActionResponse();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Parser<UserActionResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface UserActionRequestOrBuilder extends
      MessageLiteOrBuilder {
  }

  /**
   * Carries deviceId as field 1 with bit 1, requestId as a uint32 field 2 with bit 2, and payload
   * as field 3 with bit 4; the field declaration order below does not follow the bit order.
   */
  public static final class UserActionRequest extends
          GeneratedMessageLite<UserActionRequest, UserActionRequest.Builder> implements
      UserActionRequestOrBuilder {
    /**
     * Byte fields start empty and requestId starts at 0, so unset fields never hold null.
     */
    private UserActionRequest() {
      deviceId_ = ByteString.EMPTY;
      payload_ = ByteString.EMPTY;
    }
    private int bitField0_;
    private int requestId_;
    private ByteString deviceId_;
    private ByteString payload_;

    /**
     * Bit 4 belongs to payload, field 3, even though payload is declared last.
     */
    public boolean hasPayload() {
      return (bitField0_ & 4) == 4;
    }

    public boolean hasRequestId() {
      return (bitField0_ & 2) == 2;
    }

    public boolean hasDeviceId() {
      return (bitField0_ & 1) == 1;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<UserActionRequest, Builder> implements
        UserActionRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new UserActionRequest();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          UserActionRequest other = (UserActionRequest) arg1;
          // Each of the three fields is visited with both presence flags, so a merge takes from
          // the other message only the fields set there.
          deviceId_ = visitor.visitByteString(hasDeviceId(), deviceId_, other.hasDeviceId(), other.deviceId_);
          requestId_ = visitor.visitInt(hasRequestId(), requestId_, other.hasRequestId(), other.requestId_);
          payload_ = visitor.visitByteString(hasPayload(), payload_, other.hasPayload(), other.payload_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag == 0) {
                done = true;
              } else if (tag == 10) {
                bitField0_ |= 1;
                // Tag 10 is field 1; a repeated deviceId keeps the last value read.
                deviceId_ = input.readBytes();
              } else if (tag == 16) {
                bitField0_ |= 2;
                // Tag 16 is field 2 with varint type. The value is unsigned on the wire but lands
                // in a Java int, so numbers above 2147483647 read as negative here and are written
                // back as the same unsigned value.
                requestId_ = input.readUInt32();
              } else if (tag == 26) {
                bitField0_ |= 4;
                // Tag 26 is field 3, payload, length-delimited.
                payload_ = input.readBytes();
              } else if (!parseUnknownField(tag, input)) {
                done = true;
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
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (UserActionRequest.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeBytesSize(1, deviceId_);
      }
      if ((bitField0_ & 2) == 2) {
        // The uint32 size depends on the value: requestId 300 needs a two-byte varint, so with its
        // tag the field costs 3 bytes.
        size += CodedOutputStream.computeUInt32Size(2, requestId_);
      }
      if ((bitField0_ & 4) == 4) {
        size += CodedOutputStream.computeBytesSize(3, payload_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Writes fields 1, 2 and 3 in that order, regardless of the bit numbering, followed by
      // unknown fields.
      if ((bitField0_ & 1) == 1) {
        output.writeBytes(1, deviceId_);
      }
      if ((bitField0_ & 2) == 2) {
        output.writeUInt32(2, requestId_);
      }
      if ((bitField0_ & 4) == 4) {
        output.writeBytes(3, payload_);
      }
      unknownFields.writeTo(output);
    }

    private static volatile Parser<UserActionRequest> PARSER;
    private static final UserActionRequest DEFAULT_INSTANCE = new UserActionRequest();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Parser<UserActionRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface LockResponseOrBuilder extends
      MessageLiteOrBuilder {
  }

  /**
   * Envelope whose only payload is a LockConfig at field 8, tracked the same way as SdkMessage's
   * payload, through message_ and messageCase_.
   */
  public static final class LockResponse extends
          GeneratedMessageLite<LockResponse, LockResponse.Builder> implements
      LockResponseOrBuilder {
    private LockResponse() {
    }
    private int bitField0_;
    private Object message_;
    // Field number of the payload held in message_, 0 when none is set.
    private int messageCase_ = 0;

    /**
     * Parses the whole stream as one LockResponse through the shared default instance, throwing
     * InvalidProtocolBufferException when the bytes are malformed.
     */
    public static LockResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * Returns LockConfig's default instance rather than null when field 8 is absent, so hasEcoLock
     * is the only presence test.
     */
    public LockConfig getEcoLock() {
      if (messageCase_ == 8) {
        return (LockConfig) message_;
      }
      return LockConfig.getDefaultInstance();
    }

    public MessageCase getMessageCase() {
      return MessageCase.forNumber(messageCase_);
    }

    public boolean hasEcoLock() {
      return messageCase_ == 8;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<LockResponse, Builder> implements
        LockResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    /**
     * A separate enum from SdkMessage.MessageCase despite the shared name; it knows only field 8
     * and the unset state.
     */
    public enum MessageCase implements Internal.EnumLite {
      ECO_LOCK(8),
      MESSAGE_NOT_SET(0);

      private final int value;

      private MessageCase(int value) {
        this.value = value;
      }

      /**
       * Returns null for any number other than 0 or 8, for example 1.
       */
      public static MessageCase forNumber(int value) {
        if (value == 0) {
          return MESSAGE_NOT_SET;
        }
        if (value == 8) {
          return ECO_LOCK;
        }
        return null;
      }

      @Override
      public int getNumber() {
        return value;
      }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new LockResponse();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          LockResponse other = (LockResponse) arg1;
          switch (other.getMessageCase()) {
            case ECO_LOCK:
              // The flag is true only when both messages hold field 8, which lets a merge combine
              // the two LockConfig payloads.
              message_ = visitor.visitOneofMessage(messageCase_ == 8, message_, other.message_);
              break;
            case MESSAGE_NOT_SET:
              visitor.visitOneofNotSet(messageCase_ != 0);
              break;
            default:
              break;
          }
          // An empty other message leaves the current case and payload in place during a merge.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            int otherCase = other.messageCase_;
            if (otherCase != 0) {
              messageCase_ = otherCase;
            }
            bitField0_ |= other.bitField0_;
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
              if (tag == 0) {
                done = true;
              } else if (tag == 66) {
                // Tag 66 is field 8 with length-delimited type, 8 × 8 + 2; a repeated field 8
                // merges onto the LockConfig already held.
                LockConfig.Builder subBuilder = null;
                if (messageCase_ == 8) {
                  subBuilder = ((LockConfig) message_).toBuilder();
                }
                message_ = input.readMessage(LockConfig.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((LockConfig) message_);
                  message_ = subBuilder.buildPartial();
                }
                // Set after the payload is stored, matching the order used in the SdkMessage
                // parser.
                messageCase_ = 8;
              } else if (!parseUnknownField(tag, input)) {
                done = true;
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
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (LockResponse.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      // Field 8's tag still fits in one byte, so the payload costs one tag byte, its length varint
      // and its body.
      if (messageCase_ == 8) {
        size += CodedOutputStream.computeMessageSize(8, (LockConfig) message_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (messageCase_ == 8) {
        output.writeMessage(8, (LockConfig) message_);
      }
      unknownFields.writeTo(output);
    }

    private static volatile Parser<LockResponse> PARSER;
    /**
     * Shared frozen instance used by parseFrom as the parsing prototype and by builders as their
     * starting point.
     */
    private static final LockResponse DEFAULT_INSTANCE = new LockResponse();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }
  }
  public interface LockRequestOrBuilder extends
      MessageLiteOrBuilder {
  }

  /**
   * Carries senderId and receiverId as fixed32 fields 1 and 2 with bits 1 and 2, plus a
   * LockCommand payload at field 8 tracked through messageCase_.
   */
  public static final class LockRequest extends
          GeneratedMessageLite<LockRequest, LockRequest.Builder> implements
      LockRequestOrBuilder {
    private LockRequest() {
    }
    private int bitField0_;
    private Object message_;
    private int senderId_;
    private int receiverId_;
    // Field number of the payload held in message_, 0 when none is set.
    private int messageCase_ = 0;

    /**
     * Rejects null before changing anything, then stores the command and sets the case to 8.
     */
    private void setEcoLock(LockCommand value) {
      Objects.requireNonNull(value);
      message_ = value;
      messageCase_ = 8;
    }

    /**
     * The builder's only setter is setEcoLock, so built requests carry the payload but no sender
     * or receiver id.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public MessageCase getMessageCase() {
      return MessageCase.forNumber(messageCase_);
    }

    /**
     * Bit 1 marks senderId as present; it is set only by parsing or by a merge.
     */
    public boolean hasSenderId() {
      return (bitField0_ & 1) == 1;
    }

    public boolean hasReceiverId() {
      return (bitField0_ & 2) == 2;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<LockRequest, Builder> implements
        LockRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * Copies before delegating so requests already built keep their previous command.
       */
      public Builder setEcoLock(LockCommand value) {
        copyOnWrite();
        instance.setEcoLock(value);
        return this;
      }
    }

    public enum MessageCase implements Internal.EnumLite {
      ECO_LOCK(8),
      MESSAGE_NOT_SET(0);

      private final int value;

      private MessageCase(int value) {
        this.value = value;
      }

      /**
       * Same mapping as LockResponse's enum: 0 means unset, 8 is ECO_LOCK, and anything else gives
       * null.
       */
      public static MessageCase forNumber(int value) {
        if (value == 0) {
          return MESSAGE_NOT_SET;
        }
        if (value == 8) {
          return ECO_LOCK;
        }
        return null;
      }

      @Override
      public int getNumber() {
        return value;
      }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new LockRequest();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          LockRequest other = (LockRequest) arg1;
          // The two ids are visited before the payload; a merge takes each id from the other
          // message only where its bit is set.
          senderId_ = visitor.visitInt(hasSenderId(), senderId_, other.hasSenderId(), other.senderId_);
          receiverId_ = visitor.visitInt(hasReceiverId(), receiverId_, other.hasReceiverId(), other.receiverId_);
          switch (other.getMessageCase()) {
            case ECO_LOCK:
              message_ = visitor.visitOneofMessage(messageCase_ == 8, message_, other.message_);
              break;
            case MESSAGE_NOT_SET:
              visitor.visitOneofNotSet(messageCase_ != 0);
              break;
            default:
              break;
          }
          // After a merge the payload case follows the other message only if the other has a
          // payload; the id bits are ORed together.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            int otherCase = other.messageCase_;
            if (otherCase != 0) {
              messageCase_ = otherCase;
            }
            bitField0_ |= other.bitField0_;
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
              if (tag == 0) {
                done = true;
              } else if (tag == 13) {
                // Tag 13 is field 1 with fixed32 type, 1 × 8 + 5, so four raw little-endian bytes
                // follow.
                bitField0_ |= 1;
                senderId_ = input.readFixed32();
              } else if (tag == 21) {
                // Tag 21 is field 2 with fixed32 type, 2 × 8 + 5.
                bitField0_ |= 2;
                receiverId_ = input.readFixed32();
              } else if (tag == 66) {
                // Tag 66, field 8 length-delimited; a second LockCommand in the stream merges onto
                // the first.
                LockCommand.Builder subBuilder = null;
                if (messageCase_ == 8) {
                  subBuilder = ((LockCommand) message_).toBuilder();
                }
                message_ = input.readMessage(LockCommand.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((LockCommand) message_);
                  message_ = subBuilder.buildPartial();
                }
                messageCase_ = 8;
              } else if (!parseUnknownField(tag, input)) {
                done = true;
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
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (LockRequest.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      // Each fixed32 id always costs 5 bytes, one tag byte plus four value bytes, whether it is 0
      // or 4294967295, so a request with both ids set and no command is 10 bytes.
      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeFixed32Size(1, senderId_);
      }
      if ((bitField0_ & 2) == 2) {
        size += CodedOutputStream.computeFixed32Size(2, receiverId_);
      }
      if (messageCase_ == 8) {
        size += CodedOutputStream.computeMessageSize(8, (LockCommand) message_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Writes field 1, then 2, then the payload at 8, keeping field numbers ascending before the
      // unknown fields.
      if ((bitField0_ & 1) == 1) {
        output.writeFixed32(1, senderId_);
      }
      if ((bitField0_ & 2) == 2) {
        output.writeFixed32(2, receiverId_);
      }
      if (messageCase_ == 8) {
        output.writeMessage(8, (LockCommand) message_);
      }
      unknownFields.writeTo(output);
    }

    private static volatile Parser<LockRequest> PARSER;
    private static final LockRequest DEFAULT_INSTANCE = new LockRequest();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }
  }
  /**
   * Result code carried by the response messages.
   */
  public enum Status
          implements Internal.EnumLite {
    /**
     * The number beside each constant is what goes on the wire; 0 is also the value of an unset
     * status field.
     */
    STATUS_SUCCESS(0),
    STATUS_NOK(1),
    STATUS_INVALID_TOKEN(2),
    ;

    /**
     * Looks up constants by wire number through forNumber, so it answers null for any number
     * outside 0 to 2.
     */
    private static final Internal.EnumLiteMap<
            Status> internalValueMap =
            new Internal.EnumLiteMap<Status>() {
              @Override
              public Status findValueByNumber(int number) {
                return Status.forNumber(number);
              }
            };

    private final int value;

    private Status(int value) {
      this.value = value;
    }

    /**
     * Both response parsers use a null result here to decide that a status number is unknown and
     * must not be stored; for example, 3 gives null.
     */
    public static Status forNumber(int value) {
      switch (value) {
        case 0: return STATUS_SUCCESS;
        case 1: return STATUS_NOK;
        case 2: return STATUS_INVALID_TOKEN;
        default: return null;
      }
    }

    /**
     * Returns the wire number that writeTo emits for this status.
     */
    @Override
    public final int getNumber() {
      return value;
    }
  }
}
