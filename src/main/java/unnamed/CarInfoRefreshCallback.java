/*
 * Handles the server reply to a request made by ManagementCarInfoFragment. On ErrorCode 0, each
 * entry of the Data array writes its idx into the local car_send_info_table rows whose carNum
 * equals its CarNo, and uploadWaitingCar then runs if at least one entry was processed; an empty
 * array only hides the loading state. ErrorCode 1 hides loading and calls the activity's
 * invalidTokenRefreshLogin, other codes show ErrorMsg in an error dialog, and any JSON failure
 * hides loading and logs.
 */
package unnamed;

import com.android.volley.VolleyError;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CarInfoRefreshCallback implements Request.VolleyCallback {
    public final ManagementCarInfoFragment fragment;

    public CarInfoRefreshCallback(ManagementCarInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        // Failures only call hideLoading; nothing is retried here.
        this.fragment.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        ManagementCarInfoFragment managementCarInfoFragment = this.fragment;
        try {
            JSONObject jSONObject = new JSONObject(result);
            // A missing or non-integer ErrorCode throws JSONException, which the outer handler
            // turns into hideLoading plus a log entry.
            if (jSONObject.getInt("ErrorCode") == 0) {
                JSONArray jSONArray = jSONObject.getJSONArray("Data");
                managementCarInfoFragment.unusedArray = jSONArray;
                if (jSONArray.length() > 0) {
                    if (managementCarInfoFragment.unusedArray == null) {
                        managementCarInfoFragment.hideLoading();
                        return;
                    }
                    ArrayList arrayList = new ArrayList();
                    int index = 0;
                    while (index < managementCarInfoFragment.unusedArray.length()) {
                        try {
                            JSONObject jSONObject2 = managementCarInfoFragment.unusedArray.getJSONObject(index);
                            int i = jSONObject2.getInt("idx");
                            String string = jSONObject2.getString("CarNo");
                            // The DateTime value is discarded, but a missing key throws and stops
                            // the loop; rows updated for earlier entries stay written.
                            jSONObject2.getString("DateTime");
                            SQLiteOpenHelper carDatabase = managementCarInfoFragment.carDatabase;
                            String string2 = Integer.toString(i);
                            // Each entry opens and closes its own writable database handle.
                            SQLiteDatabase writableDatabase = carDatabase.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("idx", string2);
                            // Every row whose carNum equals CarNo gets idx as a string; when no
                            // row matches, nothing changes and no error is raised.
                            writableDatabase.update("car_send_info_table", contentValues, "carNum = ?", new String[]{String.valueOf(string)});
                            writableDatabase.close();
                            // One SentCarInfo object is added per processed entry; the list size
                            // picks the next step.
                            arrayList.add(new SentCarInfo());
                            index++;
                        } catch (JSONException e2) {
                            // A bad entry is passed on to the outer
                            // JSONException handler.
                            throw e2;
                        }
                    }
                    if (arrayList.size() > 0) {
                        // hideLoading is not called on this path.
                        managementCarInfoFragment.uploadWaitingCar();
                        return;
                    } else {
                        managementCarInfoFragment.hideLoading();
                        return;
                    }
                }
                // An empty Data array (nothing was waiting) ends here, with the screen given back.
                managementCarInfoFragment.hideLoading();
                return;
            }
            if (jSONObject.getInt("ErrorCode") == 1) {
                // Loading is hidden before the token refresh login starts.
                managementCarInfoFragment.hideLoading();
                managementCarInfoFragment.activity.invalidTokenRefreshLogin();
            } else {
                managementCarInfoFragment.hideLoading();
                // A missing ErrorMsg throws into the outer handler, which then calls hideLoading a
                // second time.
                TextCheckUtils.showErrorDialog("ManagementCarInfoFragment", managementCarInfoFragment.activity, jSONObject.getString("ErrorMsg"));
            }
        } catch (JSONException e3) {
            managementCarInfoFragment.hideLoading();
            Logger2.logError(e3);
        }
    }
}
