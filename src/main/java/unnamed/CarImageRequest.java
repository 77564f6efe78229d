package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Request for the photo of a sent car record; the caller sets url.
 */
public final class CarImageRequest extends Request {
    public CarImageRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
