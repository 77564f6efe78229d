/*
 * Handles the server's reply to one work event sent straight away, holding the event's values so
 * either outcome can act on them. A reply with ErrorCode 0 and ResultAtt true is saved as the last
 * success and handed to the service's processWorkEvent. Any other reply, or one that fails to
 * parse, is dropped without being queued. A transport error turns the values into a
 * WorkEventEntity row that WorkEventWorker later resends.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.workevent.WorkDatabase;
import com.weldazo.hrstudio.workevent.WorkEventWorker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a work event that WorkEventSender sent directly. An accepted event is stored as the
 * last success and applied by the service; a transport failure keeps the event in the queue for
 * WorkEventWorker.
 */
public final class WorkEventSendCallback implements Request.VolleyCallback {
    public final WorkService service;
    public final String type;
    public final String serial;
    public final String battery;
    public final String newStatus;
    public final String lastStatus;
    public final String group;
    public final boolean lStatus;
    public final String dateTime;

    public WorkEventSendCallback(WorkService service, String type, String serial, String battery, String newStatus, String lastStatus, String group, boolean lStatus, String dateTime) {
        this.service = service;
        this.type = type;
        this.serial = serial;
        this.battery = battery;
        this.newStatus = newStatus;
        this.lastStatus = lastStatus;
        this.group = group;
        this.lStatus = lStatus;
        this.dateTime = dateTime;
    }

    @Override
    public final void onError(VolleyError error) {
        // The id stays 0 and trackingName is empty. createdAt is the time of the failure, while
        // the event's own time stays in dateTime.
        final WorkEventEntity event = new WorkEventEntity();
        event.serial = serial;
        event.type = type;
        event.trackingGroup = group;
        event.trackingName = "";
        event.newStatus = newStatus;
        event.lastStatus = lastStatus;
        event.isLstatus = lStatus;
        event.battery = battery;
        event.dateTime = dateTime;
        event.createdAt = System.currentTimeMillis();
        // Room refuses the main thread, where Volley delivers this callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The insert comes before enqueueWork, so the worker finds this row in the table
                // when it runs.
                WorkDatabase.getInstance(service).getWorkEventDao().insert(event);
                WorkEventWorker.enqueueWork(service);
            }
        }).start();
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A non-zero ErrorCode ends here, and the event is neither applied nor queued.
            if (jsonObject.getInt("ErrorCode") != 0) {
                return;
            }
            // Only the first Data element is read. An empty array throws JSONException, which is
            // logged below.
            JSONObject data = jsonObject.getJSONArray("Data").getJSONObject(0);
            if (!data.getBoolean("ResultAtt")) {
                return;
            }
            // A missing ResultWork counts as false.
            boolean resultWork = data.optBoolean("ResultWork", false);
            PreferenceUtils.setLastSuccessEvent(serial, type, group, newStatus, lastStatus, lStatus, battery, "", resultWork);
            service.processWorkEvent(type, serial, battery, newStatus, lastStatus, lStatus, group, dateTime, resultWork);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
