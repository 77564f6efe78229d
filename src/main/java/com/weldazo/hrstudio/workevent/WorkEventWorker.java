/*
 * Drains locally queued work events to the server one at a time, oldest first, in a WorkManager
 * job that runs only with a network connection. enqueueWork schedules a single uniquely named job;
 * doWork repeatedly takes the oldest row and sends it through sendEvent, which blocks on a latch
 * until the request callback answers. On success the row is deleted, saved as the last successful
 * event, announced by a broadcast to this app's package and reported to the server log. A server
 * rejection ends the job keeping the queue, a server error drops the row, and other failures
 * reschedule the job.
 */
package com.weldazo.hrstudio.workevent;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import unnamed.LogSender;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import unnamed.WorkCheckRequest;
import unnamed.WorkEventEntity;
import androidx.work.WorkManager;

public class WorkEventWorker extends Worker {
    public final WorkEventDao workEventDao;

    public WorkEventWorker(Context context, WorkerParameters params) {
        super(context, params);
        // Uses the shared singleton database, so this worker and any code inserting events see the
        // same table.
        this.workEventDao = WorkDatabase.getInstance(context).getWorkEventDao();
    }

    public static void enqueueWork(Context context) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest.Builder oneTimeBuilder = new OneTimeWorkRequest.Builder(WorkEventWorker.class);
        oneTimeBuilder.setConstraints(constraints);

