package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Fetches the checkpoints of the contract's patrol route; the caller sets the url.
 */
public final class WorkSequenceRequest extends Request {
    public WorkSequenceRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
