/*
 * Runs nothing for kind 0; any other kind runs the work service's check loop on the calling
 * thread. The loop shares the static WorkService.checkRunning flag with other code. run sets it to
 * true, and the loop ends once the flag is false or the thread is interrupted. Every two minutes a
 * pass either requests a location fix or stops all work, depending on the saved work status.
 */
package unnamed;

import android.content.ContextWrapper;

import com.google.android.gms.location.LocationServices;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class BackgroundTask implements Runnable {
    public final int kind;

    public final ContextWrapper target;

    public BackgroundTask(ContextWrapper contextWrapper, int kind) {
        this.kind = kind;
        this.target = contextWrapper;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ContextWrapper contextWrapper = this.target;
        // Kind 0 was Pdf-Viewer's own permission-result lambda (merged into this class), which the
        // library runs from its own copy; nothing in the app creates it. Any other kind runs the
        // work-service polling loop, which blocks its thread.
        switch (kind) {
            case 0:
                return;
            default:
                WorkService workService = (WorkService) contextWrapper;
                WorkService.checkRunning = true;
                while (WorkService.checkRunning) {
                    try {
                        // A pass acts only when it is time to go home or no finish time is saved;
                        // otherwise it just sleeps.
                        if (DateUtil.isTimeToHome() || TextCheckUtils.isEmpty(PreferenceUtils.getTimeFinishedWork())) {
                            if (PreferenceUtils.getWorkStatus()) {
                                // The location client is created on the first pass that needs it
                                // and then reused by later passes.
                                if (workService.fusedLocationClient == null) {
                                    workService.fusedLocationClient = LocationServices.getFusedLocationProviderClient(workService);
                                }
                                // Requests the current location with priority 100 and no
                                // cancellation token; CurrentLocationListener handles the result.
                                workService.fusedLocationClient.getCurrentLocation(100, null).addOnSuccessListener(new CurrentLocationListener(workService));
                            } else {
                                workService.stopAllWork();
                            }
                            PreferenceUtils.setCheckThread(false);
                        }
                        // Each check runs before its sleep, so the first one happens at once.
                        Thread.sleep(120000L);
                    } catch (InterruptedException e) {
                        // Clearing the flag ends the loop, and restoring the interrupt status
                        // leaves it visible to the thread's owner.
                        WorkService.checkRunning = false;
                        Thread.currentThread().interrupt();
                        e.printStackTrace();
                    }
                }
                return;
        }
    }
}
