// Stand-in for an unidentified internal that ConfigRepository in unnamed creates once under a renamed name: the registry singleton.
package unnamed;

public final class LazyRegistry {
    public static LazyRegistry instance;
}
