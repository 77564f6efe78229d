/*
 * Picks, once at class load, a way to create an instance of a class without running that class's
 * own constructors. The options are tried in order: Unsafe.allocateInstance,
 * ObjectStreamClass.newInstance with Object's constructor id, and ObjectInputStream.newInstance.
 * If all three fail, an UnsupportedInstantiator is used. Callers use the shared instance through
 * newInstance.
 */
package unnamed;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ObjectInstantiator {
   /**
    * Set exactly once in the static block and shared by all callers.
    */
   public static final ObjectInstantiator instance;

   static {
      ObjectInstantiator instantiator;
      try {
         // Each step reaches a hidden member by reflection, and any exception moves on to the next
         // option.
         Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
         Field theUnsafeField = unsafeClass.getDeclaredField("theUnsafe");
         theUnsafeField.setAccessible(true);
         Object unsafe = theUnsafeField.get(null);
         Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
         instantiator = new UnsafeInstantiator(allocateInstance, unsafe);
      } catch (Exception e) {
         try {
            Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
            getConstructorId.setAccessible(true);
            // The id belongs to Object's constructor, so newInstance runs only that constructor
            // and skips those of the target class.
            int constructorId = (Integer)getConstructorId.invoke(null, Object.class);
            Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
            newInstance.setAccessible(true);
            instantiator = new ObjectStreamClassInstantiator(constructorId, newInstance);
         } catch (Exception e1) {
            try {
               // Last reflective option, taking the target class and Class.class as arguments.
               Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
               newInstance.setAccessible(true);
               instantiator = new ObjectInputStreamInstantiator(newInstance);
            } catch (Exception e2) {
               // Reached only when all three reflective lookups have thrown.
               instantiator = new UnsupportedInstantiator();
            }
         }
      }
      instance = instantiator;
   }

   /**
    * The chosen strategy's reflective failures are passed to the caller as IllegalAccessException
    * or InvocationTargetException.
    */
   public abstract <T> T newInstance(Class<T> type) throws IllegalAccessException, InvocationTargetException;
}
