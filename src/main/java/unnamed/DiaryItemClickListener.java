/*
 * Opens ShowReportActivity for a tapped diary row, passing the record's idx under the IDX extra,
 * but only when that row has a record with an attached report.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.activity.ShowReportActivity;
import com.weldazo.hrstudio.fragment.DiaryFragment;

public final class DiaryItemClickListener implements AdapterView.OnItemClickListener {
    public final DiaryFragment fragment;

    public DiaryItemClickListener(DiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // 데이터 없는 항목은 클릭 반응 없도록
        if (fragment.records.size() > position && fragment.records.get(position).attachReport > 0) {
            // The size check runs before get, so a position past the end of records is ignored
            // instead of throwing.
            Intent intent = new Intent(fragment.activity, ShowReportActivity.class);
            intent.putExtra("IDX", fragment.records.get(position).idx);
            fragment.startActivity(intent);
        }
    }
}
