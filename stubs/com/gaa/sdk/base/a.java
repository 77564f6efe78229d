/*
 * Stand-in for the ONE store (GAA) SDK's install-state check of a store package (shipped
 * obfuscated as class a, its state enum as a_2).
 * Why: the ONE store SDK is not served by any registry. Asks the package manager.
 */
package com.gaa.sdk.base;

import android.content.Context;
import android.content.pm.PackageManager;

public final class a {
    public enum a_2 {
        INSTALLED,
        NOT_INSTALLED
    }

    private a() {
    }

    public static a_2 a(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return a_2.INSTALLED;
        } catch (PackageManager.NameNotFoundException e) {
            return a_2.NOT_INSTALLED;
        }
    }
}
