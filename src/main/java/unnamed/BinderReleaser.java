/*
 * Releases one reference on a shared ServiceBinder under its lock, unbinding only once no other
 * callers hold it.
 */
package unnamed;

public final class BinderReleaser extends ConnectionTaskBase {

    public final ServiceBinder binder;

    public BinderReleaser(final ServiceBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void release() {
        synchronized (binder.lock) {
            // A count already at or below zero is not decremented again and goes straight to
            // teardown; otherwise a count of 2 drops to 1 and stays open, while 1 drops to 0 and
            // unbinds.
            if ((binder.refCount.get() <= 0) || (binder.refCount.decrementAndGet() <= 0)) {
                if (binder.service != null) {
                    binder.logger.log("Unbind from service.");
                    binder.context.unbindService(binder.connection);
                    binder.bound = false;
                    binder.service = null;
                    binder.connection = null;
                }
                // Runs on every teardown path, even when no service was bound.
                binder.cleanup();
            } else {
                binder.logger.log("Leaving the connection open for other ongoing calls.");
            }
        }
    }
}
