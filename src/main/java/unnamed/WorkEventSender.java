/*
 * Records one work event for a device, either by storing it locally for later sending or by
 * sending it straight to the server. It first compares the event with the latest stored row for
 * the same device, code and date, and drops an identical one. Otherwise, if any stored rows exist
 * or there is no internet, the event is inserted into the local database and a WorkEventWorker is
 * scheduled; only with an empty table and a connection is a work check request sent, with
 * WorkEventSendCallback handling the reply.
 */
package unnamed;

import android.text.TextUtils;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.workevent.WorkDatabase;
import com.weldazo.hrstudio.workevent.WorkEventDao;
import com.weldazo.hrstudio.workevent.WorkEventWorker;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import java.util.List;

public final class WorkEventSender implements Runnable {
    public final WorkService service;
    public final String deviceId;
    public final String eventCode;
    /**
     * Stored as trackingGroup and used as a lookup key for the latest event.
     */
    public final String eventDate;
    public final String workStatus;
    /**
     * Stored as lastStatus and compared against it when checking for duplicates.
     */
    public final String location;
    /**
     * extra1 to extra5 are stored as lat, lon, alt, battery and dateTime, and passed in those
     * positions to the work check request.
     */
    public final String extra1;
    public final String extra2;
    /**
     * When true the server request sends "L" in place of workStatus; it is stored as isLstatus.
     */
    public final boolean statusFlag;
    public final String extra3;
    public final String extra4;
    public final String extra5;

    public WorkEventSender(WorkService service, String deviceId, String eventCode, String eventDate, String workStatus, String location, boolean statusFlag, String extra1, String extra2, String extra3, String extra4, String extra5) {
        this.service = service;
        this.deviceId = deviceId;
        this.eventCode = eventCode;
        this.eventDate = eventDate;
        this.workStatus = workStatus;
        this.location = location;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.statusFlag = statusFlag;
        this.extra3 = extra3;
        this.extra4 = extra4;
        this.extra5 = extra5;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WorkEventDao workEventDao = WorkDatabase.getInstance(this.service).getWorkEventDao();
        // The lookup passes an empty tracking name, matching the empty trackingName every insert
        // here writes.
        WorkEventEntity lastWorkEvent = workEventDao.getLatestOneByDevice(this.deviceId, this.eventCode, this.eventDate, "");
        // Nothing to do when the event equals the latest one stored for this device
        if (lastWorkEvent == null || !TextUtils.equals(this.eventCode, lastWorkEvent.type) || !TextUtils.equals(this.deviceId, lastWorkEvent.serial) || !TextUtils.equals(this.eventDate, lastWorkEvent.trackingGroup) || !TextUtils.equals("", lastWorkEvent.trackingName) || !TextUtils.equals(this.workStatus, lastWorkEvent.newStatus) || !TextUtils.equals(this.location, lastWorkEvent.lastStatus) || !this.statusFlag == lastWorkEvent.isLstatus) {
            // Reaching here means no stored row or at least one differing field, e.g. same device,
            // code and date with a changed workStatus. hasAny is read before this event is
            // inserted, so it counts only earlier rows.
            boolean hasAny = workEventDao.hasAny();
            boolean hasInternet = CommonUtil.hasInternet(this.service);
            String status = this.workStatus;
            boolean flag = this.statusFlag;
            // Rows present or offline means store; empty table and online means send directly.
            // Example: online with one pending row still stores, placing the new event behind it.
            if (hasAny || !hasInternet) {
                WorkEventEntity workEventEntity = new WorkEventEntity();
                workEventEntity.serial = this.deviceId;
                workEventEntity.type = this.eventCode;
                workEventEntity.lat = this.extra1;
                workEventEntity.lon = this.extra2;
                workEventEntity.alt = this.extra3;
                workEventEntity.trackingGroup = this.eventDate;
                workEventEntity.trackingName = "";
                workEventEntity.newStatus = status;
                workEventEntity.lastStatus = this.location;
                workEventEntity.isLstatus = flag;
                workEventEntity.battery = this.extra4;
                workEventEntity.dateTime = this.extra5;
                // createdAt is the insert time in milliseconds, separate from the event's own
                // dateTime taken from extra5.
                workEventEntity.createdAt = System.currentTimeMillis();
                WorkDatabase.getInstance(this.service).getWorkEventDao().insert(workEventEntity);
                // Online: enqueue a one-time WorkEventWorker job that needs a connected network.
                if (hasInternet) {
                    NetworkType requiredNetworkType = NetworkType.CONNECTED;
                    Constraints constraints = new Constraints.Builder().setRequiredNetworkType(requiredNetworkType).build();
                    OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WorkEventWorker.class);
                    builder.setConstraints(constraints);
                    OneTimeWorkRequest request = builder.build();
                    WorkManager workManager = WorkManager.getInstance(this.service);
                    List requests = java.util.Collections.singletonList(request);
                    // APPEND_OR_REPLACE under the name WORK_EVENT_SENDER appends to an existing
                    // unfinished chain of that name, or starts a new chain if the existing one
                    // failed or was cancelled, so repeated events do not start parallel jobs.
                    ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE;
                    workManager.getClass();
                    workManager.enqueueUniqueWork("WORK_EVENT_SENDER", existingWorkPolicy, requests);
                    return;
                }
                // Offline: scheduling is left to WorkEventWorker.enqueueWork.
                WorkEventWorker.enqueueWork(this.service);
                return;
            }
            // Example: statusFlag true sends "L" whatever workStatus holds; false sends workStatus
            // unchanged.
            String sentStatus = flag ? "L" : status;
            WorkCheckRequest workCheckRequest = new WorkCheckRequest(this.service);
            // SSAID, phone number and contract index come from PreferenceUtils rather than from
            // this object's fields.
            workCheckRequest.setParams(this.eventCode, this.deviceId, PreferenceUtils.getUserSSAID(), PreferenceUtils.getPhoneNumber(), this.extra1, this.extra2, this.extra3, this.eventDate, sentStatus, PreferenceUtils.getContractIdx(), this.extra4, this.extra5);
            Request request3 = workCheckRequest;
            String code = this.eventCode;
            String device = this.deviceId;
            // The callback gets the original workStatus and statusFlag, not sentStatus.
            WorkEventSendCallback callback = new WorkEventSendCallback(this.service, code, device, this.extra4, this.workStatus, this.location, this.eventDate, this.statusFlag, this.extra5);
            // The employee number is appended directly to the endpoint to form the request URL.
            request3.url = ServerParams.APP_REQUEST_DEVICE_WORK_CEHCK + PreferenceUtils.getEmployeeNo();
            request3.send(callback, 1, true, true);
        }
    }
}
