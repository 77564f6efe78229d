/*
 * Supplies spinner entries from a string array and restyles only the drop-down rows: each gets a
 * small left inset and a fixed height, while the closed spinner keeps the default ArrayAdapter
 * view.
 */
package com.weldazo.hrstudio.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.LayoutParamsUtils;

public final class FilterSpinnerAdapter extends ArrayAdapter<String> {

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position,convertView, parent);
        TextView tv = (TextView) view;
        tv.setPadding(10,0,0,0);

        ViewGroup.LayoutParams layoutParams = LayoutParamsUtils.createLayoutParams(tv, Gravity.CENTER_VERTICAL, view, 0);
        // Height is in pixels, so rows are 120 px tall regardless of screen density.
        layoutParams.height = 120;
        view.setLayoutParams(layoutParams);
        return view;
    }

    public FilterSpinnerAdapter(@NonNull Context context, int resource, @NonNull String[] objects) {
        super(context, resource, objects);
    }
}
