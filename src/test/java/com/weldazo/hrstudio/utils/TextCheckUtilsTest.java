/*
 * Tests TextCheckUtils: the error dialog shows the given message and its negative button opens the
 * support chat through an ACTION_VIEW intent, and the password, birthday and resident-number
 * checks accept and reject sample inputs.
 */
package com.weldazo.hrstudio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextCheckUtilsTest {

    @Test
    public void errorDialogShowsTheMessageAndOpensTheSupportChat() {
        // A bare AppCompatActivity is enough to host the dialog and start the chat intent.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        TextCheckUtils.showErrorDialog(activity, "서버에 연결할 수 없습니다");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("서버에 연결할 수 없습니다", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the click posts, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("http://pf.kakao.com/_example/chat", chat.getDataString());
        // Checked after the intent: the one button both opens the chat and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void passwordNeedsLetterAndDigitWithinLength() {
        // Six characters with letters and digits pass; letters only, two characters, or sixteen
        // characters fail.
        assertTrue(TextCheckUtils.checkPassword("abc123"));
        assertFalse(TextCheckUtils.checkPassword("abcdef"));
        assertFalse(TextCheckUtils.checkPassword("a1"));
        assertFalse(TextCheckUtils.checkPassword("abcdefgh12345678"));
    }

    @Test
    public void birthdayAndResidentNumberFormats() {
        // The birthday is six digits, year, month and day; month 13 is rejected.
        assertTrue(TextCheckUtils.checkBirthday("990315"));
        assertFalse(TextCheckUtils.checkBirthday("991301"));
        assertTrue(TextCheckUtils.checkRegistNum("1234567"));
        // Seven digits pass when they start with 1 and fail when they start with 5.
        assertFalse(TextCheckUtils.checkRegistNum("5234567"));
    }
}
