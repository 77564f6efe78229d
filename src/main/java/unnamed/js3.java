package unnamed;

import com.weldazo.hrstudio.service.WifiScanResetTask;
import com.weldazo.hrstudio.service.WifiScanTask;
import com.weldazo.hrstudio.service.WorkService;

/**
 * Wi-Fi presence loop of WorkService: each cycle requests a scan, waits one period for the
 * results (wifiScanReceiver marks the stored access points it sees) and then reports the devices
 * that came in or went out. Cycles start after firstDelay seconds.
 */
public final class js3 implements Runnable {
    public final WorkService service;
    public final int firstDelay;

    public js3(WorkService service, int firstDelay) {
        this.service = service;
        this.firstDelay = firstDelay;
    }

    @Override
    public final void run() {
        WorkService service = this.service;
        try {
            Thread.sleep(firstDelay * 1000L);
            while (WorkService.wifiScanRunning) {
                service.wifiScanState = 1;
                new WifiScanTask(service).run();
                Thread.sleep((service.wifiScanInterval > 0 ? service.wifiScanInterval : 5) * 1000L);
                if (!WorkService.wifiScanRunning) {
                    break;
                }
                new WifiScanResetTask(service).run();
                service.checkWifiInOut();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
