/*
 * Stand-in for the Minew beacon SDK's MinewBeaconValue: one reading of a beacon as text, int and
 * float. Why: the vendor jar is not served.
 */
package unnamed;

public final class BeaconValue {
    public final String text;
    public final int intValue;
    public final float value;

    public BeaconValue(String text, int intValue, float value) {
        this.text = text;
        this.intValue = intValue;
        this.value = value;
    }
}
