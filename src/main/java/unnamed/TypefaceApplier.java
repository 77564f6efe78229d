/*
 * Font-load callback that passes the loaded typeface to its helper and triggers a recalculation
 * only when updateTypeface reports a change.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.resources.CancelableFontCallback;

public final class TypefaceApplier implements CancelableFontCallback.ApplyFont
{
    public final TypefaceTextHelper owner;

    public TypefaceApplier(TypefaceTextHelper owner)
    {
        this.owner = owner;
    }

    @Override
    public final void apply(Typeface typeface)
    {
        final TypefaceTextHelper owner = this.owner;
        if (owner.updateTypeface(typeface)) {
            owner.recalculate(false);
        }
    }
}
