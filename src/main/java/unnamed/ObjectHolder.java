/*
 * Holds one StateBox, created with each ObjectHolder and never reassigned.
 */
package unnamed;

public final class ObjectHolder {
    public final StateBox holder = new StateBox();
}
