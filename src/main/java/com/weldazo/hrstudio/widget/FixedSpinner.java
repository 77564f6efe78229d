package com.weldazo.hrstudio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A {@link Spinner} that ignores any padding and can notify a listener on every
 * {@link #setSelection(int)}, even when the selected item does not change.
 */
public class FixedSpinner extends Spinner {

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // Every requested value is discarded, including padding applied from XML during
        // construction.
        super.setPadding(0, 0, 0, 0);
    }

    public OnItemSelectedListener itemSelectedListener;

    public FixedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedEvenIfUnchangedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    @Override
    public void setSelection(int position) {
        // The listener fires after every call, even for the current position, and always gets id
        // 0.
        super.setSelection(position);

        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(this, getSelectedView(), position, 0L);
        }
    }
}
