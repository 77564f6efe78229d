// Stand-in for kotlin.Unit's instance under the shrunk holder name Unit that the fragments in unnamed read (Unit.INSTANCE, Unit.a).
package unnamed;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
