// Stand-in for the task base of Play Core's service connection manager (Play Integrity). The fragments in unnamed name its one step release() or onBinderConnected(); run() does the step.
package unnamed;

public abstract class ConnectionTaskBase implements Runnable {
    public void release() {
    }

    public void onBinderConnected() {
    }

    @Override
    public final void run() {
        release();
        onBinderConnected();
    }
}
