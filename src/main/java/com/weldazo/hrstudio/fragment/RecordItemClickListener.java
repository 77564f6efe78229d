/*
 * Handles a tap on a record table row by starting the fragment's FileDownloadTask with the text of
 * the row's fifth cell, but only when that text isn't empty.
 */
package com.weldazo.hrstudio.fragment;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class RecordItemClickListener extends OnSingleClickListener {
    public final RecordFragment recordFragment;

    public RecordItemClickListener(RecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    @Override
    public final void onSingleClick(View v) {
        // The tapped view must be a TableRow whose fifth child is a TextView, otherwise the casts
        // throw.
        TableRow row = (TableRow) v;
        TextView idxText = (TextView) row.getChildAt(4);
        if (!TextCheckUtils.isEmpty(idxText.getText())) {
            this.recordFragment.new FileDownloadTask().execute(new String[]{idxText.getText().toString()});
        }
    }
}
