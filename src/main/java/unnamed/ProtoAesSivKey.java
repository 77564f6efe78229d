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
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;

import java.io.InputStream;

public final class ProtoAesSivKey extends
    GeneratedMessageLite<ProtoAesSivKey, ProtoAesSivKey.Builder> implements
    AesSivKeyOrBuilder {
  public ProtoAesSivKey() {
    keyValue_ = ByteString.EMPTY;
  }

  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;

  public static final class Builder extends GeneratedMessageLite.Builder implements AesSivKeyOrBuilder {
    @Override
    public final MessageLite.Builder mergeFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
      i(data, extensionRegistry);
      return this;
    }

    @Override
    public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      r(input, extensionRegistry);
      return this;
    }

    @Override
    public final MessageLite.Builder mergeFrom(InputStream input) {
      j(input);
      return this;
    }

    @Override
    public final MessageLite.Builder mergeFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
      k(input, extensionRegistry);
      return this;
    }

    @Override
    public final MessageLite.Builder mergeFrom(byte[] data, int offset, int length)
        throws InvalidProtocolBufferException {
      q(offset, length, data);
      return this;
    }

    @Override
    public final MessageLite.Builder mergeFrom(byte[] data, int offset, int length,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      t(data, offset, length, extensionRegistry);
      return this;
    }

    @Override
    public final MessageLite.Builder mergeFrom(ByteString data) {
      h(data);
      return this;
    }

    @Override
    public final MessageLite.Builder mergeFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      t(data, 0, data.length, extensionRegistry);
      return this;
    }

    public Builder() {
      super(ProtoAesSivKey.getDefaultInstance());
    }

    @Override
    public final AbstractMessageLite.Builder b(AbstractMessageLite message) {
      s((GeneratedMessageLite) message);
      return this;
    }

    @Override
    public final AbstractMessageLite.Builder c(int length, byte[] data) throws InvalidProtocolBufferException {
      q(0, length, data);
      return this;
    }

    @Override
    public final MessageLite.Builder clear() {
      n();
      return this;
    }

    @Override
    public final AbstractMessageLite.Builder e(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      r(input, extensionRegistry);
      return this;
    }

    @Override
    public final AbstractMessageLite.Builder g(byte[] data, int length, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      t(data, 0, length, extensionRegistry);
      return this;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * <code>bytes key_value = 2;</code>
     * @return The keyValue.
     */
    @Override
    public final ByteString getKeyValue() {
      return ((ProtoAesSivKey) instance).getKeyValue();
    }

    @Override
    public final int getVersion() {
      return ((ProtoAesSivKey) instance).getVersion();
    }

    @Override
    public final MessageLite.Builder mergeFrom(byte[] data) throws InvalidProtocolBufferException {
      q(0, data.length, data);
      return this;
    }
  }

  // Generated-message operations, selected by the ordinal of the requested method.
  @Override
  public final Object g(GeneratedMessageLite.MethodToInvoke method) {
    switch (method.ordinal()) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2: {
        Object[] objects = new Object[] {
            "version_",
            "keyValue_",
        };
        String info =
            "";
        return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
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
        Unsupported.raise();
        return null;
    }
  }

  private static final ProtoAesSivKey DEFAULT_INSTANCE;

  public static void setKeyValue(
        ProtoAesSivKey key, ByteString.e value) {
    key.getClass();
    key.keyValue_ = value;
  }
  public static void clearVersion(ProtoAesSivKey key) {
    key.version_ = 0;
  }
  public static ProtoAesSivKey parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  static {
    ProtoAesSivKey defaultInstance = new ProtoAesSivKey();
    DEFAULT_INSTANCE = defaultInstance;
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
    return (Builder) DEFAULT_INSTANCE.f();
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
