// Stand-in for the shrunk resolver lambda class of WorkManager's executeAsync, whose class FutureUtils in unnamed sets as
// the future's first tag.
package unnamed;

public final class j50 {
    private j50() {
    }
}
