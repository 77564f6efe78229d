/*
 * Handles the server reply to the complex picker's location check. The JSON reply is parsed and
 * branched on ErrorCode: 0 reads the first Data entry and, for a positive RefContractInfoIdx,
 * stores the name and idx on the activity and in preferences, then requests the contract list; 1
 * forces a logout; any other code shows ErrorMsg. Network failures show a toast, and a lost
 * connection is also reported under APP_CHECK_LOCATION.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.weldazo.hrstudio.activity.SelectComplexActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the complex picker's location lookup: the complex found becomes the selection, as if
 * it had been picked from the list, and its contracts are loaded.
 */
public final class SelectComplexLocationCallback implements Request.VolleyCallback {
    public final SelectComplexActivity activity;

    public SelectComplexLocationCallback(SelectComplexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // Only a NoConnectionError goes to ErrorReporter; any other failure just shows its
        // toString text.
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_CHECK_LOCATION);
        } else {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(String result) {
        SelectComplexActivity activity = this.activity;
        try {
            JSONObject res = new JSONObject(result);
            int errorCode = res.getInt("ErrorCode");
            if (errorCode == 0) {
                // Only the first Data entry is read; an empty array throws JSONException, which
                // the catch below logs without a toast.
                JSONObject data = res.getJSONArray("Data").getJSONObject(0);
                int contractIdx = data.getInt("RefContractInfoIdx");
                // An idx of zero or less means no match: 0 shows the not-found toast and returns
                // before any field or preference changes.
                if (contractIdx <= 0) {
                    TextCheckUtils.showToastShort(activity, activity, "검색 된 단지가 없습니다.");
                    return;
                }
                TextCheckUtils.showToastShort(activity, activity, "단지가 검색되었습니다.");
                activity.aptName = data.getString("RefContractName");
                // The second field of the selection is left empty; the idx is saved to preferences
                // as text, e.g. 42 becomes "42".
                activity.selectedContract = new ContractInfo(contractIdx, "", activity.aptName);
                activity.binding.tvAptComplexName.setText(activity.aptName);
                PreferenceUtils.setUserRefContractIdx(Integer.toString(contractIdx));
                PreferenceUtils.setContractName(activity.aptName);
                // Contracts are requested only after every part of the new selection is set.
                activity.requestContractList();
            } else if (errorCode == 1) {
                SelectComplexActivity.forceLogout(activity);
            } else {
                TextCheckUtils.showToastShort(activity, activity, res.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            // A bad reply or a missing key is only logged, and whatever fields were already set
            // before the throw stay as they are.
            ErrorLogger.log(e);
        }
    }
}
