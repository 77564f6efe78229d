/*
 * Runs the company search when the keyboard sends search, done or an Enter key-down, and leaves
 * every other action to the view. An empty field only gets a short toast. Otherwise the handler
 * shows the progress bar, the search icon is blocked and requestCorpSearch gets the field text
 * untrimmed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.weldazo.hrstudio.activity.SelectCorpActivity;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * Search action of the keyboard on the company search field: the same search as the search icon.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SelectCorpActivity activity;

    public SearchEditorActionListener(SelectCorpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A null event, as soft keyboard actions may send, counts only through the action id;
        // false lets the TextView apply its default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
                && !(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            return false;
        }
        if (TextCheckUtils.checkEdit(activity.binding.searchEditText)) {
            TextCheckUtils.showToastShort(activity, activity, "검색어를 입력해 주세요.");
        } else {
            activity.handler.post(new SelectCorpRunnable(activity, 0));
            // The icon is made unclickable before the request goes out; nothing in this class
            // makes it clickable again.
            activity.binding.searchButton.setClickable(false);
            SelectCorpActivity.requestCorpSearch(activity, activity.binding.searchEditText.getText().toString());
        }
        // True marks the action as handled in both branches, the empty-field toast included.
        return true;
    }
}
