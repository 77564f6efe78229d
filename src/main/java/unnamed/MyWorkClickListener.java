package unnamed;

import android.view.View;

import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;

/**
 * "내 작업" toggle of the sent car records: switches between everyone's and the user's own
 * records of the day and loads the first page.
 */
public final class MyWorkClickListener implements View.OnClickListener {
    public final ManagementCarInfoFragment fragment;

    public MyWorkClickListener(ManagementCarInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showMyWorkButton.setSelected(!fragment.showMyWorkButton.isSelected());
        fragment.pageIndex = 0;
        fragment.scrollPosition = 0;
        fragment.loadDoneCarsFirstPage();
    }
}
