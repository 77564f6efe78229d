/*
 * Runs as a Runnable for a HomeFragment and decides each event's route from two checks: whether
 * the local work-event queue has rows and whether the network is up. On the queue route it builds
 * a WorkEvent with only status, times and memo filled, stores it and enqueues the worker. On the
 * direct route it posts a SendWorkEventTask with the same values and flags to the activity's UI
 * thread.
 */
package unnamed;

import android.util.Log;

import com.weldazo.hrstudio.fragment.HomeFragment;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.workevent.WorkDatabase;
import com.weldazo.hrstudio.workevent.WorkEventWorker;

/**
 *  전송 대기열에 데이터가 있거나 인터넷이 연결되지 않았으면 이벤트를 내부 DB 대기열에 넣고, 아니면 UI 스레드에서 서버로 바로 요청한다.
 */
public final class InsertWorkEventTask implements Runnable {
    public final String statusCode;
    public final String dateTime;
    public final boolean isOffline;
    public final String workTime;
    public final String memo;

    public final boolean isWorking;

    public final HomeFragment fragment;

    public InsertWorkEventTask(HomeFragment fragment, String statusCode, String dateTime, String workTime, String memo, boolean isOffline, boolean isWorking) {
        this.fragment = fragment;
        this.statusCode = statusCode;
        this.dateTime = dateTime;
        this.workTime = workTime;
        this.memo = memo;
        this.isOffline = isOffline;
        this.isWorking = isWorking;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        boolean w_hasAny = false; // 전송대기열에 데이터가 있는지 여부

        try {
            // If this query throws, w_hasAny stays false, and the route then depends only on the
            // internet check.
            w_hasAny = WorkDatabase.getInstance(fragment.activity).getWorkEventDao().hasAny();
        } catch (Exception e) { e.printStackTrace(); }

        boolean w_hasInternet = CommonUtil.hasInternet(fragment.activity);

        //----- 데이터가 대기열에 있거나, 또는 인터넷 연결이 되지 않았다면 삽입하고, 아니면 서버로 통신 -----
        String m_statusCode = this.statusCode;
        String m_dateTime = this.dateTime;
        String m_workTime = this.workTime;
        String m_memo = this.memo;
        // While older events are waiting, this one goes into the same queue behind them instead of
        // being sent ahead of them.
        if (w_hasAny || !w_hasInternet)
        {
            try {
                WorkEvent w_workEvent = new WorkEvent();

                w_workEvent.statusCode = m_statusCode;
                // attendCode, location and Wi-Fi fields are stored empty and outsideWork is false;
                // this path fills only status, date-time, work time and memo from the task.
                w_workEvent.attendCode = "";
                w_workEvent.dateTime = m_dateTime;
                w_workEvent.workTime = m_workTime;
                w_workEvent.memo = m_memo;
                w_workEvent.latitude = "";
                w_workEvent.longitude = "";
                w_workEvent.wifiSsid = "";
                w_workEvent.wifiMacAddress = "";
                w_workEvent.outsideWork = false;
                w_workEvent.outsideReasonCode = "";

                w_workEvent.checkDateCarInfo = DateUtil.getCheckDateCarInfo();

                // deviceTime is the local clock in epoch milliseconds at queueing time, kept apart
                // from the dateTime string.
                w_workEvent.deviceTime = System.currentTimeMillis();

                WorkDatabase.getInstance(fragment.activity).getWorkEventDao().insert(w_workEvent);
                // The worker is enqueued only after the insert returns; an insert that throws goes
                // to the catch and skips it.
                WorkEventWorker.enqueueWork(fragment.activity);

                Log.d("HomeFragment", "통신 대기열에 추가되었습니다. (통신 성공 시 상태가 바뀝니다) - 오프라인/대기 큐 처리됨");
            } catch (Exception e) { e.printStackTrace(); }
        } else { // 전송대기열에 데이터가 없고, 인터넷도 연결 되었으면, 서버로 직접 요청
            // isOffline and isWorking reach only this direct path; the queued WorkEvent has no
            // field set from them.
            fragment.activity.runOnUiThread(new SendWorkEventTask(fragment, m_statusCode, m_dateTime, m_workTime, m_memo,
                    isOffline, isWorking));
        }

    }
}
