/*
 * Handles the reply to a work record request for DiaryFragment: code 0 passes the whole JSON
 * object and TotalCount to DiaryFragment.showRecords, any other code shows ErrorMsg in a dialog,
 * and network failures toast, with connection loss also reported to ErrorReporter.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.fragment.DiaryFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DiaryFetchCallback implements Request.VolleyCallback {

    public final DiaryFragment fragment;

    public DiaryFetchCallback(DiaryFragment diaryFragment) {
        this.fragment = diaryFragment;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        if (volleyError instanceof NoConnectionError) {
            Toast.makeText(this.fragment.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_REQUEST_WORK_RECORD);
            return;
        }
        // Other Volley errors become a short toast through ErrorToaster.
        ErrorToaster.show(volleyError, this.fragment.activity, Toast.LENGTH_SHORT);
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            // TotalCount is read before ErrorCode, so a reply without TotalCount falls into the
            // catch and is only logged, even when it carries an error message.
            int totalCount = jSONObject.getInt("TotalCount");
            int errorCode = jSONObject.getInt("ErrorCode");
            DiaryFragment diaryFragment = this.fragment;
            if (errorCode == 0) {
                DiaryFragment.showRecords(diaryFragment, jSONObject, true, totalCount);
                return;
            }
            String string = jSONObject.getString("ErrorMsg");
            TextCheckUtils.showErrorDialog("DiaryFragment", diaryFragment.activity, string);
        } catch (JSONException exception) {
            ErrorLogger.log(exception);
        }
    }
}
