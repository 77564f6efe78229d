/*
 * Array adapter for year strings that pads each drop-down row and gives it a fixed height of 120
 * pixels.
 */
package com.weldazo.hrstudio.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import unnamed.LayoutParamsUtils;

public final class YearSpinnerAdapter extends ArrayAdapter<String> {

    public YearSpinnerAdapter(Context ctx, int txtViewResourceId, Object[] objects) {
        // The cast throws ClassCastException unless the array's runtime type is String[].
        super(ctx, txtViewResourceId, (String[]) objects);
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        View view = super.getDropDownView(position, cnvtView, prnt);

        // The cast works because the drop-down layout, the same
        // android.R.layout.simple_spinner_item passed in, is a bare TextView.
        TextView t1 =  (TextView) view;
        t1.setPadding(10,0,0,0);

        ViewGroup.LayoutParams lp = LayoutParamsUtils.createLayoutParams(t1, Gravity.CENTER_VERTICAL, view, 0);
        lp.height = 120;
        view.setLayoutParams(lp);

        return view;
    }
}
