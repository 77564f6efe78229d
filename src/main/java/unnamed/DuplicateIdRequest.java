package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Whether a login id is taken (DUPLICATE_ID).
 */
public final class DuplicateIdRequest extends Request {
    public DuplicateIdRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
