/*
 * Zero-argument function that reads SharedInstanceHolder.instance and always returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NullResultFunction implements Function0
{
   @Override // kotlin.jvm.functions.Function0
   public final Object invoke()
   {
      SharedValue instance = SharedInstanceHolder.instance;
      return null;
   }
}
