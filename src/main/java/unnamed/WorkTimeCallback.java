/*
 * Handles the server reply to ViewTotalWorkOfMonthDialogActivity's monthly work-time request. The
 * body is parsed as JSON, and its ErrorCode picks the path. Success builds a WorkTimeSummary from
 * the first Data record and hands it to the activity, code 1 logs the user out, and any other code
 * shows the server's ErrorMsg in a dialog. A lost connection shows a fixed toast and reports the
 * work-time endpoint constant, while other network errors show their own text.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.dialog.ViewTotalWorkOfMonthDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class WorkTimeCallback implements Request.VolleyCallback {
    public final ViewTotalWorkOfMonthDialogActivity activity;

    public WorkTimeCallback(ViewTotalWorkOfMonthDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject res = new JSONObject(result);
            int res_code = res.getInt("ErrorCode");
            if (res_code == 0) {
                // Only the first element of Data is read, and an empty array throws JSONException,
                // which is caught below.
                JSONObject userInfo = res.getJSONArray("Data").getJSONObject(0);

                // Each getString throws JSONException when its key is absent, so any missing
                // profile field stops the summary from being shown.
                String userId = userInfo.getString("UserId");
                String userName = userInfo.getString("UserNameKR");
                String employeeNo = userInfo.getString("EmployeeNo");
                String departmentId = userInfo.getString("DepartmentCode");
                String departmentName = userInfo.getString("DepartmentName");
                String jobId = userInfo.getString("JobCode");
                String jobName = userInfo.getString("JobName");
                String gradeId = userInfo.getString("PositionCode");
                String gradeName = userInfo.getString("PositionName");
                int maxWorkTime = userInfo.getInt("MaxWorkingTime");
                int minWorkTime = userInfo.getInt("MinWorkingTime");
                int workingTime = userInfo.getInt("WorkingTime");
                int overWorkTime = userInfo.getInt("OverWorkingTime");
                // The four integers are copied unchanged into fields named as minutes, so
                // WorkingTime 9600 becomes nowWorkMinutes 9600 with no unit conversion.
                WorkTimeSummary workTimeSummary = new WorkTimeSummary();
                workTimeSummary.maxMinutes = maxWorkTime;
                workTimeSummary.minMinutes = minWorkTime;
                workTimeSummary.nowWorkMinutes = workingTime;
                workTimeSummary.addMinutes = overWorkTime;
                ViewTotalWorkOfMonthDialogActivity.showWorkTimes(activity, workTimeSummary);
            } else if (res.getInt("ErrorCode") == 1) {
                ViewTotalWorkOfMonthDialogActivity.logout(activity);
            } else {
                TextCheckUtils.showErrorDialog("ViewTotalWorkOfMonthDialogActivity", activity, res.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            // Parse failures and missing keys are only logged, so neither a dialog nor a toast
            // appears.
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Only connection loss is reported with the work-time endpoint constant.
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_REQUEST_WORK_TIME);
        } else {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
