/*
 * Dialog click handler that clears the activity's permissionRequest flag and opens the system's
 * app-details settings page for this package, where the user can change its permissions. It acts
 * the same for any button, because the which argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.weldazo.hrstudio.activity.ContractViewAddViewerActivity;

/**
 * OnClickListener to open the app's details page in the system settings
 */
public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {

	public final ContractViewAddViewerActivity activity;

	public OpenAppSettingsListener(ContractViewAddViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(@Nullable DialogInterface dialog, int which) {
		activity.permissionRequest = false;

		final Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		i.setData(Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivity(i);
	}
}
