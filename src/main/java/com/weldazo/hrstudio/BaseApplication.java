/*
 * Holds app-wide state in public fields and publishes itself as a static instance when the process
 * creates it. On creation it fixes the night-mode default, sets up preferences and starts a
 * watchdog that sends not-responding reports to a server log endpoint. Other code reads and writes
 * the fields directly, so values such as the session key and counters live as long as the process.
 * The two list initialisers and clearSession do nothing until something else calls them.
 */
package com.weldazo.hrstudio;

import android.app.Application;
import android.app.UiModeManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.github.anrwatchdog.ANRWatchDog;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

import com.github.anrwatchdog.ANRError;
import unnamed.SendLogCallback;
import unnamed.LogSender;
import unnamed.StringBuilderUtils;
import unnamed.UiModeHelper;
import unnamed.UserSession;

public class BaseApplication extends Application {
   /**
    * Assigned in onCreate, so it is null until the application object has been created.
    */
   public static BaseApplication instance;
   public ArrayList<JSONObject> jsonItems = new ArrayList<>();
   public final ArrayList<String> codeList = new ArrayList<>();
   public final ArrayList<String> typeCodeList = new ArrayList<>();
   public UserSession userSession;
   public int currentIndex = 0;
   public int retryCount = 0;
   public double lastLatitude = 0.0;
   public double lastLongitude = 0.0;
   public boolean loading = false;
   public boolean synced = false;
   public String sessionKey = "";
   public String sessionToken = "";
   public boolean hasUpdate = false;
   public boolean notifyEnabled = true;
   public boolean vibrateEnabled = true;
   public boolean soundEnabled = true;
   public boolean locationEnabled = true;
   public int counter = 0;
   public int mode = 1;

   /**
    * Appends ten fixed codes on each call; nothing clears the list first, so a second call leaves
    * twenty entries.
    */
   public final void initCodeList() {
      this.codeList.add("AC102");
      this.codeList.add("AR102");
      this.codeList.add("DA103");
      this.codeList.add("DA102");
      this.codeList.add("CS102");
      this.codeList.add("CV104");
      this.codeList.add("CV102");
      this.codeList.add("CV103");
      this.codeList.add("CS201");
      this.codeList.add("CV101");
   }

   /**
    * Also appends ten entries, with repeats, so after one call of each initialiser both lists have
    * the same length.
    */
   public final void initTypeList() {
      this.typeCodeList.add("AC000");
      this.typeCodeList.add("AC000");
      this.typeCodeList.add("DA000");
      this.typeCodeList.add("DA000");
      this.typeCodeList.add("CS000");
      this.typeCodeList.add("CH000");
      this.typeCodeList.add("CH000");
      this.typeCodeList.add("CH000");
      this.typeCodeList.add("CH000");
      this.typeCodeList.add("CS000");
   }

   /**
    * Puts the session fields, latitude, index and retry count back to their starting values; the
    * loading, sync and notification flags keep their values.
    */
   public final void clearSession() {
      this.userSession = null;
      this.sessionKey = "";
      this.sessionToken = "";
      this.lastLatitude = 0.0;
      this.currentIndex = 0;
      this.retryCount = 0;
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      // Set first so that code reached later in startup can already use the static reference.
      instance = this;
      if (Build.VERSION.SDK_INT >= 31) {
         UiModeManager uiModeManager = (UiModeManager)this.getSystemService("uimode");
         if (uiModeManager != null) {
            UiModeHelper.applyNightMode(uiModeManager);
         }
      }

      // Applied on every API level after the branch above, making light mode the app-wide default.
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
      // A failure here is only printed, and startup goes on to create the instance on the next
      // line.
      try {
         PreferenceUtils.init(this);
      } catch (Exception exception) {
         exception.printStackTrace();
      }

      new PreferenceUtils(this);
      ANRWatchDog watchDog = new ANRWatchDog();
      // Pauses while a debugger is attached are not reported as not-responding events.
      watchDog.setIgnoreDebugger(true);
      // Reports application-not-responding errors to the server log
      watchDog.setANRListener(new ANRWatchDog.ANRListener() {
         @Override
         public final void onAppNotResponding(ANRError error) {
            String message = error.getMessage();
            String stackTrace = Arrays.toString(error.getStackTrace());
            LogSender request = new LogSender(BaseApplication.this);
            // The report joins the error message and the printed stack trace, and is keyed by the
            // stored employee number.
            request.setLogMessage(PreferenceUtils.getEmployeeNo(),
               StringBuilderUtils.build("ANR Error Message :: ", message, "\nStack Trace :: ").append(stackTrace.toString()).toString()
            );
            SendLogCallback callback = new SendLogCallback();
            request.url = ServerParams.APP_SEND_LOG;
            request.send(callback, 1, true, false);
         }
      });
      // Started last, after the listener is attached, so the first detected stall is already
      // reported.
      watchDog.start();
   }
}
