// Stand-in for Tink's proto enum OutputPrefixType, which the fragments and the app's ChaChaVariantMapper in unnamed call under this renamed name.
package unnamed;

public enum OutputPrefixVariant {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY
}
