package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Registers a visitor's car; the caller sets url and body.
 */
public final class CarRegisterRequest extends Request {
    public CarRegisterRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
