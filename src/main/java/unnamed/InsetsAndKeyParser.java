package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.Serialization;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.TodoListDetailActivity;

import java.security.GeneralSecurityException;

public final class InsetsAndKeyParser implements ParametersParser.ParametersParsingFunction, OnApplyWindowInsetsListener, KeyParser.KeyParsingFunction {
    public final int kind;

    public InsetsAndKeyParser(int i) {
        this.kind = i;
    }

    public static PdfDictionary newPair(String first, String second) {
        new PdfDictionary(first, true);
        return new PdfDictionary(second, true);
    }

    // Throws the checked exception without declaring it.
    public static void fail(String message) {
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void failWithCause(String message, Object value, Throwable cause) {
        throw new RuntimeException(new StringBuilder(message).append(value).toString(), cause);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 1:
                return HrMainActivity.applyWindowInsets(view, windowInsetsCompat);
            default:
                int i = TodoListDetailActivity.START_INDEX;
                Insets insets = windowInsetsCompat.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
        }
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public final CryptoKey parseKey(Serialization serialization, KeyAccessToken keyAccess) throws GeneralSecurityException {
        KeyInfo keyInfo = (KeyInfo) serialization;
        if (!keyInfo.keyId.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            ShowReportInsetsListener.fail("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
            return null;
        }
        try {
            XChaChaKeyProto keyProto = XChaChaKeyProto.parseFrom(keyInfo.keyValue, com.google.crypto.tink.shaded.protobuf.l.a());
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            XChaChaParameters.Variant variant = XChaChaProtoConverter.toVariant(keyInfo.variant);
            byte[] keyBytes = keyProto.getKeyValue().m();
            KeyAccessToken.check(keyAccess);
            return XChaChaKey.create(variant, SecureKeyHolder.fromBytes(keyBytes, keyAccess), keyInfo.idRequirement);
        } catch (com.google.crypto.tink.shaded.protobuf.t e) {
            fail("Parsing XChaCha20Poly1305Key failed");
            return null;
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public final Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        AesCmacKeyFormatProto format;
        SerializedParameters parameters = (SerializedParameters) serialization;
        if (!parameters.template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            SecurityFailures.failWith(parameters.template.getTypeUrl(), "Wrong type URL in call to AesCmacParameters.parseParameters: ");
            return null;
        }
        try {
            format = AesCmacKeyFormatProto.parseFrom(parameters.template.getValue(), com.google.crypto.tink.shaded.protobuf.l.a());
        } catch (com.google.crypto.tink.shaded.protobuf.t e) {
            ParseFailures.failWith("Parsing AesCmacParameters failed: ", e);
            return null;
        }

        AesCmacParams.Builder builder = new AesCmacParams.Builder();
        builder.keySize = null;
        builder.tagSize = null;
        builder.variant = AesCmacParams.Variant.DEFAULT;
        builder.setKeySize(format.getKeySize());
        builder.setTagSize(format.getParams().getTagSize());
        builder.variant = AesCmacProtoConverter.toVariant(parameters.template.getOutputPrefixType());
        return builder.build();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
