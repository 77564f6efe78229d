/*
 * Kotlin zero-argument function whose invoke always returns Boolean.FALSE; its shared instance is
 * built with arity 0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AlwaysFalse extends kotlin.jvm.internal.Lambda implements Function0 {
   public static final AlwaysFalse instance = new AlwaysFalse(0);

   @Override
   public final Object invoke() {
      return Boolean.FALSE;
   }

   public AlwaysFalse(int arity) {
      super(arity);
   }
}
