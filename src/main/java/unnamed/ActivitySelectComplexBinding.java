/*
 * Holds the complex-selection screen's views: four buttons, a FixedSpinner and a TextView under a
 * LinearLayout root. It implements ViewBinding so code written against that interface can reach
 * the root.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.weldazo.hrstudio.widget.FixedSpinner;

/**
 * View binding of activity_select_complex.
 */
public final class ActivitySelectComplexBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button btnCancle;
    public final Button btnCheckLocation;
    public final Button btnSearch;
    public final Button btnSelect;
    public final FixedSpinner spinnerContractType;
    public final TextView tvAptComplexName;

    public ActivitySelectComplexBinding(LinearLayout rootView, Button btnCancle, Button btnCheckLocation, Button btnSearch, Button btnSelect, FixedSpinner spinnerContractType, TextView tvAptComplexName) {
        this.rootView = rootView;
        this.btnCancle = btnCancle;
        this.btnCheckLocation = btnCheckLocation;
        this.btnSearch = btnSearch;
        this.btnSelect = btnSelect;
        this.spinnerContractType = spinnerContractType;
        this.tvAptComplexName = tvAptComplexName;
    }

    /**
     * The return type is narrowed from ViewBinding's View to LinearLayout, so callers get the
     * concrete layout without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
