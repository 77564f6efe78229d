package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weldazo.hrstudio.BaseApplication;

/**
 * Cancel button of the camera screen: closes it and asks the main screen to offer sending the
 * recognised cars that are still stored ("DIALOG_CV103"). That result is the prompt, so the flag
 * that would show it again when the main screen resumes (hasUpdate) is consumed here. It also
 * carries an empty "lpText" (no plate), as the detector's failures do: the plate demo reads it.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public CancelClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        ((BaseApplication) activity.getApplicationContext()).hasUpdate = false;
        Intent intent = new Intent();
        intent.putExtra("MOVE_CODE", "DIALOG_CV103");
        intent.putExtra("lpText", "");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
