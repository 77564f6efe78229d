// Stand-in for the task wrapper of a serial executor that a fragment in unnamed names under a renamed name.
package unnamed;

public final class SerialTaskRunnable implements Runnable {
    public final int type;
    public final Runnable command;
    public final SerialExecutor2 executor;

    public SerialTaskRunnable(int type, Runnable command, SerialExecutor2 executor) {
        this.type = type;
        this.command = command;
        this.executor = executor;
    }

    /** Runs the task, then hands the executor its next one, even when the task throws. */
    @Override
    public void run() {
        try {
            command.run();
        } finally {
            executor.scheduleNext();
        }
    }
}
