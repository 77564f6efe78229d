/*
 * A deprecated holder that only wraps the FocusProperties instance passed in at construction and
 * has no behavior of its own.
 */
package unnamed;

import androidx.compose.ui.focus.FocusProperties;

@kotlin.Deprecated(message = "Use FocusProperties instead")
public final class DeprecatedFocusProperties {
    public final FocusProperties focusProperties;

    public DeprecatedFocusProperties(FocusProperties focusProperties) {
        this.focusProperties = focusProperties;
    }
}
