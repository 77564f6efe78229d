// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the base of FixedDuration, which reports its length in milliseconds).
package unnamed;

public abstract class DurationBase {
    public abstract long getDurationMillis();
}
