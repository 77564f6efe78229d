/*
 * Click handler attached to the pay-slip body rows; it treats the clicked view as a TableRow.
 */
package com.weldazo.hrstudio.activity;

import android.view.View;
import android.widget.TableRow;

import com.weldazo.hrstudio.utils.OnSingleClickListener;

public final class RowClickListener extends OnSingleClickListener {
    @Override
    public final void onSingleClick(View v) {
        TableRow tr = (TableRow) v;
    }
}
