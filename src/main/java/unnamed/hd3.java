package unnamed;

import com.weldazo.hrstudio.service.WorkService;

/**
 * GPS presence loop of WorkService: asks for the location every period; s21 checks it against the
 * stored GPS areas. Cycles start after firstDelay seconds.
 */
public final class hd3 implements Runnable {
    public final WorkService service;
    public final int firstDelay;

    public hd3(WorkService service, int firstDelay) {
        this.service = service;
        this.firstDelay = firstDelay;
    }

    @Override
    public final void run() {
        WorkService service = this.service;
        try {
            Thread.sleep(firstDelay * 1000L);
            while (WorkService.gpsScanRunning) {
                service.requestLocation();
                Thread.sleep((service.gpsScanInterval > 0 ? service.gpsScanInterval : 5) * 1000L);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
