// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the mutable box that ObjectHolder holds).
package unnamed;

public final class StateBox {
    public Object value;
}
