/*
 * Mutable pair of int fields, both starting at zero, with no methods.
 */
package unnamed;

public final class IntPair {

    public int first;

    public int second;
}
