/*
 * Function that casts its argument to a coroutine context element and returns whatever k.a.a
 * returns for it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class ContextElementMapper implements Function1 {
   @Override
   public final Object invoke(Object element) {
      return kotlinx.coroutines.k.a.a((CoroutineContext.Element)element);
   }
}
