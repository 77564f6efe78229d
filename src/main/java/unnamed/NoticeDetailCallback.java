package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.dialog.NoticeDetailDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one notice: ErrorCode 0 shows the first element of Data, 1 logs out, any other code
 * shows ErrorMsg.
 */
public final class NoticeDetailCallback implements Request.VolleyCallback {
    public final NoticeDetailDialogActivity activity;

    public NoticeDetailCallback(NoticeDetailDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(this.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_VIEW_NOTICE_DETAIL);
            return;
        }
        Toast.makeText(this.activity, error.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("ErrorCode") == 0) {
                NoticeDetailDialogActivity.showNoticeDetail(this.activity, jsonObject.getJSONArray("Data").getJSONObject(0));
            } else if (jsonObject.getInt("ErrorCode") == 1) {
                NoticeDetailDialogActivity.forceLogout(this.activity);
            } else {
                TextCheckUtils.showErrorDialog("NoticeDetailDialogActivity", this.activity, jsonObject.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
