package com.weldazo.hrstudio.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.List;
import java.time.Duration;
import android.os.PowerManager;
import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Tasks;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.robolectric.RuntimeEnvironment;

import sun.misc.Unsafe;

/** The account tests' device: every permission and setting of the walkthrough already given. */
public final class Device {

    private Device() {
    }

    public static void ready() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.BLUETOOTH_SCAN",
                "android.permission.READ_PHONE_STATE", "android.permission.CAMERA",
                "android.permission.POST_NOTIFICATIONS");
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Both channels are created up front with the ids the app reads from its resources, so the
        // app finds them already there.
        notifications.createNotificationChannel(new NotificationChannel(app.getString(R.string.channel_id), "근태 알림", NotificationManager.IMPORTANCE_HIGH));
        notifications.createNotificationChannel(new NotificationChannel(app.getString(R.string.channel_id_warning), app.getString(R.string.channel_name_warning), NotificationManager.IMPORTANCE_LOW));
        PreferenceUtils.setPermissionLayout(false);
        PreferenceUtils.setCorpCode("C001");
        playServicesInstalled();
    }

    /** Google Play services installed and current: Robolectric's package manager can't hold a Google-signed one. */
    static void playServicesInstalled() {
        try {
            // Finds every static field holding a GoogleApiAvailability and writes a replacement
            // through Unsafe's static base and offset, which works whether or not the field is
            // final.
            for (Field field : GoogleApiAvailability.class.getDeclaredFields()) {
                if (field.getType() == GoogleApiAvailability.class && Modifier.isStatic(field.getModifiers())) {
                    Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
                    theUnsafe.setAccessible(true);
                    Unsafe unsafe = (Unsafe) theUnsafe.get(null);
                    unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), new GoogleApiAvailability() {
                        @Override
                        public int isGooglePlayServicesAvailable(Context context) {
                            // Every availability check on the replacement reports SUCCESS,
                            // whatever context is passed.
                            return ConnectionResult.SUCCESS;
                        }
                    });
                }
            }
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the calling test instead of passing silently.
            throw new AssertionError(e);
        }
    }

    /** A tap after a pause: the app's single-click guard drops taps within 3 s of the last (and of the clock's start). */
    static void tap(View view) {
        // idleFor advances the main looper's clock 3.1 s and runs tasks due by then, so the click
        // lands past the guard's 3 s window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        view.performClick();
    }

    /**
     * Google Play services' fused provider, which can't bind here: it answers the app's one current-fix request
     * with the given fix (null: none) through the gms task API, and notes the priority asked for.
     */
    static FusedLocationProviderClient fusedFix(Location fix, List<Integer> priorities) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(Device.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    // Any other method of the client throws, so an unexpected use by the app fails
                    // loudly.
                    if (!method.getName().equals("getCurrentLocation")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    // The first argument of getCurrentLocation is the priority; recording it lets
                    // tests check what the app asked for.
                    priorities.add((Integer) args[0]);
                    // Tasks.forResult gives an already completed task, so the app's listeners
                    // receive the fix without any wait.
                    return Tasks.forResult(fix);
                });
    }

    static Location location(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped with the current wall-clock time.
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
