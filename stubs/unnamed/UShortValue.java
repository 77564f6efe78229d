// Stand-in for the Kotlin stdlib's UShort box under the renamed name UShortSerializer in unnamed uses; value holds the raw 16 bits.
package unnamed;

public final class UShortValue {
    public final short value;

    public UShortValue(short value) {
        this.value = value;
    }
}
