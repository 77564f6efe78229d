// Stand-in for the Kotlin stdlib's UShortArray box, which ShortArrayBuilder in unnamed builds under a renamed name.
package unnamed;

public final class ShortArrayHolder {
    public final short[] storage;

    public ShortArrayHolder(short[] storage) {
        this.storage = storage;
    }
}