        OneTimeWorkRequest oneTimeRequest = oneTimeBuilder.build();
        WorkManager workManager = WorkManager.getInstance(context);
        // KEEP ignores this request while a job of the same name is pending or running, so
        // repeated calls never start parallel drains; rows inserted meanwhile are still picked up
        // if the running loop has not yet found the queue empty.
        workManager.enqueueUniqueWork("WORK_EVENT_SENDER", ExistingWorkPolicy.KEEP, oneTimeRequest);
    }

    @Override
    public final Result doWork() {
        Context context = getApplicationContext();
        // The loop exits only through a return; each pass handles whatever row is currently
        // oldest.
        while (true) {
            WorkEventEntity event = workEventDao.getOldestOne();
            if (event == null) {
                return Result.success();
            }

            try {
                SendResult sendResult = sendEvent(event);
                if (!sendResult.resultAtt) {
                    return Result.retry();
                }

                // Remove the event first
                workEventDao.delete(event.id);

                // Save last success work
                PreferenceUtils.setLastSuccessEvent(event.serial, event.type, event.trackingGroup, event.newStatus, event.lastStatus, event.isLstatus, event.battery, event.trackingName, sendResult.resultWork);

                // Broadcast event
                Intent sendIntent = new Intent("com.weldazo.hrstudio.ACTION_WORK_EVENT_SUCCESS");
                // Limiting the broadcast to this package keeps other apps from receiving it.
                sendIntent.setPackage(context.getPackageName());
                sendIntent.putExtra("EXTRA_SERIAL", event.serial);
                sendIntent.putExtra("EXTRA_GROUP", event.trackingGroup);
                // recordIdx is -1 when the server response carried no RecordIdx.
                sendIntent.putExtra("EXTRA_RECORD_IDX", sendResult.recordIdx);
                sendIntent.putExtra("EXTRA_RESULT_WORK", sendResult.resultWork);
                sendIntent.putExtra("EXTRA_DATETIME", event.dateTime);

                context.sendBroadcast(sendIntent);

                try {
                    // Report the sent queue item to the server log
                    boolean hasMoreEvents = workEventDao.hasAny();
                    LogSender logSender = new LogSender(context);
                    logSender.addLog("OFFLINE_QUEUE", "오프라인 큐 전송 완료 (추가 대기열 존재 여부: " + hasMoreEvents + ")");
                    SendCallback callback = new SendCallback();
                    logSender.url = ServerParams.APP_SEND_LOG;
                    logSender.send(callback, 1, true, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (ServerRejectException e) {
                // Server rejected the request, stop sending and keep the queue
                return Result.success();
            } catch (ServerErrorException e) {
                // Server error, remove the event to prevent it from blocking next events
                workEventDao.delete(event.id);
            } catch (Exception e) {
                // Timeouts, network errors and JSON parsing failures leave the row in place and
                // let WorkManager rerun the job later.
                return Result.retry(); // retry
            }
        }
    }

    /**
     * Sends one event and blocks the worker thread for up to 30 seconds; it returns the parsed
     * result or throws, and doWork chooses its action from the exception type.
     */
    public final SendResult sendEvent(WorkEventEntity event) throws Exception {
        // Use CountDownLatch to wait for the response
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<String> response = new AtomicReference<>();
        AtomicReference<Exception> exception = new AtomicReference<>();

        WorkCheckRequest request = new WorkCheckRequest(getApplicationContext());
        SendLatchCallback volleyCallback = new SendLatchCallback(response, latch, exception);

        // Rows flagged isLstatus are sent with status "L" instead of their stored newStatus.
        String newStatus = event.isLstatus ? "L" : event.newStatus;

        request.setEventParams(event.type, event.serial, PreferenceUtils.getUserSSAID(), PreferenceUtils.getPhoneNumber(), event.lat, event.lon, event.alt, event.trackingGroup, newStatus, PreferenceUtils.getContractIdx(), event.battery, event.dateTime);

        // The employee number is appended directly to the endpoint address.
        request.url = ServerParams.APP_REQUEST_DEVICE_WORK_CEHCK + PreferenceUtils.getEmployeeNo();
        request.send(volleyCallback, 1, true, true);

        // A false return from await means no callback arrived within 30 seconds, which doWork
        // treats as a retry.
        if (!latch.await(30, java.util.concurrent.TimeUnit.SECONDS)) throw new java.util.concurrent.TimeoutException();

        // An error handed to the callback is rethrown unchanged.
        if (exception.get() != null) {
            Exception e = exception.get();
            throw e;
        }

        String res = response.get();

        // Process Response Data (JSONObject)
        JSONObject jsonResp = new JSONObject(res);

        // ErrorCode 1 means rejection, any other non-zero code a server error, and 0 continues; a
        // missing ErrorCode throws JSONException.
        int errorCode = jsonResp.getInt("ErrorCode");
        if (errorCode == 1) {
            throw new ServerRejectException();
        }
        if (errorCode != 0) {
            throw new ServerErrorException();
        }

        JSONArray dataArray = jsonResp.getJSONArray("Data");
        // Only the first Data element is read; an empty array throws JSONException.
        JSONObject data = dataArray.getJSONObject(0);

        boolean resultAtt = data.getBoolean("ResultAtt");
        if (!resultAtt) {
            throw new ServerErrorException();
        }

        // ResultWork and RecordIdx are optional and default to false and -1.
        boolean resultWork = false;
        if (data.has("ResultWork")) {
            resultWork = data.getBoolean("ResultWork");
        }

        int recordIdx = -1;
        if (data.has("RecordIdx")) {
            recordIdx = data.getInt("RecordIdx");
        }

        return new SendResult(recordIdx, resultAtt, resultWork);
    }

    /**
     * Marker exceptions that let doWork separate a rejection, which stops sending, from a server
     * error, which drops the row.
     */
    public static final class ServerRejectException extends Exception { }

    public static final class ServerErrorException extends Exception { }

    /**
     * Holds the fields of a successful response that doWork saves and broadcasts.
     */
    public static final class SendResult {
        public final boolean resultAtt;
        public final boolean resultWork;
        public final int recordIdx;

        public SendResult(int recordIdx, boolean resultAtt, boolean resultWork) {
            this.resultAtt = resultAtt;
            this.resultWork = resultWork;
            this.recordIdx = recordIdx;
        }
    }
}
