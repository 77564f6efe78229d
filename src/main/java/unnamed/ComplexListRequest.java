package unnamed;

import android.app.Activity;

import com.weldazo.hrstudio.network.Request;

/**
 * One page of the apartment complex list; the caller sets the url.
 */
public final class ComplexListRequest extends Request {
    public ComplexListRequest(Activity activity) {
        super(activity, activity);
    }
}
