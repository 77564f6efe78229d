package unnamed;

import android.widget.AbsListView;

import com.weldazo.hrstudio.activity.RegistDeviceActivity;

/**
 * Scroll of the device list. The list is loaded whole, so scrolling only clears the selection
 * highlight once the selected row has left the screen.
 */
public final class DeviceScrollListener implements AbsListView.OnScrollListener {
    public final RegistDeviceActivity activity;

    public DeviceScrollListener(RegistDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        DeviceAdapter adapter = activity.deviceAdapter;
        if (adapter == null || adapter.selectedPosition < 0) {
            return;
        }
        // Row positions count the header, adapter positions do not.
        int row = adapter.selectedPosition + 1;
        if (row < firstVisibleItem || row >= firstVisibleItem + visibleItemCount) {
            adapter.selectedPosition = -1;
            activity.selectedIndex = -1;
            activity.binding.btnModify.setVisibility(android.view.View.GONE);
            activity.binding.btnDelete.setVisibility(android.view.View.GONE);
            adapter.notifyDataSetChanged();
        }
    }
}
