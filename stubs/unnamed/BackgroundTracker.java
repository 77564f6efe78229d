// Stand-in for the owner of a token refresher that follows the app's background state, as the Play services fragments in unnamed name it.
package unnamed;

public class BackgroundTracker {
    public final RefreshScheduler scheduler;
    public volatile boolean inBackground;
    public volatile int activeCount;

    public BackgroundTracker(RefreshScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
