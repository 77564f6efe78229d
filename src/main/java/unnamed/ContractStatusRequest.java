/*
 * A Request with no members of its own, built from a context and an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;

public final class ContractStatusRequest extends Request {
    public ContractStatusRequest(Context context, Activity activity) {
        super(context, activity);
    }
}
