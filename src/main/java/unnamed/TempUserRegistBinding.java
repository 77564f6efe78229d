/*
 * Holds the views of the temporary user registration screen, all set once by the constructor. Each
 * of the fifteen alias fields points at one of the eighteen constructor views. There are three
 * aliases for the name field, three for the phone field, and two each for the front registration
 * number and the auth number. The back registration number, both password fields, the complex name
 * and the job text get one each.
 */
package unnamed;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of activity_temp_user_regist. The listeners read several fields under other names too
 * (nameEdit for etName, phoneEdit for etPhoneNumber, ...), which hold the same views.
 */
public final class TempUserRegistBinding {
    public final LinearLayout root;
    public final Button btnCancel;
    public final Button btnChange;
    public final Button btnCheckLocation;
    public final Button btnPosition;
    public final Button btnSearch;
    public final Button btnSendAuth;
    public final EditText etAuthNum;
    public final EditText etName;
    public final EditText etPW;
    public final EditText etPhoneNumber;
    public final EditText etRePW;
    public final EditText etRegistNo1;
    public final EditText etRegistNo2;
    public final ImageView ivBack;
    public final TextView tvAptComplexName;
    public final TextView tvJob;
    public final TextView tvTime;

    /**
     * Aliases have no parameters of their own. Each copies a primary argument, so an alias always
     * holds the same view as its source, and adding one needs only one more assignment.
     */
    public final EditText nameEdit;
    public final EditText nameEditText;
    public final EditText nameInput;
    public final EditText phoneEdit;
    public final EditText phoneEditText;
    public final EditText phoneInput;
    public final EditText regNumberFrontEdit;
    public final EditText residentNumberFirstInput;
    public final EditText regNumberBackEdit;
    public final EditText authNumberEdit;
    public final EditText authNumberInput;
    /**
     * The two password aliases map to different views, etPW and etRePW, unlike the name and phone
     * groups, where every alias shares one view.
     */
    public final EditText passwordEdit;
    public final EditText passwordConfirmEdit;
    public final TextView complexText;
    public final TextView jobGroupText;

    /**
     * Parameters are positional and many share a type: seven EditTexts, six Buttons and three
     * TextViews. A misordered call still compiles but binds the wrong view.
     */
    public TempUserRegistBinding(LinearLayout root, Button btnCancel, Button btnChange, Button btnCheckLocation, Button btnPosition, Button btnSearch, Button btnSendAuth, EditText etAuthNum, EditText etName, EditText etPW, EditText etPhoneNumber, EditText etRePW, EditText etRegistNo1, EditText etRegistNo2, ImageView ivBack, TextView tvAptComplexName, TextView tvJob, TextView tvTime) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnChange = btnChange;
        this.btnCheckLocation = btnCheckLocation;
        this.btnPosition = btnPosition;
        this.btnSearch = btnSearch;
        this.btnSendAuth = btnSendAuth;
        this.etAuthNum = etAuthNum;
        this.etName = etName;
        this.etPW = etPW;
        this.etPhoneNumber = etPhoneNumber;
        this.etRePW = etRePW;
        this.etRegistNo1 = etRegistNo1;
        this.etRegistNo2 = etRegistNo2;
        this.ivBack = ivBack;
        this.tvAptComplexName = tvAptComplexName;
        this.tvJob = tvJob;
        this.tvTime = tvTime;
        // Each alias reads the parameter rather than the field, so the order of these assignments
        // has no effect.
        this.nameEdit = etName;
        this.nameEditText = etName;
        this.nameInput = etName;
        this.phoneEdit = etPhoneNumber;
        this.phoneEditText = etPhoneNumber;
        this.phoneInput = etPhoneNumber;
        this.regNumberFrontEdit = etRegistNo1;
        this.residentNumberFirstInput = etRegistNo1;
        this.regNumberBackEdit = etRegistNo2;
        this.authNumberEdit = etAuthNum;
        this.authNumberInput = etAuthNum;
        this.passwordEdit = etPW;
        this.passwordConfirmEdit = etRePW;
        this.complexText = tvAptComplexName;
        this.jobGroupText = tvJob;
    }
}
