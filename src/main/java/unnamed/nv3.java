package unnamed;

import com.android.volley.VolleyError;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;

/**
 * Reply to WorkService's log of a Play services failure; the result is not used.
 */
public final class nv3 implements Request.VolleyCallback {
    public final WorkService service;

    public nv3(WorkService service) {
        this.service = service;
    }

    @Override
    public final void onError(VolleyError requestError) {
    }

    @Override
    public final void onSuccess(String str) {
    }
}
