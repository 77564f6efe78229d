package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Fetches the locations already reported for an NFC checkpoint in a date range; the caller sets the url.
 */
public final class ContractLocationRequest extends Request {
    public ContractLocationRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
