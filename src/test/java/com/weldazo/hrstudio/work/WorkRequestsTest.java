/*
 * Robolectric tests for changing a day's attendance from the calendar on 2 November 2026. A worker
 * asks for changes, deletions, overtime or leave through RequestModifyWorkDialogActivity; a
 * manager approves a pending change or edits and deletes a record through
 * ModifyWorkManagerDialogActivity. day2 opens the calendar on that day, picking the worker first
 * when the token is a manager's, and returns the first row. Each test taps through dialogs and
 * pickers as a user would, and afterwards reads both the request the stub recorded and the stub's
 * stored day. The stub's JSON is changed in place, so a test can seed a pending request before
 * opening the calendar and then check what the server kept.
 */
package com.weldazo.hrstudio.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.ModifyWorkManagerDialogActivity;
import com.weldazo.hrstudio.dialog.RequestModifyWorkDialogActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import stubserver.StubServer;

/** A worker's request to change a day's work, and the manager's approval, edit and deletion, from the calendar. */
@RunWith(RobolectricTestRunner.class)
public class WorkRequestsTest {

    /**
     * Route keys as the stub records them: a method, a space and the path prefix without the
     * record's id.
     */
    private static final String DETAIL = "GET mobile/ac10/attendancereport/";
    private static final String CHANGE = "PUT mobile/ac10/attendancereport/";

