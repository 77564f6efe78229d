/*
 * Single-click listener shared by four screens, where the constructor used decides which screen it
 * serves. onSingleClick tests the held activities in turn: complex picker, device registration,
 * temp-user registration, then corp search. The device and complex constructors go through the
 * temp-user constructor with null, so only their own field is set and type is kept. Each branch
 * either opens a list or dialog screen through that activity's launcher, or shows a short toast
 * and stops when input is missing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weldazo.hrstudio.activity.SelectCorpActivity;
import com.weldazo.hrstudio.activity.TempUserRegistActivity;
import com.weldazo.hrstudio.dialog.APTComplexListDialogActivity;
import com.weldazo.hrstudio.dialog.JopgroupListDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class SearchClickListener extends OnSingleClickListener {
   public final SelectCorpActivity activity;
   /** Registration screen whose pickers this listener opens: type 1 the complex, 2 the job group. */
   public final TempUserRegistActivity registActivity;
   /**
    * Its meaning depends on the screen; the corp search constructor sets it to 0.
    */
   public final int type;

   public SearchClickListener(SelectCorpActivity activity) {
      super();
      this.activity = activity;
      this.registActivity = null;
      this.type = 0;
   }

   public SearchClickListener(TempUserRegistActivity activity, int type) {
      super();
      this.activity = null;
      this.registActivity = activity;
      this.type = type;
   }

   /** Device registration screen: type 0 modifies the selected device, 1 registers a new one. */
   public com.weldazo.hrstudio.activity.RegistDeviceActivity deviceActivity;
   /** Complex picker: its search button opens the complex list. */
   public com.weldazo.hrstudio.activity.SelectComplexActivity complexActivity;

   public SearchClickListener(com.weldazo.hrstudio.activity.RegistDeviceActivity activity, int type) {
      // The typed null selects the temp-user constructor, which leaves activity and registActivity
      // null.
      this((TempUserRegistActivity) null, type);
      this.deviceActivity = activity;
   }

   public SearchClickListener(com.weldazo.hrstudio.activity.SelectComplexActivity activity, int type) {
      this((TempUserRegistActivity) null, type);
      this.complexActivity = activity;
   }

   @Override
   public final void onSingleClick(View v) {
      if (this.complexActivity != null) {
         this.complexActivity.complexPicker.launch(new Intent(this.complexActivity, APTComplexListDialogActivity.class));
         return;
      }
      if (this.deviceActivity != null) {
         com.weldazo.hrstudio.activity.RegistDeviceActivity devices = this.deviceActivity;
         // A complex must be chosen first; idx -1 is the placeholder until then.
         if (devices.aptInfo == null || devices.aptInfo.getIdx() < 0) {
            // Shows a short toast and returns, so no dialog opens.
            TextCheckUtils.showToastShort(devices, devices, "단지를 선택해 주세요.");
            return;
         }
         Intent intent = new Intent(devices, com.weldazo.hrstudio.dialog.DeviceDialogActivity.class);
         intent.putExtra("DEVICE_INFO_IDX", devices.aptInfo.getIdx());
         if (this.type == 0) {
            // Type 0 needs a selected row in range. With three devices, selectedIndex must be 0, 1
            // or 2, so -1 or 3 stops with a toast.
            if (devices.selectedIndex < 0 || devices.selectedIndex >= devices.deviceList.size()) {
               TextCheckUtils.showToastShort(devices, devices, "기기를 선택해 주세요.");
               return;
            }
            ComparatorHolder device = devices.deviceList.get(devices.selectedIndex);
            // Request type 200 sends the selected device and its type, while 100 sends only the
            // complex idx.
            intent.putExtra("REQUEST_TYPE", 200);
            intent.putExtra("DEVICE_INFO", device);
            intent.putExtra("DEVICE_JOB_CODE", device.deviceType);
         } else {
            intent.putExtra("REQUEST_TYPE", 100);
         }
         // The dialog's result comes back through refreshLauncher.
         devices.refreshLauncher.launch(intent);
         return;
      }
      if (this.registActivity != null) {
         TempUserRegistActivity regist = this.registActivity;
         if (this.type == 1) {
            // Complexes are listed without a log-in token on this screen.
            Intent intent = new Intent(regist, APTComplexListDialogActivity.class);
            intent.putExtra("TEMP_USER", true);
            regist.aptSearchLauncher.launch(intent);
         } else {
            // The job groups are those of the chosen complex.
            Intent intent = new Intent(regist, JopgroupListDialogActivity.class);
            // With no complex chosen, -1 is sent as IDX.
            intent.putExtra("IDX", regist.aptComplex != null ? regist.aptComplex.getContractInfoIdx() : -1);
            regist.jobSearchLauncher.launch(intent);
         }
         return;
      }
      // Reached only from the corp search constructor, the only one that leaves the three fields
      // above null.
      SelectCorpActivity corpActivity = this.activity;
      // When checkEdit returns true, no search is sent and only the toast shows.
      if (TextCheckUtils.checkEdit(corpActivity.binding.searchEdit)) {
         TextCheckUtils.showToastShort(corpActivity, corpActivity, "검색어를 입력해 주세요.");
      } else {
         // Posting means the runnable runs later on the handler's thread, not before the request
         // call below.
         Runnable progressRunnable = new SelectCorpRunnable(activity, 0);
         corpActivity.handler.post(progressRunnable);
         // Disabled so a second tap cannot start another search; this method never turns it back
         // on.
         activity.binding.searchButton.setClickable(false);
         SelectCorpActivity.requestCorpSearch(corpActivity, corpActivity.binding.searchEdit.getText().toString());
      }
   }
}
