/*
 * Robolectric tests that drive the settings screen of the main activity against a stub server,
 * then check both what the screen shows and which requests the stub received. Every test enters
 * through settings(): it opens the main activity, waits for the home fragment, taps the settings
 * button, and waits until the settings fragment shows a name. The three tests then check the
 * user's details and profile, a picked photo that is uploaded and shown again, and logging out.
 * The stub's record of received calls is shared state, so setUp empties it before each test.
 */
package com.weldazo.hrstudio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.fragment.HomeFragment;
import com.weldazo.hrstudio.fragment.SettingFragment;
import com.weldazo.hrstudio.fragment.UserInfoDetailFragment;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Settings: the user's details and profile, the profile photo and the log-out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        // Emptying the record after boot leaves out any requests made during boot, so a
        // calls(...).get(0) lookup finds the first matching request that the test itself caused.
        AppHost.stub.received.clear();
    }

    /**
     * Public and static so that other test classes can reach the settings screen the same way.
     * Each wait must come back true or the test stops there. The last wait keeps later reads from
     * running before the user data has filled the name field.
     */
    public static HrMainActivity settings() throws Exception {
        HrMainActivity activity = MainScreenTest.main(new Intent());
        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(activity) instanceof HomeFragment, 3000));
        HomeTest.click(activity, R.id.btnSetting);
        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(activity) instanceof SettingFragment, 3000));
        assertTrue(AppHost.waitFor(() -> HomeTest.text(activity, R.id.tvName).length() > 0, 5000));
        return activity;
    }

    @Test
    public void settingsShowTheUserAndTheProfile() throws Exception {
        HrMainActivity activity = settings();
        assertEquals("김근무", HomeTest.text(activity, R.id.tvName));
        assertEquals("E1001", HomeTest.text(activity, R.id.tvEmployeeNo));
        // The user request's path ends with the employee number that the screen also shows, so the
        // prefix lookup for that request must match it.
        assertEquals("common/refuser/E1001", HomeTest.calls("GET common/refuser/").get(0).path);

        HomeTest.click(activity, R.id.btnViewDetail);
        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(activity) instanceof UserInfoDetailFragment, 3000));
        assertEquals("worker1", HomeTest.text(activity, R.id.tvUserId));
        assertEquals("1990-05-01\u3000양력", HomeTest.text(activity, R.id.tvBirth));
        assertEquals("서울시 강남구 테헤란로 1\u3000101호", HomeTest.text(activity, R.id.tvAddress));
    }

    @Test
    public void aPickedPhotoIsUploadedAndShown() throws Exception {
        HrMainActivity activity = settings();
        // The file goes into the app's external pictures directory. mkdirs creates that directory
        // first, because the test's file system may not have it yet.
        File picture = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 PNG; its width of 40 is checked against the profile image at the end of
            // the test.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException when no FileProvider with that authority covers the file.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", picture);
        // The picker's stream, read as a file (Robolectric can't close a provider's file descriptor on this JVM).
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                // The supplier opens a new stream on each call, so every read of the uri starts at
                // the beginning of the PNG.
                return new FileInputStream(picture);
            } catch (IOException e) {
                // The supplier lambda cannot throw a checked IOException, so the exception is
                // wrapped in UncheckedIOException.
                throw new UncheckedIOException(e);
            }
        });

        // The settings screen is kept between visits: its picker opens on a later visit as well.
        HomeTest.click(activity, R.id.ivBack);
        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(activity) instanceof HomeFragment, 3000));
        HomeTest.click(activity, R.id.btnSetting);
        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(activity) instanceof SettingFragment, 3000));
        HomeTest.click(activity, R.id.btnChangeImage);
        // This takes the intent that the change-image tap started for a result. receiveResult
        // needs that same intent so the result reaches the request that is waiting for it.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        // Either a POST or a PUT of the user image passes, so the test does not depend on which of
        // the two methods the upload uses.
        assertTrue(AppHost.waitFor(() -> !HomeTest.calls("POST mobile/se10/userimage").isEmpty()
                || !HomeTest.calls("PUT mobile/se10/userimage").isEmpty(), 5000));
        // The user info is loaded again and its new photo fetched from the server.
        assertTrue(AppHost.waitFor(() -> !HomeTest.calls("GET mobile/se10/userimage").isEmpty(), 5000));
        ImageView profile = activity.findViewById(R.id.ivProfile);
        // The profile view first has to hold a BitmapDrawable. Its width of 40 then shows that the
        // fetched photo is the picture written above.
        assertTrue(AppHost.waitFor(() -> profile.getDrawable() instanceof BitmapDrawable, 5000));
        assertEquals(40, ((BitmapDrawable) profile.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void logOutReportsTheServiceAndOpensLogIn() throws Exception {
        HrMainActivity activity = settings();
        HomeTest.click(activity, R.id.btnLogout);

        // started() is given a timeout of 5000 ms; assertNotNull fails the test if no log-in
        // activity was started within that time.
        Intent login = HomeTest.started(LoginActivity.class, 5000);
        assertNotNull(login);
        // The body of the first service report has to contain the quoted value "T". The start-work
        // test checks for "R" in the same report.
        assertTrue(HomeTest.calls("POST mobile/com/servicereport").get(0).body.toString().contains("\"T\""));
        // Exactly one log-off request: none would mean the server was not told, and two would mean
        // the log-out ran twice.
        assertEquals(1, HomeTest.calls("GET common/logoff").size());
        // After log-out the stored user token must be the empty string.
        assertEquals("", PreferenceUtils.getUserToken());
    }
}
