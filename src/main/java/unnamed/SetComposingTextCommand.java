/*
 * An edit command that carries composing text as an AnnotatedString built from a plain string,
 * plus a new cursor position. Equality, hashing and the printed form all use only the plain text
 * string and the cursor value.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditingBuffer;

public final class SetComposingTextCommand implements EditCommand {
    public final AnnotatedString text;
    public final int newCursorPosition;

    @Override
    public final void applyTo(EditingBuffer buffer) {
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingTextCommand)) {
            return false;
        }
        SetComposingTextCommand setComposingTextCommand = (SetComposingTextCommand) obj;
        // The plain strings are compared first, then the cursor; ("ab", 1) equals ("ab", 1) but
        // not ("ab", 2).
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.text.getText(), setComposingTextCommand.text.getText())) {
            return this.newCursorPosition == setComposingTextCommand.newCursorPosition;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination, consistent with equals; text "a" (hash 97)
        // with cursor 2 gives 97*31+2 = 3009.
        return (this.text.getText().hashCode() * 31) + this.newCursorPosition;
    }

    @Override
    public final String toString() {
        return "SetComposingTextCommand(text='" + this.text.getText() + "', newCursorPosition=" + this.newCursorPosition + ')';
    }

    public SetComposingTextCommand(String str, int i) {
        this.text = new AnnotatedString(null, str);
        this.newCursorPosition = i;
    }
}
