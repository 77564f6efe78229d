/*
 * Handles a reply that lists attendance status codes for a WorkFragment. On success it fills the
 * fragment's code-to-name map and then starts the next load; on error it shows a toast.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.widget.Toast;

import com.weldazo.hrstudio.fragment.WorkFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WorkFragmentCallback implements Request.VolleyCallback {

    public final WorkFragment fragment;

    public WorkFragmentCallback(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        // Only network failures are reported with APP_REQUEST_WORK_STATUS_CODE; other errors show
        // their own text.
        if (error instanceof NoConnectionError) {
            Toast.makeText(this.fragment.getContext(), "\uc11c\ubc84\uc640\uc758 \ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n \uc7a0\uc2dc \ud6c4\uc5d0 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_REQUEST_WORK_STATUS_CODE);
        } else {
            Toast.makeText(this.fragment.getContext(), error.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onSuccess(String response) {
        WorkFragment fragment = this.fragment;
        // This is the fragment's own map, and it is changed in place.
        HashMap statusByCode = fragment.statusByCode;

        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("ErrorCode") == 0) {
                JSONArray data = json.getJSONArray("Data");
                // The map is cleared only after ErrorCode 0, so an error reply keeps the previous
                // entries; a later duplicate code overwrites the earlier name.
                statusByCode.clear();

                for(int i = 0; i < data.length(); ++i) {
                    JSONObject item = data.getJSONObject(i);
                    statusByCode.put(item.getString("AttendStatusCode"), item.getString("AttendStatusName"));
                }

                // A manager with no spinnerItems yet loads the employee list instead; in every
                // other case loadWorkTimeData runs.
                if (CommonUtil.isManager() && fragment.spinnerItems == null) {
                    fragment.loadEmployeeList();
                    return;
                }

                fragment.loadWorkTimeData();
                return;
            }

            // A nonzero ErrorCode shows ErrorMsg in a dialog tagged "WorkFragment" and starts no
            // further load.
            String message = json.getString("ErrorMsg");
            TextCheckUtils.showErrorDialog("WorkFragment", fragment.hrActivity, message);
        } catch (JSONException e) {
            // A malformed item leaves the map partly filled, and neither load is started.
            ErrorLogger.log(e);
        }
    }
}
