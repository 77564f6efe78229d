/*
 * Drives the manager's complex-and-contract screen against the stub server, in the order it needs.
 * A select with no complex is refused with a toast. The search button opens the complex dialog,
 * which is narrowed by a typed name, and the picked row is passed back to the screen. The contract
 * spinner only fills after that answer, so the contract is chosen and confirmed last. The two
 * stored indexes, 11 for the complex and 21 for the contract, differ, so each assertion shows
 * which store was written.
 */
package com.weldazo.hrstudio.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.SelectComplexActivity;
import com.weldazo.hrstudio.dialog.APTComplexListDialogActivity;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A manager picks the complex and the contract to work in (the screen the log-in opens for managers). */
@RunWith(RobolectricTestRunner.class)
public class SelectComplexTest {

    @Before
    public void setUp() throws Exception {
        // The manager branch sets a token, employee number E2001 and permit code M but no contract
        // index, so the screen starts with nothing chosen.
        WorkServiceTest.freshStart(true);
    }

    @Test
    public void pickTheComplexAndOneOfItsContracts() throws Exception {
        SelectComplexActivity screen = (SelectComplexActivity) AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SelectComplexActivity.class));
        // Selecting before a complex is refused.
        DeviceRegistrationTest.tap(screen.findViewById(R.id.btnSelect));
        assertEquals("단지를 선택해 주세요.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        DeviceRegistrationTest.tap(screen.findViewById(R.id.btnSearch));
        APTComplexListDialogActivity complexes = (APTComplexListDialogActivity) DeviceRegistrationTest.forResult(screen);
        // The first page (the header and both complexes) loads as the dialog opens; the search starts after it.
        assertTrue(AppHost.waitFor(() -> complexes.items.size() == 3, 5000));
        ((EditText) complexes.findViewById(R.id.etComplexSearch)).setText("한빛");
        // The earlier count of 3 was the header plus both complexes, so 2 after typing means the
        // header plus the one match. The row clicked next is position 1, the first row after the
        // header.
        assertTrue(AppHost.waitFor(() -> complexes.items.size() == 2, 5000));
        shadowOf((ListView) complexes.findViewById(R.id.lvComplex)).performItemClick(1);
        DeviceRegistrationTest.answer(screen, complexes);
        assertEquals("한빛아파트", ((TextView) screen.findViewById(R.id.tvAptComplexName)).getText().toString());
        // The complex's index lands in the reference-contract store, and it is the same 11 that
        // the contract request sends below as its Aptidx query.
        assertEquals("11", PreferenceUtils.getUserRefContractIdx());

        // The complex's contracts, after "전체 보기".
        Spinner contracts = screen.findViewById(R.id.spinnerContractType);
        assertTrue(AppHost.waitFor(() -> contracts.getAdapter() != null && contracts.getAdapter().getCount() == 3, 5000));
        assertEquals("11", WorkServiceTest.calls("GET common/contractinfo").get(0).query("Aptidx"));
        assertEquals("경비\n(한빛아파트 경비)", contracts.getAdapter().getItem(2));
        // Position 2 is the last of the spinner's three entries, the one asserted above.
        contracts.setSelection(2);
        DeviceRegistrationTest.tap(screen.findViewById(R.id.btnSelect));
        // With both a complex and a contract set, the same button that was refused at the start
        // now finishes the screen with RESULT_OK.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("21", PreferenceUtils.getContractIdx());
    }
}
