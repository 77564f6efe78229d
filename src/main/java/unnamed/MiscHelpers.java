/*
 * Groups small static helpers for throwing errors, checking modifiers and logging. The class also
 * acts as a Gson object constructor that yields empty ArrayLists, and as an insets listener that
 * pads a view by the system bar insets.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.measurement.internal.zzic;
import com.google.gson.internal.ObjectConstructor;
import com.weldazo.hrstudio.activity.PermissionLayoutActivity;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public final class MiscHelpers implements ObjectConstructor, OnApplyWindowInsetsListener {
    public static Placeholder createNonNull(String name) {
        NullCheck.check(name);
        return new Placeholder();
    }

    public static void throwIndexError(int value, int index) {
        // The int is cast to char, so a value of 65 appears as 'A' in the message.
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) value) + " at index " + index);
    }

    public static void logError(zzic zzicVar, String string) {
        zzicVar.zzaV().zze().zza(string);
    }

    public static void throwStateError(String value1, Object value2, Object value3, Object value4) {
        String message = new StringBuilder(value1)
                .append(value2)
                .append(value3)
                .append(value4).toString();
        throw new IllegalStateException(message.toString());
    }

    public static boolean isPublic(Method member) {
        // Dereferences member so that a null argument throws NullPointerException before the
        // modifier check.
        member.getClass();
        return Modifier.isPublic(member.getModifiers());
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        return new ArrayList();
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int flag = PermissionLayoutActivity.DEFAULT_FLAG;

        // The view's padding is set to the status and navigation bar insets so its content is not
        // drawn beneath them, and the insets are returned unchanged.
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(
                insets.left,
                insets.top,
                insets.right,
                insets.bottom
        );

        return windowInsets;
    }
}
