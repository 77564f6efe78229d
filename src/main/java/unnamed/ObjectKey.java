/*
 * Glide cache key wrapping any non-null object. Equality and hashing delegate to the object, and
 * the disk cache key is the object's toString encoded in Key.CHARSET.
 */
package unnamed;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
   public final Object object;

   public ObjectKey(Object object) {
      Preconditions.checkNotNull(object, "Argument must not be null");
      this.object = object;
   }

   @Override
   public final boolean equals(Object o) {
      if (!(o instanceof ObjectKey)) {
         return false;
      } else {
         ObjectKey other = (ObjectKey)o;
         return this.object.equals(other.object);
      }
   }

   @Override
   public final int hashCode() {
      return this.object.hashCode();
   }

   @Override
   public final String toString() {
      return "ObjectKey{object=" + this.object + "}";
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest messageDigest) {
      // Only toString reaches the digest, so two objects that are unequal but print the same share
      // one disk cache entry.
      messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
   }
}
