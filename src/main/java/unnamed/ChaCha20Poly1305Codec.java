package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.gson.internal.ObjectConstructor;
import com.weldazo.hrstudio.activity.RegistDeviceActivity;

import java.security.GeneralSecurityException;

public final class ChaCha20Poly1305Codec implements KeySerializer.KeySerializationFunction, ParametersParser.ParametersParsingFunction, ObjectConstructor, OnApplyWindowInsetsListener {
    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public Serialization serializeKey(CryptoKey key, KeyAccessToken access) throws GeneralSecurityException {
        AesGcmSivCryptoKey sivKey = (AesGcmSivCryptoKey) key;
        GeneratedMessageLite.a keyBuilder = AesGcmSivKeyProto.newBuilder();
        SecretBytesHolder keyBytes = sivKey.keyBytes;
        // The access check runs before the secret bytes are read, so a failing check leaves them
        // unread.
        KeyAccessToken.checkAccess(access);
        byte[] bytes = keyBytes.toByteArray(access);
        // Wraps the whole array, from offset 0 through its full length.
        ByteString.e value = ByteString.e(0, bytes.length, bytes);
        keyBuilder.p();
        AesGcmSivKeyProto.setKeyValue((AesGcmSivKeyProto) keyBuilder.b_3, value);
        ByteString serialized = ((AesGcmSivKeyProto) keyBuilder.build()).toByteString();
        OutputPrefixTypeProto prefixType = AesGcmSivProtoConverter.toOutputPrefixType(sivKey.parameters.variant);
        Integer idRequirement = sivKey.idRequirement;
        return cg2.a("type.googleapis.com/google.crypto.tink.AesGcmSivKey", serialized, com.google.crypto.tink.proto.b.b_2.SYMMETRIC, prefixType, idRequirement);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int i2 = RegistDeviceActivity.NO_FILTER;
        InsetValues inset = windowInsetsCompat.a.g(519);
        view.setPadding(inset.left, inset.top, inset.right, inset.bottom);
        return windowInsetsCompat;
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public KeyParameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        ChaCha20Poly1305Params.PrefixVariant variant;
        ParametersProtoSerialization protoSerialization = (ParametersProtoSerialization) serialization;
        if (protoSerialization.keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            try {
                ChaCha20Poly1305KeyFormatProto.parseFrom(protoSerialization.keyTemplate.getValue(), com.google.crypto.tink.shaded.protobuf.l.a());
            } catch (com.google.crypto.tink.shaded.protobuf.t e) {
                SecurityErrors.throwWithCause("Parsing ChaCha20Poly1305Parameters failed: ", e);
                return null;
            }
            variant = ChaCha20Poly1305ProtoConverter.toVariant(protoSerialization.keyTemplate.getOutputPrefixType());
            return new ChaCha20Poly1305Params(variant);
        }
        ArgumentErrors.throwWithValue(protoSerialization.keyTemplate.getTypeUrl(), "Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters: ");
        return null;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        return new OrderedMap();
    }
}
