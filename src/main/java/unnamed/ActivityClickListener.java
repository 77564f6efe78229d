package unnamed;

import android.content.Intent;
import android.view.View;

import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.activity.SelectCorpActivity;
import com.weldazo.hrstudio.activity.TodoListDetailActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class ActivityClickListener extends OnSingleClickListener {
    public final int actionType;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity baseActivity, int i) {
        this.actionType = i;
        this.activity = baseActivity;
    }

    @Override // com.weldazo.hrstudio.utils.OnSingleClickListener
    public final void onSingleClick(View view) {
        int i = this.actionType;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                SelectCorpActivity selectCorpActivity = (SelectCorpActivity) baseActivity;
                // Proceeds only when the shown corporation name is non-empty; the saved code and
                // name come from the activity's selected fields, and finishing the selection
                // screen keeps back navigation from returning to it.
                if (!TextCheckUtils.isEmpty(selectCorpActivity.binding.corpNameView.getText())) {
                    PreferenceUtils.setCorpCode(selectCorpActivity.selectedCorpId);
                    PreferenceUtils.setCorpName(selectCorpActivity.selectedCorpName);
                    selectCorpActivity.startActivity(new Intent(selectCorpActivity, LoginActivity.class));
                    selectCorpActivity.finish();
                    return;
                }
                TextCheckUtils.showToastShort(selectCorpActivity, selectCorpActivity, "단지 정보가 없습니다.");
                return;
            default:
                ((TodoListDetailActivity) baseActivity).finish();
                return;
        }
    }
}
