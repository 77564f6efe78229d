/*
 * Request subclass that adds nothing and passes the context and activity to the parent
 * constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

public final class SimpleActivityRequest extends Request {
    public SimpleActivityRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
