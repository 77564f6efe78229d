// Stand-in for Tink's proto class KeyData, whose nested enum KeyMaterialType the fragments in unnamed name under the shrunk names b and b_2.
package com.google.crypto.tink.proto;

public final class b {
    private b() {
    }

    public enum b_2 {
        UNKNOWN_KEYMATERIAL,
        SYMMETRIC,
        ASYMMETRIC_PRIVATE,
        ASYMMETRIC_PUBLIC,
        REMOTE
    }
}
