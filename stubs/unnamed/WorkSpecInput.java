// Stand-in for the WorkManager input type that a fragment in unnamed casts its argument to; the fragment reads no member of it.
package unnamed;

public final class WorkSpecInput {
}
