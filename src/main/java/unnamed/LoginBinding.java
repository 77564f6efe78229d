/*
 * Holds the views of the log-in layout so the screen can reach each one through a field instead of
 * looking it up. The constructor takes every view in field order and stores it in a final field,
 * so a binding keeps the same views for as long as it exists.
 */
package unnamed;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Views of activity_login.
 */
public final class LoginBinding {
    public final CoordinatorLayout root;
    public final ImageView btnHelp;
    public final Button btnLogin;
    public final EditText etID;
    public final EditText etPW;
    public final ImageView ivLogo;
    public final LinearLayout layoutHelp;
    public final TextView tvChangePhone;
    public final TextView tvFirstLogin;
    public final TextView tvForgotPw;

    /**
     * Two ImageViews and three TextViews share a type, so arguments passed in the wrong order
     * still compile but bind the wrong view; the order must follow the field list.
     */
    public LoginBinding(CoordinatorLayout root, ImageView btnHelp, Button btnLogin, EditText etID, EditText etPW, ImageView ivLogo, LinearLayout layoutHelp, TextView tvChangePhone, TextView tvFirstLogin, TextView tvForgotPw) {
        this.root = root;
        this.btnHelp = btnHelp;
        this.btnLogin = btnLogin;
        this.etID = etID;
        this.etPW = etPW;
        this.ivLogo = ivLogo;
        this.layoutHelp = layoutHelp;
        this.tvChangePhone = tvChangePhone;
        this.tvFirstLogin = tvFirstLogin;
        this.tvForgotPw = tvForgotPw;
    }
}
