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

/**
 * One class serves three unrelated callbacks: map construction, inset padding and ChaCha20Poly1305
 * key parsing.
 */
public final class MultiCallbackHelper implements KeyParser.KeyParsingFunction, ObjectConstructor, OnApplyWindowInsetsListener {
    public static void throwIllegalState(String fmt, Object msg, Object mode) {
        // The three parts are joined with no separators.
        throw new IllegalStateException(new StringBuilder(fmt).append(msg).append(mode).toString());
    }

    @Override
    public Object construct() {
        // Each call returns a new, empty TreeMap.
        return new TreeMap();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int state = SignActivity.state;
        Insets2 navigationTypeInsets = windowInsets.a.g(519);
        // The view is padded by these insets, and the insets are returned unchanged so later
        // listeners still see them.
        view.setPadding(navigationTypeInsets.left, navigationTypeInsets.top, navigationTypeInsets.right, navigationTypeInsets.bottom);
        return windowInsets;
    }

    @Override
    public ParsedKey parseKey(Serialization serialization, KeyAccessToken partialKeyAccess) throws GeneralSecurityException {
        KeyInfo keyInfo = (KeyInfo) serialization;
        // The type URL must match exactly. Otherwise it fails and returns null.
        if (!keyInfo.keyId.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            ShowReportInsetsListener.fail("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
            return null;
        }

        try {
            KeysetProto chachaKeyInfo = KeysetProto.parseFrom(keyInfo.keyValue, com.google.crypto.tink.shaded.protobuf.l.a());
            // Keys of any version other than 0 are rejected.
            if (chachaKeyInfo.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }

            ChaChaParameters.Variant variant = ChaChaVariantMapper.fromOutputPrefix(keyInfo.variant);
            byte[] rawKeyBytes = chachaKeyInfo.getKeyValue().m();
            // Access is checked before the raw key bytes are wrapped.
            KeyAccessToken.requireAccess(partialKeyAccess);
            SecureKeyHolder keyBytes = SecureKeyHolder.fromBytes(rawKeyBytes, partialKeyAccess);
            return ChaChaKeyFactory.create(variant, keyBytes, keyInfo.idRequirement);
        } catch (com.google.crypto.tink.shaded.protobuf.t e) {
            InsetsAndKeyParser.fail("Parsing ChaCha20Poly1305Key failed");
            return null;
        }
    }
}
