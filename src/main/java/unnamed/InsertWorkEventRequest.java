package unnamed;

import android.content.Context;

import com.weldazo.hrstudio.workevent.WorkDatabase;
import com.weldazo.hrstudio.workevent.WorkEventWorker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Puts a start ("A1000") or end ("A2000") of work into the work_event queue and starts
 * WorkEventWorker, which sends it and broadcasts ACTION_WORK_EVENT_SUCCESS with the status code as
 * EXTRA_SERIAL and "D" as the last success type. Runs the database insert on the calling thread,
 * so it must not be called on the main thread.
 */
public final class InsertWorkEventRequest {
    public static final String TYPE_DIRECT = "D";

    public final Context context;
    public final String trackingName;
    public boolean useFaceIdCheck;
    public boolean checkPositionPermit;
    public String ssid = "";

    public InsertWorkEventRequest(Context context, String trackingName) {
        this.context = context;
        this.trackingName = trackingName;
    }

    public final void setUseFaceIdCheck(boolean useFaceIdCheck) {
        this.useFaceIdCheck = useFaceIdCheck;
    }

    public final void setCheckPostionPermit(boolean checkPositionPermit) {
        this.checkPositionPermit = checkPositionPermit;
    }

    public final void setSSID(String ssid) {
        this.ssid = ssid;
    }

    /**
     * serial and group default to the status code and "A" (start/end device group) when null.
     * Only the status code, the position and the altitude are taken from the caller; the other
     * arguments are not kept by the queue.
     */
    public final void insertWorkEvent(String serial, String statusCode, String group, String latitude, String longitude,
                                      String arg6, String arg7, String arg8, String arg9, String altitude,
                                      String arg11, String arg12, String arg13, String arg14) {
        WorkEventEntity event = new WorkEventEntity();
        event.serial = serial != null ? serial : statusCode;
        event.type = TYPE_DIRECT;
        event.trackingGroup = group != null ? group : "A";
        event.trackingName = trackingName;
        event.newStatus = "A";
        event.lastStatus = "";
        event.isLstatus = false;
        event.battery = "";
        event.lat = latitude != null ? latitude : "";
        event.lon = longitude != null ? longitude : "";
        event.alt = altitude != null ? altitude : "";
        event.dateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).format(new Date());
        event.createdAt = System.currentTimeMillis();

        WorkDatabase.getInstance(context).getWorkEventDao().insert(event);
        WorkEventWorker.enqueueWork(context);
    }
}
