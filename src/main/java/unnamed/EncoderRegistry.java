/*
 * Finds a ResourceEncoder for a resource class by scanning a list of (class, encoder) entries
 * while holding the instance lock.
 */
package unnamed;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;

public final class EncoderRegistry {
  public final ArrayList entries = new ArrayList<>();

  public final <Z> ResourceEncoder<Z> getEncoder(Class<Z> resourceClass) {
    synchronized (this) {
      int size = this.entries.size();
      for (int i = 0; i < size; ++i) {
        Entry entry = (Entry) this.entries.get(i);
        // The first entry in list order whose class equals or is a supertype of the requested
        // class wins, so an earlier Object entry would shadow later, more specific ones.
        if (entry.dataClass.isAssignableFrom(resourceClass)) {
          return entry.encoder;
        }
      }

      // Reached when no entry matches, including when the list is empty.
      return null;
    }
  }

  public static final class Entry<T> {
    public final Class<T> dataClass;
    public final ResourceEncoder<T> encoder;

    public Entry(Class<T> dataClass, ResourceEncoder<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }
  }
}
