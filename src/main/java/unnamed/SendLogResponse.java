package unnamed;

import com.android.volley.VolleyError;
import com.weldazo.hrstudio.network.Request;

/**
 * Reply to the server log sent by the push service; the server's answer is not used.
 */
public final class SendLogResponse implements Request.VolleyCallback {
    @Override
    public final void onError(VolleyError requestError) {
    }

    @Override
    public final void onSuccess(String str) {
    }
}
