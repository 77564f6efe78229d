package unnamed;

import android.view.View;

import com.weldazo.hrstudio.activity.SelectCorpActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class SearchClickListener extends OnSingleClickListener {
   public final SelectCorpActivity activity;

   public SearchClickListener(SelectCorpActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onSingleClick(View v) {
      SelectCorpActivity corpActivity = this.activity;
      // When checkEdit flags the search field, only a prompt toast is shown and no request starts.
      if (TextCheckUtils.checkEdit(corpActivity.binding.searchEdit)) {
         TextCheckUtils.showToastShort(corpActivity, corpActivity, "검색어를 입력해 주세요.");
      } else {
         Runnable progressRunnable = new SelectCorpRunnable(activity, 0);
         corpActivity.handler.post(progressRunnable);
         // Disabled before the request goes out, so repeated taps can't start another search.
         activity.binding.searchButton.setClickable(false);
         SelectCorpActivity.requestCorpSearch(corpActivity, corpActivity.binding.searchEdit.getText().toString());
      }
   }
}
