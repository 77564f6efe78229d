// Stand-in for the Kotlin stdlib's ULongArray as boxed (a value class over a long[]), which the serializers in unnamed build and read under a renamed name.
package unnamed;

public final class UnsignedLongArray {
    public final long[] storage;

    public UnsignedLongArray(long[] storage) {
        this.storage = storage;
    }
}
