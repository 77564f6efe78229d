/*
 * Accessibility action that moves a side sheet to the state fixed at construction.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetStateCommand implements AccessibilityViewCommand {
    public final SideSheetBehavior<? extends View> behavior;

    public final int state;

    public SideSheetStateCommand(SideSheetBehavior<? extends View> behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    /**
     * Ignores view and arguments; returning true tells the accessibility framework the action was
     * handled.
     */
    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        this.behavior.setState(this.state);
        return true;
    }
}
