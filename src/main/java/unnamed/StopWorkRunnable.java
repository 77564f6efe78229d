/*
 * Runs the service processor's stopWork for the stored StartStopToken, with a fixed second
 * argument of 3.
 */
package unnamed;

import androidx.work.impl.StartStopToken;

public final class StopWorkRunnable implements Runnable {
    public final WorkService2 service;
    public final StartStopToken request;

    @Override
    public final void run() {
        this.service.processor.stopWork(this.request, 3);
    }

    public StopWorkRunnable(WorkService2 service, StartStopToken request) {
        this.service = service;
        this.request = request;
    }
}
