/*
 * Converts window-extensions layout data into androidx.window.layout values. mapWindowLayout
 * measures the current window, then mapDisplayFeatures keeps each FoldingFeature that
 * mapFoldingFeature accepts and drops every other feature. mapSupportedPostures reports whether
 * the half-opened posture is supported. A null return marks an unsupported platform or a rejected
 * feature.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import androidx.window.extensions.layout.DisplayFeature;
import androidx.window.extensions.layout.DisplayFoldFeature;
import androidx.window.extensions.layout.FoldingFeature;
import androidx.window.extensions.layout.SupportedWindowFeatures;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class WindowLayoutMapper {
    public static DisplayFeatureInfo mapDisplayFeatures(WindowMetricsInfo windowMetrics, WindowLayoutInfo windowLayoutInfo) {
        List<DisplayFeature> displayFeatures = windowLayoutInfo.getDisplayFeatures();
        ArrayList arrayList = new ArrayList();
        for (DisplayFeature displayFeature : displayFeatures) {
            // Non-folding features map to null and are skipped, so the result may hold fewer
            // entries than the input, or none.
            androidx.window.layout.a mapFoldingFeature = displayFeature instanceof FoldingFeature ? mapFoldingFeature(windowMetrics, (FoldingFeature) displayFeature) : null;
            if (mapFoldingFeature != null) {
                arrayList.add(mapFoldingFeature);
            }
        }
        return new DisplayFeatureInfo(arrayList);
    }

    public static androidx.window.layout.a mapFoldingFeature(WindowMetricsInfo windowMetrics, FoldingFeature foldingFeature) {
        androidx.window.layout.a.a_2 hardwareType;
        int type = foldingFeature.getType();
        // Feature type 1 maps to a_2.b and type 2 to a_2.c; any other type rejects the feature.
        if (type == 1) {
            hardwareType = androidx.window.layout.a.a_2.b;
        } else if (type != 2) {
            return null;
        } else {
            hardwareType = androidx.window.layout.a.a_2.c;
        }
        int state = foldingFeature.getState();
        androidx.window.layout.FoldingFeature.c featureState;
        // State works the same way: 1 maps to c.b, 2 to c.c, and anything else rejects the
        // feature.
        if (state == 1) {
            featureState = androidx.window.layout.FoldingFeature.c.b;
        } else if (state != 2) {
            return null;
        } else {
            featureState = androidx.window.layout.FoldingFeature.c.c;
        }
        FeatureBounds bounds = new FeatureBounds(Objects.requireNonNull(foldingFeature.getBounds()));
        Rect windowBounds = windowMetrics.bounds.toRect();
        // Only non-empty features that span the window's full width or height without covering all of it
        if (!((bounds.height() == 0 && bounds.width() == 0) || !(bounds.width() == windowBounds.width() || bounds.height() == windowBounds.height()) || (bounds.width() < windowBounds.width() && bounds.height() < windowBounds.height()) || (bounds.width() == windowBounds.width() && bounds.height() == windowBounds.height()))) {
            // In a 1000×2000 window a 1000×0 fold is accepted, since its width matches and it is
            // not 0×0, while 0×0, 500×500 and 1000×2000 bounds all return null.
            return new androidx.window.layout.a(new FeatureBounds(Objects.requireNonNull(foldingFeature.getBounds())), hardwareType, featureState);
        }
        return null;
    }

    public static DisplayFeatureInfo mapWindowLayout(Context context, WindowLayoutInfo windowLayoutInfo) {
        MetricsCalculator calculator = new MetricsCalculator();
        // From API 30 any context can be measured.
        if (Build.VERSION.SDK_INT >= 30) {
            return mapDisplayFeatures(calculator.computeCurrentWindowMetrics(context), windowLayoutInfo);
        }
        // On API 29 only an Activity can be measured; an application context there, or any context
        // below API 29, falls through.
        if (Build.VERSION.SDK_INT >= 29 && (context instanceof Activity)) {
            return mapDisplayFeatures(calculator.computeCurrentWindowMetrics((Activity) context), windowLayoutInfo);
        }
        // The message goes to NameFormatter.reportUnsupported, and the method returns null instead
        // of a feature list.
        NameFormatter.reportUnsupported("Display Features are only supported after Q. Display features for non-Activity contexts are not expected to be reported on devices running Q.");
        return null;
    }

    public static List mapSupportedPostures(SupportedWindowFeatures supportedWindowFeatures) {
        List displayFoldFeatures = supportedWindowFeatures.getDisplayFoldFeatures();
        if (!displayFoldFeatures.isEmpty()) {
            Iterator iterator = displayFoldFeatures.iterator();
            while (iterator.hasNext()) {
                // The first fold feature with property 1 makes the result a one-item HALF_OPENED
                // list; when there is none, including an empty list, EmptyItems.INSTANCE is
                // returned.
                if (((DisplayFoldFeature) iterator.next()).hasProperties(new int[]{1})) {
                    return CollectionUtils.listOf(PostureSupport.HALF_OPENED);
                }
            }
        }
        return EmptyItems.INSTANCE;
    }
}
