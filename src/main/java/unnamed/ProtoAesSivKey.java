/*
 * Protocol-buffer-lite message holding an AES-SIV key as two fields, an int version (field 1) and
 * the key bytes (field 2). One default instance, created and registered in the static block, seeds
 * builders and parsing. The runtime calls dynamicMethod for its generic operations, and the parser
 * is built lazily on first request. Builder edits the message held in instance and exposes the
 * same getters.
 */
package unnamed;

import com.google.crypto.tink.proto.AesSivKeyOrBuilder;
import com.google.crypto.tink.shaded.protobuf.AbstractMessageLite;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class ProtoAesSivKey extends
    GeneratedMessageLite<ProtoAesSivKey, ProtoAesSivKey.Builder> implements
    AesSivKeyOrBuilder {
  public ProtoAesSivKey() {
    // Starts the key as an empty ByteString so getKeyValue never returns null on a fresh message;
    // version_ starts at the int default 0.
    keyValue_ = ByteString.EMPTY;
  }

  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;

  /**
   * Every mergeFrom override delegates to the superclass and returns this, so the only change is a
   * return type narrowed to Builder for chaining.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<ProtoAesSivKey, ProtoAesSivKey.Builder> implements AesSivKeyOrBuilder {
    @Override
    public final Builder mergeFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      super.mergeFrom(data, extensionRegistry);
      return this;
    }

    @Override
    public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      super.mergeFrom(input, extensionRegistry);
      return this;
    }

    @Override
    public final Builder mergeFrom(InputStream input) throws IOException {
      super.mergeFrom(input);
      return this;
    }

    @Override
    public final Builder mergeFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      super.mergeFrom(input, extensionRegistry);
      return this;
    }

    @Override
    public final Builder mergeFrom(byte[] data, int offset, int length)
        throws InvalidProtocolBufferException {
      super.mergeFrom(data, offset, length);
      return this;
    }

    @Override
    public final Builder mergeFrom(byte[] data, int offset, int length,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      super.mergeFrom(data, offset, length, extensionRegistry);
      return this;
    }

    @Override
    public final Builder mergeFrom(ByteString data) throws InvalidProtocolBufferException {
      super.mergeFrom(data);
      return this;
    }

    @Override
    public final Builder mergeFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      super.mergeFrom(data, extensionRegistry);
      return this;
    }

    public Builder() {
      // Builders start from the shared default instance, so both fields read as their defaults
      // until set.
      super(ProtoAesSivKey.getDefaultInstance());
    }

    @Override
    public final Builder internalMergeFrom(ProtoAesSivKey message) {
      // Merges the fields of another message of this type into the one being built.
      mergeFrom(message);
      return this;
    }

    /**
     * Merges the first length bytes of data, starting at offset 0. Note that length comes before
     * the array.
     */
    public final AbstractMessageLite.Builder c(int length, byte[] data) throws InvalidProtocolBufferException {
      super.mergeFrom(data, 0, length);
      return this;
    }

    public final AbstractMessageLite.Builder e(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      super.mergeFrom(input, extensionRegistry);
      return this;
    }

    /**
     * Same as c, but the array comes first and an extension registry is passed along.
     */
    public final AbstractMessageLite.Builder g(byte[] data, int length, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      super.mergeFrom(data, 0, length, extensionRegistry);
      return this;
    }

    @Override
    public final ProtoAesSivKey getDefaultInstanceForType() {
      return super.getDefaultInstanceForType();
    }

    /**
     * <code>bytes key_value = 2;</code>
     * @return The keyValue.
     */
    @Override
    public final ByteString getKeyValue() {
      // Reads through to the message under construction, so it reflects every set or merge made so
      // far.
      return ((ProtoAesSivKey) instance).getKeyValue();
    }

    @Override
    public final int getVersion() {
      return ((ProtoAesSivKey) instance).getVersion();
    }

    @Override
    public final Builder mergeFrom(byte[] data) throws InvalidProtocolBufferException {
      super.mergeFrom(data);
      return this;
    }
  }

  // Generated-message operations, selected by the ordinal of the requested method.
  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0:
        // Returns 1, reporting the message as initialized without checking any field.
        return (byte) 1;
      case 1:
        return null;
      case 2: {
        // Field names the runtime resolves on this class, so they must match the private fields
        // version_ and keyValue_ exactly.
        Object[] objects = new Object[] {
            "version_",
            "keyValue_",
        };
        String info =
            "";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new ProtoAesSivKey();
      }
      case 4:
        return new Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        Parser<ProtoAesSivKey> parser = PARSER;
        // Double-checked locking: the volatile PARSER is first read without a lock, and only a
        // thread that finds it null locks the class and checks again, so at most one parser is
        // published.
        if (parser == null) {
          synchronized (ProtoAesSivKey.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        // Any other operation is rejected through Unsupported.raise, and null is returned only if
        // that call returns.
        Unsupported.raise();
        return null;
    }
  }

  private static final ProtoAesSivKey DEFAULT_INSTANCE;

  public static void setKeyValue(
        ProtoAesSivKey key, ByteString value) {
    // Dereferences key, so a null key fails with NullPointerException before the write.
    key.getClass();
    key.keyValue_ = value;
  }
  public static void clearVersion(ProtoAesSivKey key) {
    // Zero is the default version, the same value a new message holds.
    key.version_ = 0;
  }
  public static ProtoAesSivKey parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Parses data into a new message, using the default instance as the prototype; malformed bytes
    // raise InvalidProtocolBufferException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  static {
    ProtoAesSivKey defaultInstance = new ProtoAesSivKey();
    DEFAULT_INSTANCE = defaultInstance;
    // Registration maps this class to its default instance in the protobuf runtime.
    GeneratedMessageLite.registerDefaultInstance(
        ProtoAesSivKey.class, defaultInstance);
  }

  public static ProtoAesSivKey getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ProtoAesSivKey> PARSER;

  public static final int KEY_VALUE_FIELD_NUMBER = 2;
  private ByteString keyValue_;

  public static Builder newBuilder() {
    // Creates a Builder through the default instance, which ends in dynamicMethod's builder case.
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final int getVersion() {
    return version_;
  }

  /**
   * bytes key_value = 2;
   * @return The keyValue.
   */
  @Override
  public final ByteString getKeyValue() {
    return keyValue_;
  }
}
