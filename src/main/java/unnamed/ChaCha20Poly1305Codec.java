/*
 * Bundles unrelated callbacks: a Tink serializer for AES-GCM-SIV keys, a Tink parser for
 * ChaCha20-Poly1305 parameter templates, a Gson object constructor and a window-insets listener.
 * serializeKey copies the secret key bytes into a proto key. It then pairs that key's bytes with
 * the type URL, a prefix type mapped from the variant, and the key's ID requirement.
 * parseParameters checks the type URL and checks that the template value parses. It then builds
 * parameters from the mapped prefix type alone. The two private mappers translate in opposite
 * directions, and each throws GeneralSecurityException for values it does not list.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.gson.internal.ObjectConstructor;
import com.weldazo.hrstudio.activity.RegistDeviceActivity;

import java.security.GeneralSecurityException;

public final class ChaCha20Poly1305Codec implements KeySerializer.KeySerializationFunction, ParametersParser.ParametersParsingFunction, ObjectConstructor, OnApplyWindowInsetsListener {
    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public Serialization serializeKey(com.google.crypto.tink.Key key, com.google.crypto.tink.SecretKeyAccess access) throws GeneralSecurityException {
        com.google.crypto.tink.aead.AesGcmSivKey sivKey = (com.google.crypto.tink.aead.AesGcmSivKey) key;
        com.google.crypto.tink.proto.AesGcmSivKey.Builder keyBuilder = com.google.crypto.tink.proto.AesGcmSivKey.newBuilder();
        com.google.crypto.tink.util.SecretBytes keyBytes = sivKey.getKeyBytes();
        // The access object goes through requireAccess before the same object is used to read the
        // raw bytes, so the check comes before any copy of the key is made.
        com.google.crypto.tink.SecretKeyAccess.requireAccess(access);
        byte[] bytes = keyBytes.toByteArray(access);
        // The whole array is copied into the ByteString, starting at offset 0.
        ByteString value = ByteString.copyFrom(bytes, 0, bytes.length);
        keyBuilder.setKeyValue(value);
        ByteString serialized = keyBuilder.build().toByteString();
        com.google.crypto.tink.proto.OutputPrefixType prefixType = toOutputPrefixType(sivKey.getParameters().getVariant());
        Integer idRequirement = sivKey.getIdRequirementOrNull();
        // The key material is tagged SYMMETRIC. Whatever getIdRequirementOrNull returned, which
        // may be null, is passed on unchanged.
        return com.google.crypto.tink.internal.ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.AesGcmSivKey", serialized, com.google.crypto.tink.proto.KeyData.KeyMaterialType.SYMMETRIC, prefixType, idRequirement);
    }

    /**
     * Maps TINK to TINK, CRUNCHY to CRUNCHY and NO_PREFIX to RAW. Because equals is called on the
     * constants, a null variant falls through to the exception instead of causing a
     * NullPointerException, and the message then ends in null.
     */
    private static com.google.crypto.tink.proto.OutputPrefixType toOutputPrefixType(com.google.crypto.tink.aead.AesGcmSivParameters.Variant variant) throws GeneralSecurityException {
        if (com.google.crypto.tink.aead.AesGcmSivParameters.Variant.TINK.equals(variant)) {
            return com.google.crypto.tink.proto.OutputPrefixType.TINK;
        }
        if (com.google.crypto.tink.aead.AesGcmSivParameters.Variant.CRUNCHY.equals(variant)) {
            return com.google.crypto.tink.proto.OutputPrefixType.CRUNCHY;
        }
        if (com.google.crypto.tink.aead.AesGcmSivParameters.Variant.NO_PREFIX.equals(variant)) {
            return com.google.crypto.tink.proto.OutputPrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }

    /**
     * LEGACY and CRUNCHY both become the CRUNCHY variant, so the difference between them is not
     * kept. Switching on a null prefix type throws NullPointerException, and any unlisted constant
     * throws with its numeric value in the message.
     */
    private static com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant toVariant(com.google.crypto.tink.proto.OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant.TINK;
            case CRUNCHY:
            case LEGACY:
                return com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant.CRUNCHY;
            case RAW:
                return com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int i2 = RegistDeviceActivity.NO_FILTER;
        androidx.core.graphics.Insets inset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        // Pads the view by the system-bar insets on all four sides. The insets are returned
        // unchanged rather than consumed.
        view.setPadding(inset.left, inset.top, inset.right, inset.bottom);
        return windowInsetsCompat;
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public com.google.crypto.tink.Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant variant;
        com.google.crypto.tink.internal.ProtoParametersSerialization protoSerialization = (com.google.crypto.tink.internal.ProtoParametersSerialization) serialization;
        // Only the ChaCha20-Poly1305 type URL is accepted. Any other URL leaves through
        // IllegalArgumentException, which is outside the declared GeneralSecurityException.
        if (protoSerialization.getKeyTemplate().getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            try {
                // The parsed format is not used. Parsing only checks that the value is
                // well-formed, and a parse failure becomes a GeneralSecurityException with the
                // cause attached.
                com.google.crypto.tink.proto.ChaCha20Poly1305KeyFormat.parseFrom(protoSerialization.getKeyTemplate().getValue(), com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
            } catch (com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
            }
            variant = toVariant(protoSerialization.getKeyTemplate().getOutputPrefixType());
            // The resulting parameters depend only on the template's output prefix type.
            return com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.create(variant);
        }
        throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters: " + protoSerialization.getKeyTemplate().getTypeUrl());
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Each call returns a new empty LinkedTreeMap for Gson to fill.
        return new com.google.gson.internal.LinkedTreeMap();
    }
}
