/*
 * A ClearableViewModel with no members of its own; all its behavior is inherited.
 */
package unnamed;

public final class DefaultViewModel extends ClearableViewModel {
}
