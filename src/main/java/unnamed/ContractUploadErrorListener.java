/*
 * Handles a failed contract upload from ContractViewActivity through Volley's error callback. When
 * the connection is lost, it shows a fixed retry-later message and reports the failure under the
 * contract-upload server parameter. For any other error, it shows the error's own toString text in
 * a short toast.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.widget.Toast;

import com.android.volley.Response;
import com.weldazo.hrstudio.activity.ContractViewActivity;
import com.weldazo.hrstudio.utils.ServerParams;

public final class ContractUploadErrorListener implements Response.ErrorListener {
    public final ContractViewActivity activity;

    public ContractUploadErrorListener(ContractViewActivity contractViewActivity) {
        this.activity = contractViewActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only NoConnectionError and its subclasses take the reporting path; every other
        // VolleyError is just shown to the user.
        if (error instanceof NoConnectionError) {
            Toast.makeText(this.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_USER_CONTRACT_UPLOAD);
        } else {
            Toast.makeText(this.activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
