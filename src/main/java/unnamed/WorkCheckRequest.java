/*
 * Request subclass for the work check. setParams calls resetParams and then puts twelve string
 * fields under the server's key names; send sets the URL to the check endpoint plus the stored
 * employee number and submits. execute, enqueue and request are plain aliases of send, and
 * setEventParams is an alias of setParams.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;

/**
 * Posts one work check (device, NFC, GPS or button) to the attendance report endpoint of the
 * signed-in employee.
 */
public final class WorkCheckRequest extends Request {
    public WorkCheckRequest(Context context) {
        super(context);
    }

    public WorkCheckRequest(Context context, Activity activity) {
        super(context, activity);
    }

    public final void setParams(String type, String serial, String ssaid, String phoneNumber, String latitude, String longitude, String altitude, String group, String status, String contractIdx, String battery, String dateTime) {
        resetParams();
        // Argument order is type, serial, SSAID, phone, latitude, longitude, altitude, group,
        // status, contract, battery, time; callers pass them by position, so two swapped arguments
        // show up only on the server.
        putString("TrackingType", type);
        putString("SerialNo", serial);
        putString("SSAID", ssaid);
        putString("PhoneNumber", phoneNumber);
        putString("Latitude", latitude);
        putString("Longitude", longitude);
        putString("Altitude", altitude);
        putString("TrackingGroup", group);
        putString("Status", status);
        putString("ContractIdx", contractIdx);
        putString("Battery", battery);
        putString("DateTime", dateTime);
    }

    public final void setEventParams(String type, String serial, String ssaid, String phoneNumber, String latitude, String longitude, String altitude, String group, String status, String contractIdx, String battery, String dateTime) {
        setParams(type, serial, ssaid, phoneNumber, latitude, longitude, altitude, group, status, contractIdx, battery, dateTime);
    }

    public final void send(VolleyCallback callback) {
        // The URL is rebuilt on each send from the employee number saved at that moment.
        this.url = ServerParams.APP_REQUEST_DEVICE_WORK_CEHCK + PreferenceUtils.getEmployeeNo();
        send(callback, 1, true, true);
    }

    public final void execute(VolleyCallback callback) {
        send(callback);
    }

    public final void enqueue(VolleyCallback callback) {
        send(callback);
    }

    public final void request(VolleyCallback callback) {
        send(callback);
    }
}
