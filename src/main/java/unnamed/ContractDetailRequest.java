package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Fetches a contract's details with its employee list; the caller sets the url.
 */
public final class ContractDetailRequest extends Request {
    public ContractDetailRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
