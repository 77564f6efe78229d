/*
 * Exception type that passes a fragment and a message straight to FragmentRuntimeException.
 */
package unnamed;

public final class FragmentStringPair extends FragmentRuntimeException {
   public FragmentStringPair(androidx.fragment.app.e fragment, String message) {
      super(fragment, message);
   }
}
