/*
 * Creates one shared ValueHolder at class load, built around a fresh ValueProvider.
 */
package unnamed;

public final class SingletonHolder {
   public static final ValueHolder instance;

   static {
      ValueProvider provider = new ValueProvider();
      instance = new ValueHolder<>(provider);
   }
}
