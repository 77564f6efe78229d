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
 * Handles the reply with the user's own records. ErrorCode 0 passes the reply and TotalCount on to
 * the fragment
 * (keepFilter false); any other code shows ErrorMsg.
 */
public final class MyRecordsCallback implements Request.VolleyCallback {
    public final DiaryFragment fragment;

    public MyRecordsCallback(DiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(this.fragment.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_REQUEST_WORK_RECORD);
            return;
        }
        ErrorToaster.show(error, this.fragment.activity, Toast.LENGTH_SHORT);
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int totalCount = object.getInt("TotalCount");
            int errorCode = object.getInt("ErrorCode");
            if (errorCode == 0) {
                DiaryFragment.showRecords(fragment, object, false, totalCount);
                return;
            }
            TextCheckUtils.showErrorDialog("DiaryFragment", fragment.activity, object.getString("ErrorMsg"));
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
