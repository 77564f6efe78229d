/*
 * Passes a type string and a value straight to BaseTextWrapper and adds nothing.
 */
package unnamed;

public final class TextWrapper extends BaseTextWrapper
{
	public TextWrapper(String type, CharSequence value)
	{
		super(type, value);
	}
}
