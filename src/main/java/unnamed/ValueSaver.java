/*
 * Saver function that ignores the SaverScope and returns the value field of the given
 * SaveableValue.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class ValueSaver implements Function2
{
   @Override // kotlin.jvm.functions.Function2
   public final Object invoke(Object value, Object primitive)
   {
      SaverScope listSaver = (SaverScope) value;
      return ((SaveableValue) primitive).value;
   }
}
