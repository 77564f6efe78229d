/*
 * Dialog click handler that stores the car entries to add and remove once the user confirms. It
 * first shows the activity's carImageStore, creating it on first use. Then, depending on the flag
 * given at construction, it either posts a CarInfoSyncTask with the raw JSON after 100 ms or saves
 * the lists through the activity's carStore and records the update times. In both cases the dialog
 * is dismissed at the end.
 */
package unnamed;

import android.content.DialogInterface;

import com.weldazo.hrstudio.activity.CheckRegistCarActivity;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;

import java.util.ArrayList;

import org.json.JSONArray;

public final class CarInfoSaveClickListener implements DialogInterface.OnClickListener
{
   public final boolean uploadEnabled;
   public final ArrayList itemsToAdd;
   public final ArrayList itemsToRemove;
   public final CheckRegistCarActivity activity;
   public final JSONArray rawCarInfo;

   public CarInfoSaveClickListener(CheckRegistCarActivity activity, boolean uploadEnabled, ArrayList itemsToAdd, ArrayList itemsToRemove, JSONArray rawCarInfo)
   {
      this.activity = activity;
      this.uploadEnabled = uploadEnabled;
      this.itemsToAdd = itemsToAdd;
      this.itemsToRemove = itemsToRemove;
      this.rawCarInfo = rawCarInfo;
   }

   @Override // android.content.DialogInterface.OnClickListener
   public final void onClick(DialogInterface dialog, int which)
   {
      CheckRegistCarActivity activity = this.activity;
      // The store is created lazily and kept on the activity, so later clicks reuse the same
      // instance.
      if (activity.carImageStore == null)
      {
         activity.carImageStore = new AppCleaner();
      }
      activity.carImageStore.show(activity, activity);
      ArrayList toAdd = this.itemsToAdd;
      ArrayList toRemove = this.itemsToRemove;
      if (!this.uploadEnabled)
      {
         // With upload disabled, the add and remove lists are not used here; the raw JSON goes to
         // CarInfoSyncTask, posted on the activity's handler 100 ms later, and carImageStore is
         // not dismissed by this method.
         activity.handler.postDelayed(new CarInfoSyncTask(activity, this.rawCarInfo), 100L);
      }
      else
      {
         // For one specific contract index, a log holding the current time under SaveServerTime is
         // sent to the send-log endpoint before the save.
         if ("289".equals(PreferenceUtils.getContractIdx()))
         {
            String nowDateTimeString = DateUtil.getNowDateTimeString();
            LogSender logSender = new LogSender(activity);
            logSender.resetParams();
            logSender.putString("SaveServerTime", nowDateTimeString);
            SendLogCallback callback = new SendLogCallback();
            logSender.url = ServerParams.APP_SEND_LOG;
            logSender.send(callback, 1, true, false);
         }
         // Last-update times are saved only after the car list is stored, so they stay unset if
         // storing fails.
         try
         {
            activity.carStore.saveCarInfoList(toAdd, toRemove);
            PreferenceUtils.setCarInfoUpdateLastDate(DateUtil.getNowDateTimeForCarInfoUpdate());
            PreferenceUtils.setCarInfoUpdateLastDateServerTime(DateUtil.getNowDateTimeString());
            AppCleaner carImageStore = activity.carImageStore;
            if (carImageStore != null && carImageStore.isShowing())
            {
               activity.carImageStore.dismiss();
            }
         }
         catch (Exception e)
         {
            // The exception is logged and not rethrown; carImageStore is dismissed on this path
            // too, so it does not stay on screen after a failed save.
            ErrorLogger.log(e);
            AppCleaner carImageStore2 = activity.carImageStore;
            if (carImageStore2 != null && carImageStore2.isShowing())
            {
               activity.carImageStore.dismiss();
            }
         }
      }
      // Runs on both paths, after the delayed task is posted or after the save attempt finishes.
      dialog.dismiss();
   }
}
