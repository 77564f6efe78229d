package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.dialog.NoticeDetailDialogActivity;
import com.weldazo.hrstudio.fragment.HomeFragment;

public final class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragment fragment;

    public NoticeItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i2, long j) {
        HomeFragment homeFragment = this.fragment;
        Intent intent = new Intent(homeFragment.context, NoticeDetailDialogActivity.class);
        intent.putExtra("SELECT_NOTICE_IDX", homeFragment.notices.get(i2).idx);
        homeFragment.startActivity(intent);
    }
}
