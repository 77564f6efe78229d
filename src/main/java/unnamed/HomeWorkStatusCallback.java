/*
 * Handles the response to the today's-work-status request for a HomeFragment. Network errors
 * become a toast or a generic error display, and a successful JSON body is routed by its
 * ErrorCode.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.fragment.HomeFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomeWorkStatusCallback implements Request.VolleyCallback {
    public final HomeFragment fragment;

    public HomeWorkStatusCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onError(VolleyError error) {
        // A lost connection gets a fixed-message toast (duration 0, the short length) and is
        // reported under the work-status request name; every other VolleyError goes to
        // ErrorToaster.
        if (error instanceof NoConnectionError) {
            Toast.makeText(this.fragment.mainActivity, "\uc11c\ubc84\uc640\uc758 \ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n \uc7a0\uc2dc \ud6c4\uc5d0 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", 0).show();
            ErrorReporter.report(ServerParams.APP_REQUEST_WORK_STATUS_TODAY);
            return;
        }
        ErrorToaster.show(error, this.fragment.mainActivity, 0);
    }

    @Override // com.weldazo.hrstudio.network.Request.VolleyCallback
    public final void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // ErrorCode 0 passes the whole JSON object to the fragment, 1 is treated as an invalid
            // token and triggers the refresh login, and any other code shows the server's ErrorMsg
            // in a dialog.
            if (jsonObject.getInt("ErrorCode") == 0) {
                HomeFragment.handleWorkStatus(this.fragment, jsonObject, "");
            } else if (jsonObject.getInt("ErrorCode") == 1) {
                this.fragment.mainActivity.invalidTokenRefreshLogin();
            } else {
                TextCheckUtils.showErrorDialog("HomeFragment", this.fragment.mainActivity, jsonObject.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
