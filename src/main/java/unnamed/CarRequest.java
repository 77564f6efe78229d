package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Request on a registered car of the contract; the caller sets url and body.
 */
public final class CarRequest extends Request {
    public CarRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
