// Stand-in for Glide's package-private RegistryFactory under the shrunk name the Glide fragments in unnamed call: builds and fills the registry with the given modules and the app's own module.
package com.bumptech.glide;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.module.GlideModule;

import java.util.List;

public final class c {
    private c() {
    }

    public static Registry a(Glide glide, List<GlideModule> modules, AppGlideModule annotationGeneratedModule) {
        return RegistryFactory.createAndInitRegistry(glide, modules, annotationGeneratedModule);
    }
}
