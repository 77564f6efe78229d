/*
 * Turns a base timeout plus content flags into the accessibility-recommended timeout using the
 * system accessibility service fetched once in the constructor. On API 29 and later the platform
 * computes the value, and an answer of Integer.MAX_VALUE becomes Long.MAX_VALUE. Older releases
 * keep the base timeout unless the content has controls and touch exploration is on.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.compose.ui.platform.AccessibilityManager;

public final class AndroidAccessibilityManager implements AccessibilityManager {
    public final android.view.accessibility.AccessibilityManager accessibilityManager;

    public AndroidAccessibilityManager(Context context) {
        Object systemService = context.getSystemService("accessibility");
        // Calling getClass() on a null service throws NullPointerException, so the field is never
        // null after construction.
        systemService.getClass();
        this.accessibilityManager = (android.view.accessibility.AccessibilityManager) systemService;
    }

    @Override // androidx.compose.ui.platform.AccessibilityManager
    public final long calculateRecommendedTimeoutMillis(long originalTimeout, boolean containsIcons, boolean containsText, boolean containsControls) {
        int intValue = containsIcons ? 1 : 0;

        // Values at or above Integer.MAX_VALUE are returned untouched, because the API 29 call
        // takes an int and the cast would wrap.
        if (originalTimeout >= 2147483647L) {
            return originalTimeout;
        }

        if (containsText) {
            // Bits follow the platform content flags: icons 1, text 2, controls 4. For example,
            // text plus controls gives 6.
            intValue |= 2;
        }

        if (containsControls) {
            intValue |= 4;
        }

        if (Build.VERSION.SDK_INT >= 29) {
            int recommendedTimeoutMillis = androidx.compose.ui.platform.Api29Impl.INSTANCE.getRecommendedTimeoutMillis(this.accessibilityManager, (int) originalTimeout, intValue);

            if (recommendedTimeoutMillis != Integer.MAX_VALUE) {
                return recommendedTimeoutMillis;
            }
        } else if (!containsControls || !this.accessibilityManager.isTouchExplorationEnabled()) {
            return originalTimeout;
        }

        return Long.MAX_VALUE;
    }
}
