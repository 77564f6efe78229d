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
 * Handles the reply with the day's records (MyRecordsCallback: the user's own, FilterRecordsCallback: those of
 * one location). ErrorCode 0 passes the reply and TotalCount on to the fragment, with keepFilter (false unless given);
 * any other code shows ErrorMsg.
 */
public class LoadRecordsCallback implements Request.VolleyCallback {
    public final DiaryFragment fragment;
    /** true: the location filter's options stay as they are. */
    public final boolean keepFilter;

    public LoadRecordsCallback(DiaryFragment fragment) {
        this(fragment, false);
    }

    public LoadRecordsCallback(DiaryFragment fragment, boolean keepFilter) {
        this.fragment = fragment;
        this.keepFilter = keepFilter;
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
                DiaryFragment.showRecords(fragment, object, keepFilter, totalCount);
                return;
            }
            TextCheckUtils.showErrorDialog("DiaryFragment", fragment.activity, object.getString("ErrorMsg"));
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
