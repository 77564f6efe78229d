/*
 * Defines a protobuf-lite message with two int fields, key size (field 1) and version (field 2),
 * together with its builder. One default instance is created and registered with the protobuf
 * runtime when the class loads, and newBuilder, parseFrom and the parser all start from it. The
 * runtime calls dynamicMethod to get message info, new instances, builders and the shared parser.
 * Builder getters read the message instance that the builder wraps, and its merge overloads return
 * the builder itself so calls can be chained.
 */
package unnamed;

import com.google.crypto.tink.proto.AesSivKeyFormatOrBuilder;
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

public final class AesSivKeyFormat extends GeneratedMessageLite<AesSivKeyFormat, AesSivKeyFormat.Builder> implements AesSivKeyFormatOrBuilder {
    /**
     * Shared empty message, set in the static block before any builder or parser can use it.
     */
    private static final AesSivKeyFormat DEFAULT_INSTANCE;
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    /**
     * Created lazily in dynamicMethod; volatile so that the double-checked lock hands a fully
     * built parser to other threads.
     */
    private static volatile Parser<AesSivKeyFormat> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 2;
    private int keySize_;
    private int version_;

    static {
        // Registering lets the protobuf runtime find this instance by class when it parses or
        // builds reflectively.
        AesSivKeyFormat aesSivKeyFormat = new AesSivKeyFormat();
        DEFAULT_INSTANCE = aesSivKeyFormat;
        GeneratedMessageLite.registerDefaultInstance(AesSivKeyFormat.class, aesSivKeyFormat);
    }

    /**
     * Writes the field directly on the given message rather than through a builder, so the caller
     * must own that instance; passing a shared one such as the default instance would change it
     * for every user.
     */
    public static void setKeySizeTo64(AesSivKeyFormat aesSivKeyFormat) {
        aesSivKeyFormat.keySize_ = 64;
    }

    public static AesSivKeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Parses serialized bytes using the default instance as the prototype; malformed input
     * surfaces as InvalidProtocolBufferException.
     */
    public static AesSivKeyFormat parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    @Override // com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Branches follow the order of the runtime's MethodToInvoke constants: the memoized
        // initialized flag (returned as 1), a no-op set of that flag, message info, a fresh
        // mutable instance, a new builder, the default instance and the parser.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime matches these names to the Java fields, so renaming keySize_ or
                // version_ without updating this array breaks parsing and serialization.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
            case 3:
                return new AesSivKeyFormat();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<AesSivKeyFormat> parser = PARSER;
                // The unsynchronized read covers the common case, and the second read inside the
                // lock stops two threads from each creating a parser.
                if (parser == null) {
                    synchronized (AesSivKeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                SwitchErrors.unexpectedCase();
                return null;
        }
    }

    @Override // com.google.crypto.tink.proto.AesSivKeyFormatOrBuilder
    public final int getKeySize() {
        return this.keySize_;
    }

    @Override // com.google.crypto.tink.proto.AesSivKeyFormatOrBuilder
    public final int getVersion() {
        return this.version_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AesSivKeyFormat, AesSivKeyFormat.Builder> implements AesSivKeyFormatOrBuilder {
        @Override
        public final Builder mergeFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            super.mergeFrom(byteString, extensionRegistry);
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            super.mergeFrom(codedInputStream, extensionRegistry);
            return this;
        }

        @Override
        public final Builder mergeFrom(InputStream inputStream) throws IOException {
            super.mergeFrom(inputStream);
            return this;
        }

        @Override
        public final Builder mergeFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            super.mergeFrom(inputStream, extensionRegistry);
            return this;
        }

        @Override
        public final Builder mergeFrom(byte[] data, int offset, int length)
                throws InvalidProtocolBufferException {
            super.mergeFrom(data, offset, length);
            return this;
        }

        @Override
        public final Builder mergeFrom(byte[] data, int offset, int length, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super.mergeFrom(data, offset, length, extensionRegistry);
            return this;
        }

        @Override
        public final Builder mergeFrom(ByteString byteString) throws InvalidProtocolBufferException {
            super.mergeFrom(byteString);
            return this;
        }

        @Override
        public final Builder mergeFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super.mergeFrom(data, extensionRegistry);
            return this;
        }

        @Override
        public final Builder internalMergeFrom(AesSivKeyFormat message) {
            mergeFrom(message);
            return this;
        }

        /**
         * Merges the first length bytes of data, starting at offset 0; the length comes before the
         * array in the argument list.
         */
        public final AbstractMessageLite.Builder c(int length, byte[] data) throws InvalidProtocolBufferException {
            super.mergeFrom(data, 0, length);
            return this;
        }

        /**
         * Performs the same merge as the CodedInputStream overload of mergeFrom, but is typed to
         * return the base builder.
         */
        public final AbstractMessageLite.Builder e(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            super.mergeFrom(codedInputStream, extensionRegistry);
            return this;
        }

        /**
         * Merges data from offset 0 up to length, using the given extension registry.
         */
        public final AbstractMessageLite.Builder g(byte[] data, int length, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super.mergeFrom(data, 0, length, extensionRegistry);
            return this;
        }

        @Override
        public final AesSivKeyFormat getDefaultInstanceForType() {
            return super.getDefaultInstanceForType();
        }

        /**
         * Reads from the message the builder is mutating, so it reflects every value merged so
         * far.
         */
        @Override // com.google.crypto.tink.proto.AesSivKeyFormatOrBuilder
        public final int getKeySize() {
            return ((AesSivKeyFormat) this.instance).getKeySize();
        }

        @Override // com.google.crypto.tink.proto.AesSivKeyFormatOrBuilder
        public final int getVersion() {
            return ((AesSivKeyFormat) this.instance).getVersion();
        }

        @Override
        public final Builder mergeFrom(byte[] data) throws InvalidProtocolBufferException {
            super.mergeFrom(data);
            return this;
        }

        /**
         * Starts from the default instance, so both fields read 0 until something is merged.
         */
        public Builder() {
            super(AesSivKeyFormat.getDefaultInstance());
        }
    }
}
