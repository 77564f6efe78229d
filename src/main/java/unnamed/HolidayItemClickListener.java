/*
 * Handles taps on the home screen's to-do list by opening a holiday request when the tapped item
 * qualifies.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.fragment.HomeFragment;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

public final class HolidayItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragment fragment;

    public HolidayItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ArrayList<Todo> arrayList = this.fragment.todoList;
        if (CommonUtil.isManager() && !TextCheckUtils.isEmpty(arrayList.get(i).code) && arrayList.get(i).code.equals("AC103")) {
            this.fragment.mainActivity.moveHolidayRequest(arrayList.get(i).requestNo, arrayList.get(i).requestInfo);
        }
    }
}
