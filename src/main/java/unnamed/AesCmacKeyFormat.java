/*
 * A protobuf-lite message holding an int key size and an optional AesCmacParams, connected to the
 * shaded protobuf runtime through dynamicMethod. The runtime calls dynamicMethod to get the field
 * schema, new instances, builders, the shared default and a parser built on first use; parseFrom
 * and the Builder both rely on these. A single default instance is created and registered in the
 * static initializer before any builder or parser exists, because both start from it. Fields are
 * changed by the static setters or by the runtime while merging and parsing.
 */
package unnamed;

import com.google.crypto.tink.proto.AesCmacKeyFormatOrBuilder;
import com.google.crypto.tink.proto.AesCmacParams;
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

public final class AesCmacKeyFormat extends GeneratedMessageLite<AesCmacKeyFormat, AesCmacKeyFormat.Builder> implements AesCmacKeyFormatOrBuilder {
    /**
     * Shared empty message, used as the prototype for builders, parsing and the field schema.
     */
    private static final AesCmacKeyFormat DEFAULT_INSTANCE;
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Built on first request inside dynamicMethod; volatile so that other threads see a parser
     * published by one thread fully built.
     */
    private static volatile Parser<AesCmacKeyFormat> PARSER;
    private int keySize_;
    /**
     * Null means unset; getParams substitutes the default params so callers never get null.
     */
    private AesCmacParams params_;

    @Override // com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke type, Object arg0, Object arg1) {
        // Ordinals follow the runtime's MethodToInvoke order: get memoized-initialized, set
        // memoized-initialized, build message info, new mutable instance, new builder, get default
        // instance, get parser.
        switch (type.ordinal()) {
            case 0:
                // Reports the message as already initialized, so no field checks run.
                return (byte) 1;
            case 1:
                // Requests to set the memoized flag are ignored, because the value is fixed at 1
                // above.
                return null;
            case 2:
                // The runtime binds these names to the declared fields, so renaming keySize_ or
                // params_ without updating this array breaks parsing and serialization.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "params_"});
            case 3:
                return new AesCmacKeyFormat();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the unlocked read is the fast path, and the second read
                // under the lock stops two threads from each building a parser.
                Parser<AesCmacKeyFormat> parser = PARSER;
                if (parser == null) {
                    synchronized (AesCmacKeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                Unsupported.raise();
                return null;
        }
    }

    @Override // com.google.crypto.tink.proto.AesCmacKeyFormatOrBuilder
    public final int getKeySize() {
        return this.keySize_;
    }

    @Override // com.google.crypto.tink.proto.AesCmacKeyFormatOrBuilder
    public final AesCmacParams getParams() {
        AesCmacParams params = this.params_;
        // An unset field reads as AesCmacParams' default instance, so use hasParams to tell unset
        // apart from set-to-default.
        return params == null ? AesCmacParams.getDefaultInstance() : params;
    }

    @Override // com.google.crypto.tink.proto.AesCmacKeyFormatOrBuilder
    public final boolean hasParams() {
        return this.params_ != null;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AesCmacKeyFormat, AesCmacKeyFormat.Builder> implements AesCmacKeyFormatOrBuilder {
        public Builder() {
            // Starts from the shared default, so a new builder reads as an empty message.
            super(AesCmacKeyFormat.getDefaultInstance());
        }

        @Override
        public final Builder mergeFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Each mergeFrom override only narrows the return type to Builder so calls can be
            // chained; the base class does the merging.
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
        public final Builder mergeFrom(byte[] data, int offset, int length, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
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

        @Override
        public final Builder internalMergeFrom(AesCmacKeyFormat message) {
            // Passes the message to the base mergeFrom(message) and returns this builder for
            // chaining.
            mergeFrom(message);
            return this;
        }

        /**
         * Takes length before the array and merges data from offset 0, so only the first length
         * bytes are read; g follows the same pattern with a registry.
         */
        public final AbstractMessageLite.Builder c(int length, byte[] data) throws InvalidProtocolBufferException {
            super.mergeFrom(data, 0, length);
            return this;
        }

        public final AbstractMessageLite.Builder e(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            super.mergeFrom(input, extensionRegistry);
            return this;
        }

        public final AbstractMessageLite.Builder g(byte[] data, int length, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super.mergeFrom(data, 0, length, extensionRegistry);
            return this;
        }

        @Override
        public final AesCmacKeyFormat getDefaultInstanceForType() {
            return super.getDefaultInstanceForType();
        }

        @Override // com.google.crypto.tink.proto.AesCmacKeyFormatOrBuilder
        public final AesCmacParams getParams() {
            // Reads through to the builder's current instance, so the value reflects merges made
            // so far.
            return ((AesCmacKeyFormat) this.instance).getParams();
        }

        @Override // com.google.crypto.tink.proto.AesCmacKeyFormatOrBuilder
        public final boolean hasParams() {
            return ((AesCmacKeyFormat) this.instance).hasParams();
        }

        @Override // com.google.crypto.tink.proto.AesCmacKeyFormatOrBuilder
        public final int getKeySize() {
            return ((AesCmacKeyFormat) this.instance).getKeySize();
        }

        @Override
        public final Builder mergeFrom(byte[] data) throws InvalidProtocolBufferException {
            super.mergeFrom(data);
            return this;
        }
    }

    static {
        // The instance is stored in DEFAULT_INSTANCE before registration, so the field is non-null
        // when the runtime looks it up.
        AesCmacKeyFormat aesCmacKeyFormat = new AesCmacKeyFormat();
        DEFAULT_INSTANCE = aesCmacKeyFormat;
        GeneratedMessageLite.registerDefaultInstance(AesCmacKeyFormat.class, aesCmacKeyFormat);
    }

    public static AesCmacKeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Writes the field in place on the given message with no builder step; passing the shared
     * default changes the default for every caller.
     */
    public static void setKeySize(AesCmacKeyFormat aesCmacKeyFormat, int keySize) {
        aesCmacKeyFormat.keySize_ = keySize;
    }

    public static void setParams(AesCmacKeyFormat aesCmacKeyFormat, AesCmacParams params) {
        aesCmacKeyFormat.getClass();
        aesCmacKeyFormat.params_ = params;
    }

    public static Builder newBuilder() {
        // createBuilder returns the generic builder type; the cast holds because dynamicMethod's
        // new-builder case returns this class's Builder.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AesCmacKeyFormat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Parses with the default instance as the prototype; malformed bytes raise
        // InvalidProtocolBufferException.
        return (AesCmacKeyFormat) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
