// Stand-in for the SDK-extension check that the Glide fragments in unnamed call: the extension version of Android R (SdkExtensions).
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class ExtensionVersion {
    private ExtensionVersion() {
    }

    public static int get() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return 0;
        }
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
