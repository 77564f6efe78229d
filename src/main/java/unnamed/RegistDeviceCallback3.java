/*
 * Handles the server reply to a complex search for RegistDeviceActivity. On ErrorCode 0 it reads
 * the first Data entry and, when its contract index is positive, stores the complex name and
 * contract info on the activity and fetches that contract's list with RegistDeviceCallback2. Code
 * 1 logs out, other codes clear the name and toast ErrorMsg, and network errors are ignored.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.weldazo.hrstudio.activity.RegistDeviceActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegistDeviceCallback3 implements Request.VolleyCallback {

    public final RegistDeviceActivity activity;

    public RegistDeviceCallback3(RegistDeviceActivity registDeviceActivity) {
        this.activity = registDeviceActivity;
    }

    @Override
    public final void onError(VolleyError error) {
    }

    @Override
    public final void onSuccess(String response) {
        JSONObject res;
        int errorCode;
        JSONException e;
        try {
            res = new JSONObject(response);
            // A body that fails to parse or lacks ErrorCode is only logged; the user sees nothing.
            errorCode = res.getInt("ErrorCode");
        } catch (JSONException e1) {
            e = e1;
            ErrorLogger.logException(e);
            return;
        }
        RegistDeviceActivity activity = this.activity;
        try {
            if (errorCode == 0) {
                // An empty or missing Data array throws JSONException, which is logged at the end.
                JSONObject data = res.getJSONArray("Data").getJSONObject(0);
                int contractIdx = data.getInt("RefContractInfoIdx");
                // An index of 0 or less counts as no match: a toast says no complex was found, and
                // the activity keeps its previous name.
                if (contractIdx <= 0) {
                    TextCheckUtils.showToastShort(activity, activity, "검색 된 단지가 없습니다.");
                    return;
                }
                TextCheckUtils.showToastShort(activity, activity, "단지가 검색되었습니다.");
                // The name is stored first, so the text view and the new ContractInfo both use the
                // same value.
                String aptName = activity.aptName = data.getString("RefContractName");
                activity.binding.tvAptComplexName.setText(aptName);
                activity.aptInfo = new ContractInfo(contractIdx, "", activity.aptName);
                // The device list is replaced with an empty one before the new fetch starts.
                activity.deviceList = new ArrayList<>();
                new ContractListRequest(activity, activity).fetchContractList(new RegistDeviceCallback2(activity), activity.aptInfo.getContractIdx());
                return;
            }
            if (res.getInt("ErrorCode") == 1) {
                RegistDeviceActivity.logout(activity);
                return;
            }
            // On any other error code the stored name and the shown complex name are both cleared
            // before the server message is toasted.
            activity.aptName = "";
            activity.binding.tvAptComplexName.setText("");
            TextCheckUtils.showToastShort(activity, activity, res.getString("ErrorMsg"));
            return;
        } catch (JSONException e1) {
            e = e1;
        }
        ErrorLogger.logException(e);
    }
}
