/*
 * Lazily gives each Class its own fresh CachedValue, created on first lookup.
 */
package unnamed;

public final class SharedClassValue<T> extends ClassValue {

    @Override // java.lang.ClassValue
    public final Object computeValue(Class cls) {
        cls.getClass();
        return new CachedValue();
    }
}
