/*
 * Opens the notice detail dialog for the tapped row of the notice list, passing that notice's idx
 * as SELECT_NOTICE_IDX.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.dialog.NoticeDetailDialogActivity;
import com.weldazo.hrstudio.activity.NoticeListDetailActivity;

public final class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    public final NoticeListDetailActivity fragment;

    public NoticeItemClickListener(NoticeListDetailActivity homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i2, long j) {
        NoticeListDetailActivity homeFragment = this.fragment;
        Intent intent = new Intent(homeFragment, NoticeDetailDialogActivity.class);
        // Unlike the contract listener, every position is handled, including 0. The position is
        // used directly as the index into notices, so the rows must line up one-to-one with that
        // list.
        intent.putExtra("SELECT_NOTICE_IDX", homeFragment.notices.get(i2).idx);
        homeFragment.startActivity(intent);
    }
}
