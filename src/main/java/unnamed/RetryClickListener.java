package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "장애접수" of the start-up failure dialog: opens the inquiry channel (as the error dialogs'
 * "문의하기" do) and closes the screen.
 */
public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RetryClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://pf.kakao.com/_example/chat")));
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log(e);
        }
        dialog.dismiss();
        activity.finish();
    }
}
