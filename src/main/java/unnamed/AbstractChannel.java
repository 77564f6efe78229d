/*
 * Abstract base that declares a value getter, a method that registers a keyed callback and returns
 * a channel, and a write of a byte range; both constructors do nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class AbstractChannel {
   public AbstractChannel() {
   }

   public abstract Object getValue();

   public abstract AbstractChannel withCallback(String key, Function1 callback);

   public abstract void write(int offset, int length, byte[] bytes);

   public AbstractChannel(int ignored) {
   }
}
