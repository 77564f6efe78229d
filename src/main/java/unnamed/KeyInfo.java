/*
 * An immutable record of a key's id, value, output prefix type, variant and optional id
 * requirement. The create factory requires that a RAW variant have no id requirement and any other
 * variant have one. The object identifier is derived once from keyId in the constructor.
 */
package unnamed;

import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.errorprone.annotations.Immutable;

import javax.annotation.Nullable;

@Immutable
public final class KeyInfo implements Serialization {

  public final String keyId;
  /**
   * Derived from keyId once, and returned as is by getObjectIdentifier.
   */
  public final com.google.crypto.tink.util.Bytes objectIdentifier;
  public final ByteString keyValue;

  public final com.google.crypto.tink.proto.b.b_2 outputPrefixType;
  /**
   * Only this field, not outputPrefixType, decides which idRequirement create accepts.
   */
  public final OutputPrefixVariant variant;

  @Nullable
  public final Integer idRequirement;

  public KeyInfo(
      String keyId,
      ByteString value,
      com.google.crypto.tink.proto.b.b_2 outputPrefixType,
      OutputPrefixVariant variant,
      @Nullable Integer idRequirement) {
    this.keyId = keyId;
    // Converts keyId through Tink's printable-ASCII conversion, so an unusable id fails at
    // construction.
    this.objectIdentifier = com.google.crypto.tink.internal.Util.toBytesFromPrintableAscii(keyId);
    this.keyValue = value;
    this.outputPrefixType = outputPrefixType;
    this.variant = variant;
    this.idRequirement = idRequirement;
  }

  /**
   * Factory method to create a new KeyInfo. This factory method ensures that idRequirement and
   * output prefix type have the proper combinations.
   */
  public static KeyInfo create(
      String keyId,
      ByteString value,
      com.google.crypto.tink.proto.b.b_2 outputPrefixType,
      OutputPrefixVariant variant,
      @Nullable Integer idRequirement) {
    // For example, RAW with idRequirement 5, or any other variant with null, calls fail; if fail
    // returns, create returns null.
    if (variant == OutputPrefixVariant.RAW) {
      if (idRequirement != null) {
        InsetsAndKeyParser.fail("Keys with output prefix type raw should not have an id requirement.");
        return null;
      }
    } else {
      if (idRequirement == null) {
        InsetsAndKeyParser.fail(
            "Keys with output prefix type different from raw should have an id requirement.");
        return null;
      }
    }
    return new KeyInfo(keyId, value, outputPrefixType, variant, idRequirement);
  }

  @Override
  public final com.google.crypto.tink.util.Bytes getObjectIdentifier() {
    return objectIdentifier;
  }
}
