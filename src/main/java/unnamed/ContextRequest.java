/*
 * Passes the context and activity straight to the Request constructor and adds no behaviour of its
 * own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

public final class ContextRequest extends Request {
    public ContextRequest(final Context context,
                          final Activity activity) {
        super(context, activity);
    }
}
