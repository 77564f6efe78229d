/*
 * On a tap, shows the chosen company in the activity, stores its id and name for login, makes the
 * login button clickable and hides the info view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.activity.SelectCorpActivity;

import java.util.ArrayList;

/**
 * A tap on a search result selects that company, as a single result does on its own.
 */
public final class CorpItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectCorpActivity activity;
    public final ArrayList<CorpInfo> corps;

    public CorpItemClickListener(SelectCorpActivity activity, ArrayList<CorpInfo> corps) {
        this.activity = activity;
        this.corps = corps;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes corps directly, so corps must hold the rows in the order the list shows
        // them.
        CorpInfo corp = corps.get(position);
        // Name, a line break, then address1 and address2 joined by a space.
        activity.binding.corpNameView.setText(corp.corpName + "\n" + corp.getAddress());
        activity.selectedCorpId = corp.corpId;
        activity.selectedCorpName = corp.corpName;
        activity.binding.loginButton.setClickable(true);
        activity.binding.corpInfoView.setVisibility(View.INVISIBLE);
    }
}
