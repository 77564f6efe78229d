package unnamed;

import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Company search by location or name (APP_CHECK_LOCATION_CORPID). Built without an activity, so
 * no loading indicator is shown.
 */
public final class CorpRequest extends Request {
    public CorpRequest(Context context) {
        super(context);
    }
}
