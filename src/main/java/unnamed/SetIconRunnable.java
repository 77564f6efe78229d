/*
 * Keeps a button and a drawable so that the icon is set on the button only when run is called, not
 * when the Runnable is created.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

/**
 * {@link MaterialButton}にアイコンを設定します。
 */
public final class SetIconRunnable implements Runnable {
    public final MaterialButton button;
    public final Drawable icon;

    public SetIconRunnable(MaterialButton button, Drawable icon) {
        this.button = button;
        this.icon = icon;
    }

    @Override
    public final void run() {
        button.setIcon(icon);
    }
}
