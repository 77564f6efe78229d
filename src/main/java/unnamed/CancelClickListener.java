package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Cancel button of the camera screen: closes it and asks the main screen to offer sending the
 * recognised cars that are still stored ("DIALOG_CV103").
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
        Intent intent = new Intent();
        intent.putExtra("MOVE_CODE", "DIALOG_CV103");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
