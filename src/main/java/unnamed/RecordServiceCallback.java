package unnamed;

import com.android.volley.VolleyError;
import com.weldazo.hrstudio.dialog.WorkAddDialogActivity;
import com.weldazo.hrstudio.network.Request;

/**
 * Reply to the service status report sent when the check-in dialog starts or stops the work
 * service. The report is informational, so neither the reply nor an error changes anything.
 */
public final class RecordServiceCallback implements Request.VolleyCallback {
    public final WorkAddDialogActivity activity;

    public RecordServiceCallback(WorkAddDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError requestError) {
    }

    @Override
    public final void onSuccess(String result) {
    }
}
