/*
 * Volley error handler for a car-info request: it hides the fragment's loading indicator, then
 * logs the error's text under the tag PMS through CommonUtil.logError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.utils.CommonUtil;

public final class ManagementCarInfoErrorListener implements Response.ErrorListener {
    /**
     * Fragment whose loading state this listener ends.
     */
    public final ManagementCarInfoFragment fragment;

    public ManagementCarInfoErrorListener(ManagementCarInfoFragment managementCarInfoFragment) {
        this.fragment = managementCarInfoFragment;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError requestError) {
        this.fragment.hideLoading();
        CommonUtil.logError("PMS", requestError.toString());
    }
}
