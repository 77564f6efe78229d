// Stand-in for a Compose ui singleton that a fragment in unnamed holds under the renamed name SettingsProvider; no member of it is called.
package unnamed;

public final class SettingsProvider {
    public static final SettingsProvider INSTANCE = new SettingsProvider();

    private SettingsProvider() {
    }
}
