/*
 * Immutable value of a text field: annotated text plus a selection held as a packed long. The
 * constructor clamps the selection to the text length and leaves composition null, and equality
 * and hashing cover all three fields.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;

/**
 * 文本字段值
 *
 */
public final class TextFieldValue {

   /**
	 * 文字内容
	 */
	public final  AnnotatedString text;

	/** 文本选择范围，按文本长度约束 */
	public final  long selection;

	/** 组合区域，可为空 */
    public final  TextSelection composition;


    public TextFieldValue(AnnotatedString text, long selection) {
        this.text = text;
        // The selection is clamped to the text length, so for a 5-character text a selection
        // extending to 8 is brought down to 5.
        this.selection = ComposeStateFactory.constrain(text.getText().length(), selection);
        this.composition = null;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
			if (!(other instanceof TextFieldValue)) return false;
			TextFieldValue that = (TextFieldValue) other;
            // Two values are equal only when selection, composition and text all match.
            if (this.selection == that.selection && kotlin.jvm.internal.Intrinsics.areEqual(this.composition, that.composition) && text.equals(that.text)) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = text.hashCode() * 31;
        result = HashCodes.combine(result, 31, this.selection);
        // The composition hash is added rather than mixed in with another multiply; a null
        // composition adds 0.
        result = result + (composition != null ? Long.hashCode(composition.packedValue) : 0);

        return result;
    }

    @Override
    public String toString() {
        return "TextFieldValue(text='" + this.text + "', selection=" + TextSelection.describe(this.selection) + ", composition=" + this.composition + ')';
    }
}
