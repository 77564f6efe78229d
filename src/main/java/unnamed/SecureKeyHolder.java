/*
 * Holder of raw key bytes as a Tink Bytes value. Both creating it and reading the bytes back
 * require a non-null SecretKeyAccess token.
 */
package unnamed;

import android.content.Context;

import com.google.errorprone.annotations.Immutable;

@Immutable
public final class SecureKeyHolder {
    public static SecureKeyHolder instance;
    public static Context appContext;
    public Object key;

    public static SecureKeyHolder fromBytes(byte[] bytes, com.google.crypto.tink.SecretKeyAccess keyAccess) {
        if (keyAccess != null) {
            com.google.crypto.tink.util.Bytes keyBytes = com.google.crypto.tink.util.Bytes.copyFrom(bytes);
            SecureKeyHolder instance = new SecureKeyHolder();
            instance.key = keyBytes;
            return instance;
        }
        // With a null token, ErrorHelper.raise gets the message, and null is returned if raise
        // returns.
        ErrorHelper.raise("SecretKeyAccess required");
        return null;
    }

    public byte[] getKeyBytes(com.google.crypto.tink.SecretKeyAccess keyAccess) {
        if (keyAccess != null) {
            // key is set only by fromBytes, so a holder made with the plain constructor has a null
            // key here.
            return ((com.google.crypto.tink.util.Bytes) this.key).toByteArray();
        }
        ErrorHelper.raise("SecretKeyAccess required");
        return null;
    }
}
