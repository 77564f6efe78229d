/*
 * Passes a string and a character sequence unchanged to the BaseTextWrapper constructor.
 */
package unnamed;

public class StringMatcherImpl extends BaseTextWrapper {
    public StringMatcherImpl(String str, CharSequence charSequence) {
        super(str, charSequence);
    }
}
