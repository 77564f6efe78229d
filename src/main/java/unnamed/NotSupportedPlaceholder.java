package unnamed;

/**
 * Holds no state, and its toString never returns a value.
 */
public final class NotSupportedPlaceholder {
   // Always fails with a NullPointerException.
   @Override
   public final String toString() {
      throw null;
   }
}
