/*
 * Exposes the phone-number change screen's views under two sets of names. The constructor takes
 * thirteen views. It then fills twelve more final fields by copying those same parameters. Unlike
 * the other bindings, it has no getRoot, so callers read root directly.
 */
package unnamed;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of activity_change_phonenumber. The listeners read several fields under other names too
 * (nameEdit for etName, oldPhoneEdit for etOriPhoneNumber, ...), which hold the same views; the
 * phone*Input names are the snapshot order of ProgressDialogHelper (new number, old number,
 * name).
 */
public final class ActivityChangePhonenumberBinding {
    public final LinearLayout root;
    public final Button btnCancel;
    public final Button btnChange;
    public final Button btnSendAuth;
    public final EditText etAuthNum;
    public final EditText etName;
    public final EditText etOriPhoneNumber;
    public final EditText etPhoneNumber;
    public final EditText etRegistNo1;
    public final EditText etRegistNo2;
    public final ImageView ivBack;
    public final LinearLayout layoutMain;
    public final TextView tvTime;

    /**
     * The fields from here down are never passed in. The constructor sets them from the parameters
     * above, and because all fields are final they keep the view they were given at construction.
     */
    public final EditText nameEdit;
    public final EditText oldPhoneEdit;
    public final EditText oldNumberEdit;
    public final EditText newPhoneEdit;
    public final EditText newNumberEdit;
    public final EditText birthdayEdit;
    public final EditText regNumberBackEdit;
    public final EditText authNumberEdit;
    public final EditText authNumberInput;
    public final EditText phoneFirstInput;
    public final EditText phoneSecondInput;
    public final EditText phoneThirdInput;

    public ActivityChangePhonenumberBinding(LinearLayout root, Button btnCancel, Button btnChange, Button btnSendAuth, EditText etAuthNum, EditText etName, EditText etOriPhoneNumber, EditText etPhoneNumber, EditText etRegistNo1, EditText etRegistNo2, ImageView ivBack, LinearLayout layoutMain, TextView tvTime) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnChange = btnChange;
        this.btnSendAuth = btnSendAuth;
        this.etAuthNum = etAuthNum;
        this.etName = etName;
        this.etOriPhoneNumber = etOriPhoneNumber;
        this.etPhoneNumber = etPhoneNumber;
        this.etRegistNo1 = etRegistNo1;
        this.etRegistNo2 = etRegistNo2;
        this.ivBack = ivBack;
        this.layoutMain = layoutMain;
        this.tvTime = tvTime;
        // etName serves nameEdit and phoneThirdInput. etOriPhoneNumber serves oldPhoneEdit,
        // oldNumberEdit and phoneSecondInput. etPhoneNumber serves newPhoneEdit, newNumberEdit and
        // phoneFirstInput. Changing one parameter here retargets every name that reads it.
        this.nameEdit = etName;
        this.oldPhoneEdit = etOriPhoneNumber;
        this.oldNumberEdit = etOriPhoneNumber;
        this.newPhoneEdit = etPhoneNumber;
        this.newNumberEdit = etPhoneNumber;
        // birthdayEdit takes etRegistNo1 and regNumberBackEdit takes etRegistNo2, so the two
        // fields stay distinct views.
        this.birthdayEdit = etRegistNo1;
        this.regNumberBackEdit = etRegistNo2;
        // etAuthNum is reachable as both authNumberEdit and authNumberInput.
        this.authNumberEdit = etAuthNum;
        this.authNumberInput = etAuthNum;
        this.phoneFirstInput = etPhoneNumber;
        this.phoneSecondInput = etOriPhoneNumber;
        this.phoneThirdInput = etName;
    }
}
