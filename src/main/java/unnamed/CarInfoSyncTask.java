/*
 * Turns a JSON array of car records into CarInfo2 objects and hands the list to the activity's
 * carStore when it is not empty, then stamps the car-info update times in preferences. When the
 * stored contract index equals "289", it also posts the current time to the app log endpoint
 * before the stamps are written. Last, it cleans the activity's carImageStore when one exists,
 * needs cleaning and the activity is still alive. Any JSONException stops the run where it occurs
 * and is only logged.
 */
package unnamed;

import com.weldazo.hrstudio.activity.CheckRegistCarActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CarInfoSyncTask implements Runnable {
    public final CheckRegistCarActivity activity;
    public final JSONArray carArray;

    public CarInfoSyncTask(CheckRegistCarActivity activity, JSONArray carArray) {
        this.activity = activity;
        this.carArray = carArray;
    }

    @Override
    public void run() {
        try {
            ArrayList carList = new ArrayList();
            // getString throws on a missing key, so one record without any required field aborts
            // the whole batch: nothing is saved and the update times stay unchanged.
            for (int i = 0; i < this.carArray.length(); i++) {
                JSONObject obj = this.carArray.getJSONObject(i);
                String addr1 = obj.getString("Addr1");
                String addr2 = obj.getString("Addr2");
                String carExpireDate = obj.getString("CarExpireDate");
                String carFlag = obj.getString("CarFlag");
                String carNo = obj.getString("CarNo");
                String createDateTime = obj.getString("CreateDateTime");
                String employeName = obj.getString("EmployeName");
                String ownerName = obj.getString("OwnerName");
                String ownerPhone = obj.getString("OwnerPhone");
                String regEmployeeNo = obj.getString("RegEmployeeNo");
                String idx = obj.getString("idx");
                String carRegPurpose = obj.getString("CarRegPurpose");
                // Note is the one optional field; records without it get an empty note.
                String note = "";
                if (obj.has("Note")) {
                    note = obj.getString("Note");
                }
                CarInfo2 car = new CarInfo2(idx, regEmployeeNo, employeName, carNo, carFlag, addr1, addr2, ownerName, ownerPhone, createDateTime, carExpireDate, carRegPurpose, note);
                carList.add(car);
            }
            // An empty array skips the save but still falls through to update the timestamps
            // below.
            if (!carList.isEmpty()) {
                this.activity.carStore.saveCarInfoList(carList, null);
            }
            if ("289".equals(PreferenceUtils.getContractIdx())) {
                String nowDateTime = DateUtil.getNowDateTimeString();
                Request request = new LogSender(this.activity);
                request.resetParams();
                request.putString("SaveServerTime", nowDateTime);
                SendLogCallback callback = new SendLogCallback();
                request.url = ServerParams.APP_SEND_LOG;
                request.send(callback, 1, true, false);
            }
            PreferenceUtils.setCarInfoUpdateLastDateServerTime(DateUtil.getNowDateTimeString());
            PreferenceUtils.setCarInfoUpdateLastDate(DateUtil.getNowDateTimeForCarInfoUpdate());
            // The lifecycle checks keep the clean from touching a finishing or destroyed activity.
            if (!this.activity.isFinishing() && !this.activity.isDestroyed() && this.activity.carImageStore != null && this.activity.carImageStore.needsClean()) {
                this.activity.carImageStore.clean();
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
