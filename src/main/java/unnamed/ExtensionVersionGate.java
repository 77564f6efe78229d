/*
 * Base class that reads the device's extension version once, in its constructor. Subclasses then
 * guard API calls by checking that version against a minimum or against an inclusive range.
 */
package unnamed;

public abstract class ExtensionVersionGate
{
    public final int extensionVersion;

    public ExtensionVersionGate()
    {
        ApiVersion.INSTANCE.getClass();
        extensionVersion = ApiVersion.getVersion();
    }

    public final void requireVersionAtLeast(int minVersion)
    {
        final int extension = extensionVersion;
        // Equal versions pass: requiring 3 on a device at 3 returns normally.
        if (extension >= minVersion) {
            return;
        }
        UnsupportedErrors.raise(DebugLogger.format("This API requires extension version ", minVersion, extension, ", but the device is on "));
    }

    public final void requireVersionInRange(VersionRange range)
    {
        int start = range.start;
        int end = range.end;
        final int extension = extensionVersion;
        // Both bounds are inclusive: with range 2..4, versions 2, 3 and 4 pass, while 1 or 5 throw
        // UnsupportedOperationException.
        if (start > extension || extension > end) {
            throw new UnsupportedOperationException("This API requires extension version " + range + ", but the device is on " + extension);
        }
    }
}
