/*
 * Reports and requests input modes for a view. The current mode is read from a Compose state
 * seeded with n, and requestInputMode consults the owner's view without writing that state.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.input.InputModeManager;

public final class AndroidInputModeManager implements InputModeManager {
    public final ViewOwner owner;
    public final MutableState inputModeState;

    public AndroidInputModeManager(int n, ViewOwner viewOwner) {
        this.owner = viewOwner;
        this.inputModeState = ComposeStateFactory.mutableStateOf(new InputModeState(n));
    }

    @Override
    public final int getInputMode_aOaMEAU() {
        return ((InputModeState) this.inputModeState.getValue()).value;
    }

    @Override
    public final boolean requestInputMode_iuPiT84(int n) {
        ViewOwner owner = this.owner;
        owner.getClass();
        View view = owner.this$0;
        boolean b = false;
        // Mode 1 succeeds only if the view is already in touch mode. Mode 2 succeeds outright
        // outside touch mode and otherwise depends on requestFocusFromTouch. Any other value
        // returns false.
        if (n == 1) {
            return view.isInTouchMode();
        }
        if (n == 2) {
            b = true;
            if (view.isInTouchMode()) {
                return view.requestFocusFromTouch();
            }
        }
        return b;
    }
}
