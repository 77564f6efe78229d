package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.fragment.PushHistoryFragment;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * A tap on an unread push (no ReadDateTime) marks it read on the server; the list then reloads
 * from its first page. Read pushes are left as they are.
 */
public final class PushItemClickListener implements AdapterView.OnItemClickListener {
    public final PushHistoryFragment fragment;

    public PushItemClickListener(PushHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PushMessage push = this.fragment.pushList.get(position);
        if (TextCheckUtils.isEmpty(push.readDateTime)) {
            this.fragment.checkPush(Integer.toString(push.idx));
        }
    }
}
