/*
 * Volley error callback that logs every error under the "PMS" tag and then shows a short toast on
 * the held RequestModifyInfoDialogActivity.
 */
package unnamed;
import com.android.volley.VolleyError;

import com.android.volley.NoConnectionError;
import android.widget.Toast;

import com.android.volley.Response;
import com.weldazo.hrstudio.dialog.RequestModifyInfoDialogActivity;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.ServerParams;

public final class ModifyInfoErrorListener implements Response.ErrorListener  {
    public final RequestModifyInfoDialogActivity activity;

    public ModifyInfoErrorListener(RequestModifyInfoDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        CommonUtil.logError("PMS", error.toString());

        // Only NoConnectionError errors show the fixed message and get reported. Any other error shows its
        // toString text to the user.
        if(error instanceof NoConnectionError){

            // The Korean text tells the user that communication with the server is failing and
            // asks them to try again shortly.
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.",Toast.LENGTH_SHORT).show();

            int defaultCode = RequestModifyInfoDialogActivity.DEFAULT_CODE;
            // The report is sent with ServerParams.APP_INFO_MODIFY_FILE as its only argument,
            // after the toast has been shown.
            ErrorReporter.report(ServerParams.APP_INFO_MODIFY_FILE);

        }else{
            Toast.makeText(activity, error.toString(),Toast.LENGTH_SHORT).show();
        }
    }
}
