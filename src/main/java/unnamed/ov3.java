package unnamed;

import com.android.volley.VolleyError;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;

/**
 * Reply to WorkService's service-status report; the result is not used.
 */
public final class ov3 implements Request.VolleyCallback {
    public final WorkService service;

    public ov3(WorkService service) {
        this.service = service;
    }

    @Override
    public final void onError(VolleyError requestError) {
    }

    @Override
    public final void onSuccess(String str) {
    }
}
