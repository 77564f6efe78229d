/*
 * Holds the views of the device registration layout so a screen reaches them as fields instead of
 * through findViewById. The constructor only stores each view it is given, and getRoot returns the
 * top LinearLayout.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.weldazo.hrstudio.widget.FixedSpinner;

/**
 * View binding of activity_register_device.
 */
public final class RegistDeviceBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button btnCheckLocation;
    public final Button btnDelete;
    public final Button btnModify;
    public final Button btnNewRegist;
    public final Button btnSearch;
    public final CheckBox cbDone;
    public final ListView lvDevice;
    public final FixedSpinner spinnerContractType;
    public final TextView tvAptComplexName;
    public final TextView tvCount;
    public final TextView tvDeviceFilter;

    /**
     * Arguments follow the field order. Swapping two views of the same type, such as two of the
     * five buttons or two of the three text views, would still compile but bind the wrong view.
     */
    public RegistDeviceBinding(LinearLayout rootView, Button btnCheckLocation, Button btnDelete, Button btnModify, Button btnNewRegist, Button btnSearch, CheckBox cbDone, ListView lvDevice, FixedSpinner spinnerContractType, TextView tvAptComplexName, TextView tvCount, TextView tvDeviceFilter) {
        this.rootView = rootView;
        this.btnCheckLocation = btnCheckLocation;
        this.btnDelete = btnDelete;
        this.btnModify = btnModify;
        this.btnNewRegist = btnNewRegist;
        this.btnSearch = btnSearch;
        this.cbDone = cbDone;
        this.lvDevice = lvDevice;
        this.spinnerContractType = spinnerContractType;
        this.tvAptComplexName = tvAptComplexName;
        this.tvCount = tvCount;
        this.tvDeviceFilter = tvDeviceFilter;
    }

    /**
     * This root is what a screen hands to setContentView when it uses the binding.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
