package com.weldazo.hrstudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * The host's part that Robolectric leaves out, for the start command and the tests: the stub server, the
 * manifest's content providers (Firebase's and androidx-startup's initialisers run there on a device), and
 * the launch of an activity the way the system would, waiting on the main looper while the app works.
 */
public final class AppHost {

    public static StubServer stub;

    private AppHost() {
    }

    /**
     * Starts a fresh stub server (the data file's content, nothing received yet) and installs the manifest's content providers. Robolectric keeps one
     * class loader for many tests, so the preference store that an earlier test's application opened is dropped
     * first: each test starts as a new process would, with empty preferences.
     */
    public static void boot() throws Exception {
        ReflectionHelpers.setStaticField(PreferenceUtils.class, "sharedPreferences", null);
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        stub = StubServer.startFresh(System.getProperty("project.root", "."));
        // The device's network: Robolectric's active network has no capabilities until the host gives them.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(pkg, PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        }
    }

    /** Creates, starts and resumes the activity that the intent names, as the system does. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper in steps of 100 ms of app time, each with a pause in real time, until the condition holds
     * or the given app time has passed; then, since the stub server answers in real time (a cold JVM's first TLS
     * connection is slow), up to 5 s more of real time, running only what is due without moving the app's clock.
     */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return true;
    }

    /** The next activity the app started, waiting for it up to the given time; null when none. */
    public static Intent nextStarted(long millis) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }
}
