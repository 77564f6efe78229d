// Stand-in for Material's ResourcesLoaderUtils as the Material fragments in unnamed call it: adds a resources loader with the given colour values to the context.
package unnamed;

import android.content.Context;

import com.google.android.material.color.ResourcesLoaderBridge;

import java.util.Map;

public final class ColorResourcesInstaller {
    private ColorResourcesInstaller() {
    }

    public static boolean install(Context context, Map<Integer, Integer> colorResourceIdsToColorValues) {
        return ResourcesLoaderBridge.addResourcesLoaderToContext(context, colorResourceIdsToColorValues);
    }
}
