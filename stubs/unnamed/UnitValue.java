// Stand-in for kotlin.Unit's instance, which the library fragments in unnamed read through a shrunk holder.
package unnamed;

public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
