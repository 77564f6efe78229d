// Stand-in for Kotlin's Ref.LongRef (a captured mutable long), which ZipExtraFieldParser in unnamed reads and writes under
// a renamed name.
package unnamed;

public final class LongHolder {
    public long value;
}
