package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.weldazo.hrstudio.activity.CheckRegistCarActivity;

/**
 * Dialog button of the camera screen that leaves it for the registered cars page (CV102).
 */
public class CarListClickListener implements DialogInterface.OnClickListener {
    public final CheckRegistCarActivity activity;

    public CarListClickListener(CheckRegistCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent data = new Intent();
        data.putExtra("MOVE_CODE", "CV102");
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
