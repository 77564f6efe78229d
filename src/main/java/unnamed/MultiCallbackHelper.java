/*
 * Bundles three unrelated callbacks in one class: a Gson ObjectConstructor that produces empty
 * TreeMaps, a window insets listener that pads a view by its insets, and a Tink key parsing
 * function that turns a serialized ChaCha20Poly1305 key into a key object. A static helper builds
 * IllegalStateException messages by plain concatenation.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.Serialization;
import com.google.gson.internal.ObjectConstructor;
import com.weldazo.hrstudio.activity.SignActivity;

import java.security.GeneralSecurityException;
import java.util.TreeMap;

public final class MultiCallbackHelper implements KeyParser.KeyParsingFunction, ObjectConstructor, OnApplyWindowInsetsListener {
    public static void throwIllegalState(String fmt, Object msg, Object mode) {
        // The three parts are appended with no separator, so ("mode: ", 3, "x") gives "mode: 3x".
        throw new IllegalStateException(new StringBuilder(fmt).append(msg).append(mode).toString());
    }

    @Override
    public Object construct() {
        return new TreeMap();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int state = SignActivity.defaultValue;
        androidx.core.graphics.Insets navigationTypeInsets = windowInsets.getInsets(519);
        // Replaces any earlier padding with the insets of type mask 519. The insets are returned
        // unchanged, so views further down still receive them.
        view.setPadding(navigationTypeInsets.left, navigationTypeInsets.top, navigationTypeInsets.right, navigationTypeInsets.bottom);
        return windowInsets;
    }

    @Override
    public com.google.crypto.tink.Key parseKey(Serialization serialization, com.google.crypto.tink.SecretKeyAccess partialKeyAccess) throws GeneralSecurityException {
        KeyInfo keyInfo = (KeyInfo) serialization;
        if (!keyInfo.keyId.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            ShowReportInsetsListener.fail("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
            return null;
        }

        try {
            com.google.crypto.tink.proto.ChaCha20Poly1305Key chachaKeyInfo = com.google.crypto.tink.proto.ChaCha20Poly1305Key.parseFrom(keyInfo.keyValue, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
            if (chachaKeyInfo.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }

            // The variant comes from the serialization's output prefix, and the ID requirement is
            // passed to the key unchanged.
            com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant variant = ChaChaVariantMapper.fromOutputPrefix(keyInfo.variant);
            byte[] rawKeyBytes = chachaKeyInfo.getKeyValue().toByteArray();
            // Access is checked before the secret bytes are wrapped, so a call without
            // SecretKeyAccess fails before any key object is created.
            com.google.crypto.tink.SecretKeyAccess.requireAccess(partialKeyAccess);
            com.google.crypto.tink.util.SecretBytes keyBytes = com.google.crypto.tink.util.SecretBytes.copyFrom(rawKeyBytes, partialKeyAccess);
            return com.google.crypto.tink.aead.ChaCha20Poly1305Key.create(variant, keyBytes, keyInfo.idRequirement);
        } catch (com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException e) {
            InsetsAndKeyParser.fail("Parsing ChaCha20Poly1305Key failed");
            return null;
        }
    }
}
