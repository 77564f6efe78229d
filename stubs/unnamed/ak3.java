// Stand-in for the Kotlin stdlib's ULong box under the shrunk name ULongSerializer in unnamed uses; a holds the raw 64 bits.
package unnamed;

public final class ak3 {
    public final long a;

    public ak3(long a) {
        this.a = a;
    }
}
