/*
 * Holds a SizeLimitedCache built with 500L and defines Key2, a pooled key whose equality and hash
 * come from the value it wraps.
 */
package unnamed;

import java.util.ArrayDeque;

public final class LruKeyCache<A, B>
{
   public final SizeLimitedCache cache = new SizeLimitedCache(500L);

   public static final class Key2<A>
   {
      public static final ArrayDeque keyPool = new ArrayDeque(0);
      public A value;

      /**
       * Reuses a pooled Key2 when the pool has one and allocates otherwise; only the poll is
       * synchronized, and the value is overwritten so a reused key carries no old value.
       */
      public static Key2 get(CacheableModel value)
      {
         Key2 key2;
         ArrayDeque arrayDeque = keyPool;
         synchronized (arrayDeque)
         {
            key2 = (Key2) arrayDeque.poll();
         }
         if (key2 == null)
         {
            key2 = new Key2();
         }
         key2.value = value;
         return key2;
      }

      public final boolean equals(Object obj)
      {
         if (obj instanceof Key2)
         {
            // Throws NullPointerException when this key's value is null.
            if (this.value.equals(((Key2) obj).value))
            {
               return true;
            }
            return false;
         }
         return false;
      }

      public final int hashCode()
      {
         return this.value.hashCode();
      }
   }
}
