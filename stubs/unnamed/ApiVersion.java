// Stand-in for window's ExtensionsUtil (the vendor API level of the device's window extensions), which the fragments in
// unnamed read under a renamed name. The level is 0 when the device has no window extensions.
package unnamed;

public final class ApiVersion {
    public static final ApiVersion INSTANCE = new ApiVersion();

    private ApiVersion() {
    }

    public static int getVersion() {
        try {
            Class<?> provider = Class.forName("androidx.window.extensions.WindowExtensionsProvider");
            Object extensions = provider.getMethod("getWindowExtensions").invoke(null);
            return (Integer) extensions.getClass().getMethod("getVendorApiLevel").invoke(extensions);
        } catch (Throwable noExtensions) {
            return 0;
        }
    }
}
