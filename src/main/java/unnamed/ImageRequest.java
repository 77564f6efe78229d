package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Loads the image data of a report photo. The caller sets url and sends.
 */
public final class ImageRequest extends Request {
    public ImageRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
