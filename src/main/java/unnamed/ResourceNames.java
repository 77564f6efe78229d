/*
 * Turns a resource id into its entry name. It maps -1 to "UNKNOWN" and any lookup exception to
 * LoginStateStore.join(resourceId, "?").
 */
package unnamed;

import android.content.Context;

public final class ResourceNames {
    public static String getResourceEntryNameOrDefault(Context context, int resourceId) {
        try {

            if (resourceId == -1) {
                return "UNKNOWN";
            }

            return context.getResources().getResourceEntryName(resourceId);
        } catch (Exception e) {
            return LoginStateStore.join(resourceId, "?");
        }
    }
}
