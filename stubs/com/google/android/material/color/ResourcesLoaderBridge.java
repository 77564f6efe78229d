// Stand-in bridge to Material's package-private ResourcesLoaderUtils, for the Material fragment in unnamed that installs colour resources (see unnamed.ColorResourcesInstaller).
package com.google.android.material.color;

import android.content.Context;

import java.util.Map;

public final class ResourcesLoaderBridge {
    private ResourcesLoaderBridge() {
    }

    public static boolean addResourcesLoaderToContext(Context context, Map<Integer, Integer> colorResourceIdsToColorValues) {
        return ResourcesLoaderUtils.addResourcesLoaderToContext(context, colorResourceIdsToColorValues);
    }
}
