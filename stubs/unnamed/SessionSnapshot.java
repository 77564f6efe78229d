// Stand-in for the Sentry value that TypeSetFactory (a fragment in unnamed) evaluates lazily; it uses none of its members.
package unnamed;

public class SessionSnapshot {
}
