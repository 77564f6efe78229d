/*
 * Binds PushMessage entries to rows of item_push_history. Each row keeps a ViewHolder in its tag,
 * so the three TextViews are looked up only when a row is inflated. Both activity (the inflater
 * context) and items must be set before the ListView asks for rows, or these calls fail on null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

/**
 * One row per push: title, date and an unread mark while ReadDateTime is empty. Set activity and
 * items before the list is shown.
 */
public final class PushHistoryAdapter extends BaseAdapter {
    public HrMainActivity activity;
    public ArrayList<PushMessage> items;

    public static final class ViewHolder {
        public TextView titleView, dateView, unreadView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift whenever entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        // A null convertView means there is no row to recycle: inflate one and cache its views in
        // the tag. Otherwise the tag stored here is read back.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_push_history, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.titleView = view.findViewById(R.id.tvPushTitle);
            viewHolder.dateView = view.findViewById(R.id.tvPushDate);
            viewHolder.unreadView = view.findViewById(R.id.tvPushUnread);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        PushMessage push = items.get(position);
        viewHolder.titleView.setText(push.title);
        // An empty creation time gives an empty date instead of being passed to DateUtil.
        viewHolder.dateView.setText(TextCheckUtils.isEmpty(push.createDateTime) ? "" : DateUtil.changeDateToTimeFromServer(push.createDateTime));
        // An empty readDateTime shows the unread mark. Any value hides it with GONE, so it takes
        // no space in the row.
        viewHolder.unreadView.setVisibility(TextCheckUtils.isEmpty(push.readDateTime) ? View.VISIBLE : View.GONE);
        return view;
    }
}
