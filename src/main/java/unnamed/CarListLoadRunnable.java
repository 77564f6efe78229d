/*
 * Turns each server car object into a CarInfo2, saves the batch to the fragment's car database and
 * records the current time as both sync marks. A JSONException on any row skips both the save and
 * the time update. The count and list are still refreshed afterwards while the fragment is
 * attached.
 */
package unnamed;

import com.weldazo.hrstudio.fragment.RequestCarInfoFragment;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stores the contract's full car list from the server in the local car table, moves the sync
 * times forward and shows the list again.
 */
public final class CarListLoadRunnable implements Runnable {
    public final RequestCarInfoFragment fragment;
    public final JSONArray carArray;

    public CarListLoadRunnable(RequestCarInfoFragment fragment, JSONArray carArray) {
        this.fragment = fragment;
        this.carArray = carArray;
    }

    @Override
    public void run() {
        try {
            ArrayList<CarInfo2> carList = new ArrayList<>();
            for (int i = 0; i < carArray.length(); i++) {
                JSONObject obj = carArray.getJSONObject(i);
                // Note is optional and becomes an empty memo. Every other key is required, so one
                // missing field throws and abandons the whole batch.
                String note = "";
                if (obj.has("Note")) {
                    note = obj.getString("Note");
                }
                carList.add(new CarInfo2(obj.getString("idx"), obj.getString("RegEmployeeNo"), obj.getString("EmployeName"),
                        obj.getString("CarNo"), obj.getString("CarFlag"), obj.getString("Addr1"), obj.getString("Addr2"),
                        obj.getString("OwnerName"), obj.getString("OwnerPhone"), obj.getString("CreateDateTime"),
                        obj.getString("CarExpireDate"), obj.getString("CarRegPurpose"), note));
            }
            // An empty array saves nothing but still moves the sync times forward.
            if (!carList.isEmpty()) {
                fragment.carDatabase.saveCarInfoList(carList, null);
            }
            // Both marks are set only after the save, so a failed parse leaves the previous sync
            // times in place.
            PreferenceUtils.setCarInfoUpdateLastDateServerTime(DateUtil.getNowDateTimeString());
            PreferenceUtils.setCarInfoUpdateLastDate(DateUtil.getNowDateTimeForCarInfoUpdate());
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        // The database work above runs either way; the UI refresh happens only while the fragment
        // is still added.
        if (fragment.isAdded()) {
            // The count shown comes from countCarInfo on the table, not from the length of
            // carArray.
            RequestCarInfoFragment.updateUi(fragment, 0, fragment.carDatabase.countCarInfo());
        }
    }
}
