/*
 * Adds no behavior of its own; the name string and the character sequence go straight to
 * BaseTextWrapper.
 */
package unnamed;

public final class NamedSequence extends BaseTextWrapper {
    public NamedSequence(String str, CharSequence charSequence) {
        super(str, charSequence);
    }
}
