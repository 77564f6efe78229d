// Stand-in for an unidentified internal that ConfigRepository in unnamed uses under a renamed name: the default configuration.
package unnamed;

public final class DefaultConfig {
    public static final DefaultConfig DEFAULT = new DefaultConfig();

    private DefaultConfig() {
    }
}
