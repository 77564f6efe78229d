/*
 * Static factory that returns a new, empty platform EditorBoundsInfo.Builder on each call.
 */
package unnamed;

import android.view.inputmethod.EditorBoundsInfo;

public final class EditorBoundsInfoBuilders {

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
