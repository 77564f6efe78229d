package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.fragment.DiaryFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to deleting an unfinished work record: ErrorCode 0 reloads the day from the
 * first page, 1 logs out, any other code shows ErrorMsg.
 */
public final class DeleteRecordCallback implements Request.VolleyCallback {
    public final DiaryFragment target;

    public DeleteRecordCallback(DiaryFragment target) {
        this.target = target;
    }

    @Override
    public final void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(target.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_DELETE_WORK_RECORD);
        } else {
            Toast.makeText(target.activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int errorCode = object.getInt("ErrorCode");
            if (errorCode == 0) {
                target.records.clear();
                target.scrollPosition = 0;
                target.pageIndex = 0;
                target.loadRecords();
            } else if (errorCode == 1) {
                target.activity.invalidTokenRefreshLogin();
            } else {
                TextCheckUtils.showErrorDialog("DiaryFragment", target.activity, object.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            ErrorLogger.e(e);
        }
    }
}
