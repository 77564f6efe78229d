/*
 * Volley error listener for the contract viewer's signature upload: it first hides the signing
 * progress views, then chooses the message by the kind of error.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.activity.ContractViewAddViewerActivity;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * A failed signature upload hides the progress views and tells the user.
 */
public final class UploadErrorListener implements Response.ErrorListener {
    public final ContractViewAddViewerActivity activity;

    public UploadErrorListener(ContractViewAddViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.hideSignViews();
        // A lost connection gets the fixed retry message and is reported under the sign-file
        // endpoint; any other error shows its own toString text.
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_CONTRACT_SIGN_FILE);
        } else {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
