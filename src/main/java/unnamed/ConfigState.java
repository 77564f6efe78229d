/*
 * Counter subclass whose instances start with count 2, subCount 0 and mode INITIAL.
 */
package unnamed;

public final class ConfigState extends Counter {
    public int subCount = 0;
    public ConfigMode mode = ConfigMode.INITIAL;

    public ConfigState() {
        this.count = 2;
    }
}
