/*
 * Runnable that holds one deferred action as a type code and two untyped payloads, whose types
 * must match that code.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.events.EventHandler;

import java.util.Map;

public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            // Type 0 expects first to be a Map.Entry keyed by an EventHandler and second to be the
            // AppEvent delivered to that handler.
            case 0:
                ((EventHandler) ((Map.Entry) this.first).getKey()).handle((AppEvent) this.second);
                return;
            default:
                // Every other type, such as 1 or 7, treats the payloads as a MaterialButton and
                // the Drawable to set as its icon.
                MaterialButton materialButton = (MaterialButton) this.first;
                Drawable drawable = (Drawable) this.second;
                materialButton.setIcon(drawable);
                return;
        }
    }
}
