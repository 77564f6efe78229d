/*
 * Runnable that passes the held fragment object to the static method a of its class each time it
 * runs.
 */
package unnamed;

public final class PendingActionsRunnable implements Runnable {
    public final androidx.fragment.app.e fragment;

    public PendingActionsRunnable(androidx.fragment.app.e fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        androidx.fragment.app.e.a(this.fragment);
    }
}
