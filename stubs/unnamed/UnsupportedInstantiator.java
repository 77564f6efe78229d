// Stand-in for Gson's fallback allocator, which ObjectInstantiator in unnamed creates under a renamed name when the runtime allows no other way.
package unnamed;

public final class UnsupportedInstantiator extends ObjectInstantiator {
    @Override
    public <T> T newInstance(Class<T> type) {
        throw new UnsupportedOperationException("Cannot allocate " + type + ". Usage of JDK sun.misc.Unsafe is enabled, but it could not be used. Make sure your runtime is configured correctly.");
    }
}
