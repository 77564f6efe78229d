package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;

/**
 * Shows a request error that is not a connection failure as a toast of its text.
 */
public final class ErrorToaster {
    private ErrorToaster() {
    }

    public static void show(VolleyError error, Context context, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, String.valueOf(error), duration).show();
    }
}
