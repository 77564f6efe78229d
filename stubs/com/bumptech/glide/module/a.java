// Stand-in for Glide's AppGlideModule under the shrunk name the Glide fragments in unnamed use; they only take it as a parameter.
package com.bumptech.glide.module;

public abstract class a extends AppGlideModule {
}
