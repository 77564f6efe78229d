/*
 * Applies a set of color resource overrides together with the personalized-colors theme overlay.
 * This is done either in place on an existing context or on a new wrapping context, and a single
 * shared instance is held in InstanceHolder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;

import com.google.android.material.color.ColorResourcesOverride;
import com.weldazo.hrstudio.R;

import java.util.Map;

public final class PersonalizedColorsOverride implements ColorResourcesOverride {
    @Override
    public final boolean applyIfPossible(Context context, Map<Integer, Integer> resourceOverrides) {
        // Theme overlays are applied only after the install succeeds, so a failed install leaves
        // every theme untouched.
        if (!ColorResourcesInstaller.install(context, resourceOverrides)) {return false;}

        context.getTheme().applyStyle(R.style.ThemeOverlay_Material3_PersonalizedColors, true);
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            Resources.Theme theme = null;
            if (window != null) {
                // peekDecorView returns null instead of creating the decor view, so an Activity
                // without a decor view yet has only its own theme changed.
                View decor_view = window.peekDecorView();
                if (decor_view != null) {
                    Context c = decor_view.getContext();
                    if (c != null) {
                        theme = c.getTheme();
                    }
                }
            }

            if (theme != null) {
                theme.applyStyle(R.style.ThemeOverlay_Material3_PersonalizedColors, true);
            }
        }

        return true;
    }

    @Override
    public final Context wrapContextIfPossible(Context context, Map<Integer, Integer> resourceOverrides) {
        ContextThemeWrapper c = new ContextThemeWrapper(context, R.style.ThemeOverlay_Material3_PersonalizedColors);
        // The empty override configuration gives the wrapper its own Resources, so installing the
        // overrides into it leaves the original context's resources alone. It has to be set before
        // anything reads the wrapper's resources.
        c.applyOverrideConfiguration(new Configuration());

        if (ColorResourcesInstaller.install(c, resourceOverrides)) {
            return c;
        }

        return context;
    }

    public static final class InstanceHolder {
        public static final PersonalizedColorsOverride INSTANCE = new PersonalizedColorsOverride();
    }
}
