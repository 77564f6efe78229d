/*
 * Handles the response to a corp (complex) list request. onError hides the progress bar and shows
 * a toast. onSuccess checks ErrorCode, reads the Data array, builds a CorpInfo from each element,
 * appends it to the shared list and passes that list to SelectCorpActivity.showCorpList.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.activity.SelectCorpActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CorpListCallback implements Request.VolleyCallback {
    public final SelectCorpActivity activity;
    /**
     * Never cleared here, so each successful response appends to whatever the list already holds.
     */
    public final ArrayList corps;

    public CorpListCallback(SelectCorpActivity activity, ArrayList corps) {
        this.activity = activity;
        this.corps = corps;
    }

    @Override
    public final void onError(VolleyError error) {
        SelectCorpActivity activity = this.activity;
        activity.hideProgressBar();
        // Only NoConnectionError gets the fixed Korean retry-later message and a report; other
        // errors show their own toString.
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            int unused = SelectCorpActivity.defaultValue;
            ErrorReporter.report(ServerParams.APP_CHECK_LOCATION_CORPID);
            return;
        }
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(String response) {
        SelectCorpActivity activity = this.activity;
        JSONArray data;
        int length;
        try {
            JSONObject result = new JSONObject(response);
            // A non-zero code, for example ErrorCode 3, shows ErrorMsg and returns with the list
            // untouched.
            if (result.getInt("ErrorCode") != 0) {
                activity.hideProgressBar();
                TextCheckUtils.showToastShort(activity, activity, result.getString("ErrorMsg"));
                return;
            }
            data = result.getJSONArray("Data");
            length = data.length();
        } catch (JSONException e) {
            activity.hideProgressBar();
            ErrorLogger.log(e);
            return;
        }
        ArrayList corps = this.corps;
        try {
            // An empty Data array hides the progress bar and shows a message, yet still calls
            // showCorpList with the list unchanged.
            if (length <= 0) {
                activity.hideProgressBar();
                TextCheckUtils.showToastShort(activity, activity, "검색 된 단지가 없습니다.");
            } else {
                TextCheckUtils.showToastShort(activity, activity, "단지가 검색되었습니다.");
                // Every listed key must be present; a missing one throws JSONException and ends
                // the loop.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = (JSONObject) data.get(i);
                    String corpId = item.getString("CorpID");
                    String corpName = item.getString("CorpName");
                    // Read but not stored; a missing key still fails the parse
                    item.getInt("RefContractInfoIdx");
                    String contractName = item.getString("RefContractName");
                    item.getString("POSTCode");
                    String address1 = item.getString("Address1");
                    String address2 = item.getString("Address2");
                    CorpInfo corp = new CorpInfo();
                    corp.corpId = corpId;
                    corp.corpName = corpName;
                    corp.contractName = contractName;
                    corp.address1 = address1;
                    corp.address2 = address2;
                    corps.add(corp);
                }
            }
            SelectCorpActivity.showCorpList(activity, corps);
        } catch (JSONException e) {
            activity.hideProgressBar();
            ErrorLogger.log(e);
        }
    }
}
