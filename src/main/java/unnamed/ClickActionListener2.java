/*
 * One single-click listener whose action code picks among three screens' handlers, with the target
 * cast to the type that action expects.
 */
package unnamed;

import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.weldazo.hrstudio.activity.NoticeListDetailActivity;
import com.weldazo.hrstudio.activity.RegistDeviceActivity;
import com.weldazo.hrstudio.dialog.APTComplexListDialogActivity;
import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class ClickActionListener2 extends OnSingleClickListener {
    public final int action;
    public final Object target;

    public ClickActionListener2(Object target, int i) {
        this.action = i;
        this.target = target;
    }

    @Override
    public final void onSingleClick(View v) {
        // A target of the wrong type for its action throws ClassCastException at the cast, and any
        // action other than 0 or 1 takes the device-registration branch.
        switch (this.action) {
            case 0:
                ManagementCarInfoFragment fragment = (ManagementCarInfoFragment) this.target;
                // When checkEdit accepts the search input, the filter is cleared and the
                // unfiltered first page reloads.
                if (TextCheckUtils.checkEdit(fragment.searchDoneInput)) {
                    fragment.filterType = "";
                    fragment.loadDoneCarsFirstPage();
                    return;
                }
                fragment.filterType = fragment.searchDoneInput.getText().toString();
                // The trimmed text is Base64-encoded with flag 0 (DEFAULT), so the stored filter
                // is line-wrapped and ends with a newline before the first page reloads.
                fragment.filterType = Base64.encodeToString(fragment.filterType.trim().getBytes(), 0);
                fragment.loadDoneCarsFirstPage();
                return;
            case 1:
                ((NoticeListDetailActivity) this.target).finish();
                return;
            default:
                RegistDeviceActivity registDeviceActivity = (RegistDeviceActivity) this.target;
                Intent intent = new Intent(registDeviceActivity, APTComplexListDialogActivity.class);
                registDeviceActivity.aptPickerLauncher.launch(intent);
                return;
        }
    }
}
