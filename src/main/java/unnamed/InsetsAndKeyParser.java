/*
 * Implements three separate callbacks in one class: a window-insets listener whose behavior is
 * chosen by the kind passed to the constructor, a Tink key parser that turns an XChaCha20Poly1305
 * serialization into a key, and a Tink parameters parser that builds AesCmacParameters from a key
 * template. kind affects only the insets path, and the two parsers ignore it. This class's fail
 * and failWithCause always throw, so the return null lines after them are never reached.
 */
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

    public static com.lowagie.text.pdf.PdfName newPair(String first, String second) {
        new com.lowagie.text.pdf.PdfName(first, true);
        return new com.lowagie.text.pdf.PdfName(second, true);
    }

    // Throws the checked exception without declaring it.
    public static void fail(String message) {
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Joins message and value into the exception text, keeps cause, and always throws.
     */
    public static void failWithCause(String message, Object value, Throwable cause) {
        throw new RuntimeException(new StringBuilder(message).append(value).toString(), cause);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // kind 1 delegates to HrMainActivity; every other value pads the view itself.
        switch (this.kind) {
            case 1:
                return HrMainActivity.applyWindowInsets(view, windowInsetsCompat);
            default:
                int i = TodoListDetailActivity.START_INDEX;
                // Pads the view by the insets for type mask 519 and returns the same insets
                // object, passing it on unchanged.
                Insets insets = windowInsetsCompat.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
        }
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public final com.google.crypto.tink.Key parseKey(Serialization serialization, com.google.crypto.tink.SecretKeyAccess keyAccess) throws GeneralSecurityException {
        // The cast assumes the serialization is a KeyInfo; any other type throws
        // ClassCastException.
        KeyInfo keyInfo = (KeyInfo) serialization;
        if (!keyInfo.keyId.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            ShowReportInsetsListener.fail("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
            return null;
        }
        try {
            com.google.crypto.tink.proto.XChaCha20Poly1305Key keyProto = com.google.crypto.tink.proto.XChaCha20Poly1305Key.parseFrom(keyInfo.keyValue, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
            // Keys of any version other than 0 are rejected before the key bytes are touched.
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            // The output-prefix variant and the ID requirement come from the serialization
            // wrapper, not from the key proto.
            com.google.crypto.tink.aead.XChaCha20Poly1305Parameters.Variant variant = XChaChaProtoConverter.toVariant(keyInfo.variant);
            byte[] keyBytes = keyProto.getKeyValue().toByteArray();
            // Access is checked before the raw bytes are wrapped in SecretBytes with that same
            // access token.
            com.google.crypto.tink.SecretKeyAccess.requireAccess(keyAccess);
            return com.google.crypto.tink.aead.XChaCha20Poly1305Key.create(variant, com.google.crypto.tink.util.SecretBytes.copyFrom(keyBytes, keyAccess), keyInfo.idRequirement);
        } catch (com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException e) {
            fail("Parsing XChaCha20Poly1305Key failed");
            return null;
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public final com.google.crypto.tink.Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        com.google.crypto.tink.proto.AesCmacKeyFormat format;
        // The cast assumes a ProtoParametersSerialization; the type URL check follows before the
        // proto is parsed.
        com.google.crypto.tink.internal.ProtoParametersSerialization parameters = (com.google.crypto.tink.internal.ProtoParametersSerialization) serialization;
        if (!parameters.getKeyTemplate().getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            fail("Wrong type URL in call to AesCmacParameters.parseParameters: " + parameters.getKeyTemplate().getTypeUrl());
            return null;
        }
        try {
            format = com.google.crypto.tink.proto.AesCmacKeyFormat.parseFrom(parameters.getKeyTemplate().getValue(), com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
        } catch (com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException e) {
            // The empty value adds nothing after the message, so the text reads "Parsing
            // AesCmacParameters failed: " and the protobuf exception is kept as the cause.
            failWithCause("Parsing AesCmacParameters failed: ", "", e);
            return null;
        }

        com.google.crypto.tink.mac.AesCmacParameters.Builder builder = com.google.crypto.tink.mac.AesCmacParameters.builder();
        builder.setKeySizeBytes(format.getKeySize());
        builder.setTagSizeBytes(format.getParams().getTagSize());
        // The variant is derived from the template's output prefix type, while the key and tag
        // sizes come from the parsed format proto.
        builder.setVariant(AesCmacProtoConverter.toVariant(parameters.getKeyTemplate().getOutputPrefixType()));
        return builder.build();
    }

    /**
     * The unchecked cast to the type parameter lets any Throwable, checked or not, escape without
     * a throws clause. The RuntimeException return type lets callers write "throw rethrow(...)" so
     * the compiler sees that the path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
