// Stand-in for the key type manager of older Tink releases (KeyTypeManager with its KeyFactory and KeyFormat; tink-android 1.18 no longer holds it), which ChaChaPolyKeyManager and ChaCha20Poly1305KeyFactory in unnamed extend under renamed names.
package unnamed;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;
import java.util.Map;

public abstract class KeyManagerBase<KeyProtoT extends MessageLite> {
    private final Class<KeyProtoT> keyClass;
    private final PrimitiveFactory<?, KeyProtoT>[] factories;

    protected KeyManagerBase(Class<KeyProtoT> keyClass, PrimitiveFactory<?, KeyProtoT>... factories) {
        this.keyClass = keyClass;
        this.factories = factories;
    }

    public abstract String getKeyType();

    public abstract FactoryBase<?, KeyProtoT> getKeyFactory();

    public abstract com.google.crypto.tink.proto.b.b_2 getKeyMaterialType();

    public abstract KeyProtoT parseKey(ByteString keyBytes) throws InvalidProtocolBufferException;

    public abstract void validateKey(KeyProtoT key) throws GeneralSecurityException;

    /** Makes new keys of the type from key formats. */
    public abstract static class FactoryBase<KeyFormatProtoT extends MessageLite, KeyProtoT> {
        private final Class<KeyFormatProtoT> keyFormatClass;

        public FactoryBase(Class<KeyFormatProtoT> keyFormatClass) {
            this.keyFormatClass = keyFormatClass;
        }

        public abstract KeyProtoT createKey(KeyFormatProtoT keyFormat) throws GeneralSecurityException;

        public abstract Map<String, FormatEntry<KeyFormatProtoT>> keyFormats() throws GeneralSecurityException;

        public abstract KeyFormatProtoT parseKeyProto(ByteString keyFormatBytes) throws InvalidProtocolBufferException;

        public abstract void validateKeyFormat(KeyFormatProtoT keyFormat) throws GeneralSecurityException;

        /** A named key format and the output prefix its keys get. */
        public static final class FormatEntry<KeyFormatProtoT> {
            public final KeyFormatProtoT keyFormat;
            public final KeyTemplate.OutputPrefixType outputPrefixType;

            public FormatEntry(KeyFormatProtoT keyFormat, KeyTemplate.OutputPrefixType outputPrefixType) {
                this.keyFormat = keyFormat;
                this.outputPrefixType = outputPrefixType;
            }
        }
    }
}
