/*
 * Value holder for a list of display features whose equality, hash code and string form all follow
 * the list's own.
 */
package unnamed;

import androidx.window.layout.DisplayFeature;

import java.util.List;

public final class DisplayFeatureInfo {
    public final List<DisplayFeature> displayFeatures;

    public DisplayFeatureInfo(List<? extends DisplayFeature> displayFeatures) {
        // The caller's list is kept by reference, so later changes to that list show through this
        // object.
        this.displayFeatures = (List<DisplayFeature>) displayFeatures;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Only an object of exactly this class can compare equal.
        if (o == null || !DisplayFeatureInfo.class.equals(o.getClass())) {
            return false;
        }

        DisplayFeatureInfo display_feature_info = (DisplayFeatureInfo) o;
        return displayFeatures.equals(display_feature_info.displayFeatures);
    }

    @Override
    public final int hashCode() {
        return displayFeatures.hashCode();
    }

    @Override
    public final String toString() {
        // Prints like WindowLayoutInfo{ DisplayFeatures[a, b] }, with no limit on the number of
        // features shown.
        return kotlin.collections.CollectionsKt.joinToString(displayFeatures, ", ", "WindowLayoutInfo{ DisplayFeatures[", "] }", -1, "...", null);
    }
}