    @Rule
    public final TestRule korea = WorkCalendarTest.inKorea();

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly booted host.
        AppHost.boot();
    }

    /** The stub's 2 Nov with record 101 (08:55 to 18:05). */
    private static JsonObject day() {
        // Index 1 of the worker's day array is 2 November; the returned object is the stub's live
        // data, so changes made through it reach the server's answers.
        return AppHost.stub.data.getAsJsonObject("work").getAsJsonObject("days").getAsJsonArray("E1001").get(1).getAsJsonObject();
    }

    private static JsonObject record101() {
        // The first record of that day is record 101.
        return day().getAsJsonArray("WorkingData").get(0).getAsJsonObject();
    }

    /** The calendar on 2 Nov 2026, the manager's with the worker picked; gives the day's first row. */
    private static View day2(String token) throws Exception {
        // Opens on the 2nd through the push extras, the same way as in the calendar tests.
        Activity main = WorkCalendarTest.mainScreen(token, "AC10", "2026-11-02");
        View work = WorkCalendarTest.frame(main);
        // A manager's calendar shows no worker's month until the single worker is picked at index
        // 1 of the spinner.
        if (token.contains("MANAGER")) {
            Spinner spinner = work.findViewById(R.id.spinnerContract);
            assertTrue(AppHost.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2, 10000));
            spinner.setSelection(1);
        }
        // A worker's opening makes two month fetches; a manager's needs one after the pick. This
        // checks a total of at least that many, together with a last path that ends in the
        // worker's number.
        int months = token.contains("MANAGER") ? 1 : 2;
        assertTrue(AppHost.waitFor(() -> WorkCalendarTest.calls("GET mobile/ac10/attendancestatus/").size() >= months
                && WorkCalendarTest.last("GET mobile/ac10/attendancestatus/").path.endsWith("/E1001"), 10000));
        // A short settle so the month's rows are bound before the day is tapped.
        AppHost.waitFor(() -> false, 500);
        WorkCalendarTest.tapDay(work, "2");
        LinearLayout rows = work.findViewById(R.id.linearLayout);
        assertTrue(rows.getChildCount() > 0);
        // Returns the first record row of the tapped day; the assertion above fails if the day
        // shows no rows.
        return rows.getChildAt(0);
    }

    /** The next screen the app started (the main screen's permission request passed over). */
    private static Intent started(Class<?> screen) throws InterruptedException {
        Intent next;
        do {
            // Started intents that name no component, such as the main screen's permission
            // request, are skipped until one names a screen.
            next = AppHost.nextStarted(10000);
        } while (next != null && next.getComponent() == null);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void tap(View view) throws InterruptedException {
        // Every tap waits 3.5 s first, because the app's buttons take only one tap every 3 s.
        AppHost.waitFor(() -> false, 3500);
        view.performClick();
    }

    /** Sets the time in the picker that a tap on the row opened, as the user does. */
    private static void pickTime(View row, int hour, int minute) throws InterruptedException {
        tap(row);
        // Assumes that the row tap opened a time picker as the latest dialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // The positive button sets the picked time on the screen's row.
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
    }

    private static void confirm(String expected) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks the latest dialog's message and then presses button1, the positive button.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains(expected));
        dialog.findViewById(android.R.id.button1).performClick();
    }

    private static boolean toast(String text) throws InterruptedException {
        // Waits up to 10 s for the latest toast to read exactly this text.
        return AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void workerAsksToChangeTheEndOfADay() throws Exception {
        // For a worker, a tap on a record that is not pending opens the request dialog for that
        // record.
        tap(day2("TOKEN-WORKER-1").findViewById(R.id.layoutItem));
        Activity request = AppHost.launch(started(RequestModifyWorkDialogActivity.class));
        TextView end = request.findViewById(R.id.tvEndTime);
        // The dialog loads the record, so its current end of 18:05 shows before anything is
        // edited.
        assertTrue(AppHost.waitFor(() -> "18:05".equals(end.getText().toString()), 10000));

        pickTime(request.findViewById(R.id.endTimeLayout), 19, 30);
        ((EditText) request.findViewById(R.id.etNote)).setText("야간 점검");
        tap(request.findViewById(R.id.btnOk));
        assertTrue(toast("근무 수정 요청이 정상적으로 되었습니다."));
        StubServer.Call call = WorkCalendarTest.last(CHANGE);
        assertEquals("101", call.query("idx"));
        // The picked 19:30 is sent joined to the record's date as a local date-time.
        assertEquals("2026-11-02T19:30:00", call.body("ModifyAvailableTimeEnd"));
        // The server keeps the request on the record until the manager decides.
        assertTrue(record101().get("ChangedRecord").getAsBoolean());
        assertEquals("19:30", record101().get("ModifyAvailableTimeEnd").getAsString());
        assertEquals("18:05", record101().get("TriggerTimeEnd").getAsString());
    }

    @Test
    public void workerAsksToDeleteADay() throws Exception {
        tap(day2("TOKEN-WORKER-1").findViewById(R.id.layoutItem));
        Activity request = AppHost.launch(started(RequestModifyWorkDialogActivity.class));
        assertTrue(AppHost.waitFor(() -> "18:05".equals(((TextView) request.findViewById(R.id.tvEndTime)).getText().toString()), 10000));

        // Switches the dialog to a deletion request, and the state label changes to match.
        tap(request.findViewById(R.id.btnDeleteRequest));
        assertEquals("해당 근무의 삭제를 요청합니다.", ((TextView) request.findViewById(R.id.tvRequestState)).getText().toString());
        tap(request.findViewById(R.id.btnOk));
        assertTrue(toast("근무 삭제 요청이 정상적으로 되었습니다."));
        // The record stays until the manager decides, marked as asked for deletion.
        JsonObject record = record101();
        assertTrue(record.get("DeleteRecord").getAsBoolean() && "18:05".equals(record.get("TriggerTimeEnd").getAsString()));
        StubServer.Call call = WorkCalendarTest.last(CHANGE);
        // The deletion request goes through the same PUT route, with DeleteRecord true and the
        // record's idx.
        assertEquals("true 101", call.body("DeleteRecord") + " " + call.query("idx"));
    }

    @Test
    public void workerAsksToAddOvertimeToADay() throws Exception {
        // The add-work button is not inside the row, so it is found from the row's root view.
        tap(day2("TOKEN-WORKER-1").getRootView().findViewById(R.id.layoutAddWork));
        Intent next = started(RequestModifyWorkDialogActivity.class);
        // The add button opens the same request dialog with WORK_TYPE set to ADD.
        assertEquals("ADD", next.getStringExtra("WORK_TYPE"));
        Activity request = AppHost.launch(next);

        ((android.widget.CompoundButton) request.findViewById(R.id.overtimeCheck)).setChecked(true);
        // With overtime checked, the start and end are picked as 19:00 and 21:00.
        pickTime(request.findViewById(R.id.startTimeLayout), 19, 0);
        pickTime(request.findViewById(R.id.endTimeLayout), 21, 0);
        tap(request.findViewById(R.id.btnOk));
        assertTrue(toast("근무 수정 요청이 정상적으로 되었습니다."));
        // A new record is posted, with the worker's number at the end of the path.
        StubServer.Call call = WorkCalendarTest.last("POST mobile/ac10/attendancereport/");
        assertTrue(call.path.endsWith("/E1001"));
        assertEquals("2026-11-02T19:00:00", call.body("TriggerTimeStart"));
        // Working is T for this overtime record.
        assertEquals("T", call.body("Working"));
        // The server keeps the new record on the day as a request.
        JsonArray rows = day().getAsJsonArray("WorkingData");
        // The stub appends the new record to the end of the day's WorkingData, marked as a pending
        // change.
        JsonObject added = rows.get(rows.size() - 1).getAsJsonObject();
        assertTrue(added.get("ChangedRecord").getAsBoolean());
        assertEquals("19:00", added.get("TriggerTimeStart").getAsString());

        // The manager's approval reads the asked times back.
        AppHost.stub.received.clear();
        // Earlier started activities are cleared so that started() in the manager's flow finds the
        // manager's screens.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View row = day2("TOKEN-MANAGER-1");
        // Opening the day as a manager fetches the record detail before the row tap can show the
        // approval text.
        assertTrue(AppHost.waitFor(() -> !WorkCalendarTest.calls(DETAIL).isEmpty(), 10000));
        tap(row.findViewById(R.id.layoutItem));
        // The approval confirmation quotes the requested start, 19:00, followed by the range
        // separator.
        confirm("19:00 ~ ");
        assertTrue(toast("근무 변경이 정상적으로 되었습니다."));
    }

    /** Picks the day so many days after today in the date picker that a tap on the row opened (it starts on today, the first day it allows). */
    private static LocalDate pickDate(View row, int days) throws InterruptedException {
        tap(row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker shown = picker.getDatePicker();
        // DatePicker months start at 0, hence the plus one.
        LocalDate today = LocalDate.of(shown.getYear(), shown.getMonth() + 1, shown.getDayOfMonth());
        // The picker's minimum date must be today, which rules out earlier days.
        assertEquals(today, Instant.ofEpochMilli(shown.getMinDate()).atZone(ZoneId.systemDefault()).toLocalDate());
        LocalDate date = today.plusDays(days);
        // Back to the picker's 0-based month.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // A short pause so the picked date is written to the row before the caller reads it.
        AppHost.waitFor(() -> false, 300);
        return date;
    }

    @Test
    public void workerAsksForAnnualLeaveOfTwoDays() throws Exception {
        tap(day2("TOKEN-WORKER-1").getRootView().findViewById(R.id.layoutAddWork));
        Activity request = AppHost.launch(started(RequestModifyWorkDialogActivity.class));
        // Annual leave takes whole days at first: the time rows go, the leave's dates come.
        request.findViewById(R.id.annualLeaveCheck).performClick();
        // Checking annual leave also checks full-day and hides the time rows.
        assertTrue(((CompoundButton) request.findViewById(R.id.fullDayCheck)).isChecked());
        assertEquals(View.GONE, request.findViewById(R.id.startTimeLayout).getVisibility());
        // The leave starts 7 days from today and ends 8 days from today, two whole days in all.
        LocalDate from = pickDate(request.findViewById(R.id.leaveStartLayout), 7);
        LocalDate to = pickDate(request.findViewById(R.id.leaveEndLayout), 8);
        assertEquals(to.toString(), ((TextView) request.findViewById(R.id.tvLeaveEnd)).getText().toString());
        tap(request.findViewById(R.id.btnOk));
        assertTrue(toast("근무 수정 요청이 정상적으로 되었습니다."));
        StubServer.Call call = WorkCalendarTest.last("POST mobile/ac10/attendancereport/");
        // A leave is posted with status code H1000 and Working A.
        assertEquals("H1000 A", call.body("AttendStatusCode") + " " + call.body("Working"));
        // A whole-day leave spans from the start day's 00:00:00 to the end day's 23:59:59.
        assertEquals(from + "T00:00:00 " + to + "T23:59:59", call.body("TriggerTimeStart") + " " + call.body("TriggerTimeEnd"));
        // The server keeps the leave as a request on each of its days, not on the calendar's day.
        int kept = 0;
        // Every day of the worker is scanned for pending H1000 records.
        for (JsonElement element : AppHost.stub.data.getAsJsonObject("work").getAsJsonObject("days").getAsJsonArray("E1001")) {
            JsonObject day = element.getAsJsonObject();
            for (JsonElement record : day.getAsJsonArray("WorkingData")) {
                if ("H1000".equals(record.getAsJsonObject().get("AttendStatusCode").getAsString()) && record.getAsJsonObject().get("ChangedRecord").getAsBoolean()) {
                    // A matching record may only sit on the leave's first or last day.
                    assertTrue(day.get("WorkingDate").getAsString().equals(from.toString()) || day.get("WorkingDate").getAsString().equals(to.toString()));
                    kept++;
                }
            }
        }
        // One pending record on each of the two days, and none on the 2nd.
        assertEquals(2, kept);
    }

    @Test
    public void managerApprovesAPendingChange() throws Exception {
        // The pending change is seeded on the stub record before the manager opens the day, as if
        // the worker had already asked.
        JsonObject record = record101();
        record.addProperty("ChangedRecord", true);
        record.addProperty("ModifyAvailableTimeStart", "08:55");
        record.addProperty("ModifyAvailableTimeEnd", "19:30");
        record.addProperty("ModifyAvailableDateStart", "2026-11-02");
        record.addProperty("ModifyAvailableDateEnd", "2026-11-02");
        record.addProperty("AttedNote", "야간 점검");
        View row = day2("TOKEN-MANAGER-1");
        // A pending record's title carries the pending-request suffix.
        assertEquals("출근 (수정 요청중)", ((TextView) row.findViewById(R.id.tvStautsTitle)).getText().toString());
        assertTrue(AppHost.waitFor(() -> !WorkCalendarTest.calls(DETAIL).isEmpty(), 10000));

        tap(row.findViewById(R.id.layoutItem));
        // The confirmation quotes the requested end of 19:30.
        confirm("19:30");
        assertTrue(toast("근무 변경이 정상적으로 되었습니다."));
        assertFalse(record.get("ChangedRecord").getAsBoolean());
        // Approval clears the pending flag and sets the day's time home to the requested end.
        assertEquals("2026-11-02T19:30:00+0900", day().get("TimeToHome").getAsString());
        // Worked example: 08:55 to 19:30 is 10 h 35 min, which is 635 minutes.
        assertEquals(635, day().get("WorkingTime").getAsInt());
    }

    /** The manager's own dialog on the day's work row (not pending), with the record loaded. */
    private static Activity managerDialog() throws Exception {
        // For a manager, a tap on a record that is not pending opens the manager's edit dialog
        // instead of an approval.
        tap(day2("TOKEN-MANAGER-1").findViewById(R.id.layoutItem));
        Activity dialog = AppHost.launch(started(ModifyWorkManagerDialogActivity.class));
        TextView start = dialog.findViewById(R.id.firstValueView);
        // The dialog is returned only after the record's start of 08:55 has loaded.
        assertTrue(AppHost.waitFor(() -> "08:55".equals(start.getText().toString()), 10000));
        return dialog;
    }

    @Test
    public void managerEditsADaysWork() throws Exception {
        Activity dialog = managerDialog();
        // Moves the start to 09:20 and checks the second type box.
        pickTime(dialog.findViewById(R.id.startTimeLayout), 9, 20);
        ((android.widget.CheckBox) dialog.findViewById(R.id.secondTypeCheckBox)).setChecked(true);
        tap(dialog.findViewById(R.id.btnOk));
        assertTrue(toast("근무 수정이 정상적으로 되었습니다."));
        // The edit goes through the PUT route with the new start as a local date-time.
        assertEquals("2026-11-02T09:20:00", WorkCalendarTest.last(CHANGE).body("TriggerTimeStart"));
        assertEquals("09:20", record101().get("TriggerTimeStart").getAsString());
        // With this edit the stub stores the record as tardy.
        assertTrue(record101().get("StatusTardy").getAsBoolean());
    }

    @Test
    public void managerDeletesADaysWork() throws Exception {
        Activity dialog = managerDialog();
        tap(dialog.findViewById(R.id.btnDelete));
        // Deletion asks for confirmation first; confirm presses its positive button.
        confirm("해당 근무를 삭제하시겠습니까?");
        assertTrue(toast("근무 삭제가 정상적으로 되었습니다."));
        // The DELETE names the record through its idx query.
        assertEquals("101", WorkCalendarTest.last("DELETE mobile/ac10/attendancereport/").query("idx"));
        assertEquals(0, day().getAsJsonArray("WorkingData").size());
        // With its only record gone, the day's TimeToWork becomes empty.
        assertEquals("", day().get("TimeToWork").getAsString());
    }

    @Test
    public void aSecondRequestIsWarnedAndARecordGoneMeanwhileIsRefused() throws Exception {
        // The record is marked pending before the worker opens the day.
        record101().addProperty("ChangedRecord", true);
        View row = day2("TOKEN-WORKER-1");
        assertEquals("출근 (수정 요청중)", ((TextView) row.findViewById(R.id.tvStautsTitle)).getText().toString());
        // A day already asked about warns that the new request replaces the old one.
        tap(row.findViewById(R.id.layoutItem));
        // A tap on a pending record first warns that a request is already open; accepting goes on
        // to the request dialog.
        confirm("이미 수정 요청중입니다.");
        Activity request = AppHost.launch(started(RequestModifyWorkDialogActivity.class));
        TextView end = request.findViewById(R.id.tvEndTime);
        assertTrue(AppHost.waitFor(() -> "18:05".equals(end.getText().toString()), 10000));

        // The manager deletes the record meanwhile: the server refuses the request and the worker reads why.
        day().getAsJsonArray("WorkingData").remove(0);
        // The record was removed from the stub just before OK, so the server refuses the request.
        tap(request.findViewById(R.id.btnOk));
        // String.valueOf and the instanceof check let this wait keep polling while the latest
        // dialog has no message TextView.
        assertTrue(AppHost.waitFor(() -> String.valueOf(ShadowDialog.getLatestDialog().findViewById(android.R.id.message) instanceof TextView
                ? ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText() : "").contains("근무 정보가 없습니다."), 10000));
        // The request dialog stays open after the refusal so the worker can read why.
        assertFalse(request.isFinishing());
    }
}
