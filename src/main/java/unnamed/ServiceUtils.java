/*
 * Static helpers that check a package through the package manager. isServiceEnabled reports
 * whether a package's enabled setting allows it to run. queryServiceInfo returns the first service
 * that matches an intent, or throws a ResultCodeException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.gaa.sdk.base.Logger;

public final class ServiceUtils {
    public static boolean isServiceEnabled(Context context, String packageName) {
        try {
            int applicationEnabledSetting = context.getPackageManager().getApplicationEnabledSetting(packageName);
            Logger.c("Utils", "Service enabled state value is: " + applicationEnabledSetting);
            // Only the default (0) and enabled (1) settings count as enabled; the disabled
            // settings, 2 and above, return false.
            return applicationEnabledSetting <= 1;
        } catch (Exception e) {
            // Any failure, such as a package name the package manager does not know, is treated as
            // enabled.
            return true;
        }
    }

    public static ResolveInfo queryServiceInfo(Context context, Intent serviceIntent) throws ResultCodeException {
        try {
            // When no service matches, get(0) on the empty list throws, and the catch below turns
            // that into the same exception as any other failure.
            ResolveInfo resolveInfo = context.getPackageManager().queryIntentServices(serviceIntent, 0).get(0);
            Logger.c("Utils", "queryIntentService() - packageName: " + resolveInfo.serviceInfo.packageName);
            Logger.c("Utils", "queryIntentService() - className: " + resolveInfo.serviceInfo.name);
            return resolveInfo;
        } catch (Exception e) {
            throw new ResultCodeException(10000);
        }
    }
}
