/*
 * Eagerly created singleton holding the default configuration; building it also creates the
 * LazyRegistry singleton when none exists yet.
 */
package unnamed;

public final class ConfigRepository {
    public static final ConfigRepository instance = new ConfigRepository();
    public final DefaultConfig config;

    public ConfigRepository() {
        DefaultConfig defaultConfig = DefaultConfig.DEFAULT;
        // Make sure the registry singleton exists.
        if (LazyRegistry.instance == null) {
            LazyRegistry.instance = new LazyRegistry();
        }
        this.config = defaultConfig;
    }
}
