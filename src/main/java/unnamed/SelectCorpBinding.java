/*
 * Immutable holder for the company selection screen's views. The constructor fills every field
 * once without checks, so a null argument stays null in its field. root and rootLayout come from
 * separate parameters.
 */
package unnamed;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Views of activity_select_corp. The search field is also read as searchEdit.
 */
public final class SelectCorpBinding {
    public final ConstraintLayout root;
    public final Button loginButton;
    public final TextView corpNameView;
    public final EditText searchEditText;
    /**
     * This field has no parameter of its own; it takes the searchEditText argument, so both fields
     * always hold one view.
     */
    public final EditText searchEdit;
    public final ImageView locationButton;
    public final ImageView searchButton;
    public final ListView corpListView;
    public final ContentLoadingProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final TextView corpInfoView;

    /**
     * Ten views are passed, and the eleventh field is derived from them. Several neighbouring
     * parameters share a type, so a misordered call still compiles but binds the wrong view.
     */
    public SelectCorpBinding(ConstraintLayout root, Button loginButton, TextView corpNameView, EditText searchEditText, ImageView locationButton, ImageView searchButton, ListView corpListView, ContentLoadingProgressBar progressBar, ConstraintLayout rootLayout, TextView corpInfoView) {
        this.root = root;
        this.loginButton = loginButton;
        this.corpNameView = corpNameView;
        this.searchEditText = searchEditText;
        this.searchEdit = searchEditText;
        this.locationButton = locationButton;
        this.searchButton = searchButton;
        this.corpListView = corpListView;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.corpInfoView = corpInfoView;
    }
}
