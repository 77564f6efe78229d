/*
 * A mutable container holding one float field and no behaviour.
 */
package unnamed;

public final class FloatHolder {
    public float scale;
}
