/*
 * Builds to-do request URLs, puts them into the inherited url field and sends them with the
 * inherited send method. Each call overwrites url before it sends.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

public final class TodoListRequest extends Request {
    public TodoListRequest(final Context context, final Activity activity) {
        super(context, activity);
    }

    public final void fetchItems(final VolleyCallback callback, final int itemsPerPage, final int startPage) {
        // For example, itemsPerPage 20 and startPage 1 append "ItemPerPage=20&ItemStartPage=1" to
        // the list endpoint.
        url = ServerParams.APP_REQUEST_TO_DO_LIST
            + "ItemPerPage=" + itemsPerPage
            + "&ItemStartPage=" + startPage;
        send(callback, 0, true, true);
    }

    /**
     * Fetches one to-do by its idx: its FunctionOffset, PostView and Data.
     */
    public final void fetchItem(final VolleyCallback callback, final int idx) {
        // The idx is appended directly to the constant, with nothing in between.
        url = ServerParams.APP_CHECK_DONE_TODO + idx;
        send(callback, 0, true, true);
    }
}
