/*
 * A mutable pair of an int index and a name, both public.
 */
package unnamed;

public final class IndexedName {
    public int index;
    public String name;
}
