package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading indicator shown while a request runs: a non-cancellable dialog holding a spinner. clean()
 * (called from BaseActivity.onDestroy through the shared instance) dismisses the indicators whose
 * activity is finishing or gone, so none outlives its window.
 */
public class AppCleaner {
    public static AppCleaner instance;

    private static final List<AppCleaner> SHOWN = new ArrayList<>();

    private Dialog dialog;
    private Activity activity;

    public void show(Context context, Activity activity) {
        if (isShowing() || activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        Dialog loading = new Dialog(activity);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.setContentView(new ProgressBar(activity));
        loading.setCancelable(false);
        if (loading.getWindow() != null) {
            loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loading.show();
        this.dialog = loading;
        synchronized (SHOWN) {
            SHOWN.add(this);
        }
    }

    public boolean isShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    public void dismiss() {
        Dialog shown = this.dialog;
        this.dialog = null;
        synchronized (SHOWN) {
            SHOWN.remove(this);
        }
        if (shown != null && shown.isShowing()) {
            try {
                shown.dismiss();
            } catch (IllegalArgumentException e) {
                // the window is already gone
            }
        }
    }

    public boolean isRunning() {
        return isShowing();
    }

    public void cancel() {
        dismiss();
    }

    public void clean() {
        List<AppCleaner> shown;
        synchronized (SHOWN) {
            shown = new ArrayList<>(SHOWN);
        }
        for (AppCleaner loader : shown) {
            Activity owner = loader.activity;
            if (owner == null || owner.isFinishing() || owner.isDestroyed()) {
                loader.dismiss();
            }
        }
    }

    /**
     * Whether this loader is still shown and has to be cleaned up.
     */
    public boolean needsClean() {
        return isShowing();
    }
}
