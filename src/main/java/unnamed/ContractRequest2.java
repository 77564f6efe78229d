/*
 * Builds the device list url from the stored employee number and a contract index, then sends it.
 * All four public methods end in send(callback, contractIdx); fetchDeviceList and fetch take the
 * contract index stored in preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * Asks for the tracking devices (Wi-Fi, BLE, NFC, GPS) configured for the signed-in employee
 * under one contract.
 */
public final class ContractRequest2 extends Request {
    public ContractRequest2(Context context) {
        super(context);
    }

    public ContractRequest2(Context context, Activity activity) {
        super(context, activity);
    }

    public final void send(VolleyCallback callback, String contractIdx) {
        // url is rebuilt on each call, so one instance can be reused; employee "E01" and contract
        // "12" give APP_WORK_DEVICE_LIST + "E01?devicetype=A&contractidx=12".
        this.url = ServerParams.APP_WORK_DEVICE_LIST + PreferenceUtils.getEmployeeNo()
                + "?devicetype=A&contractidx=" + contractIdx;
        send(callback, 0, true, true);
    }

    public final void request(VolleyCallback callback, String contractIdx) {
        send(callback, contractIdx);
    }

    public final void fetchDeviceList(VolleyCallback callback) {
        send(callback, PreferenceUtils.getContractIdx());
    }

    public final void fetch(VolleyCallback callback) {
        send(callback, PreferenceUtils.getContractIdx());
    }
}
