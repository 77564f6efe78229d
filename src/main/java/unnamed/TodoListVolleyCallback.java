/*
 * Handles the server reply to a to-do request from the detail screen: errors show a toast, a JSON
 * ErrorCode other than 0 opens an error dialog, and success clears the list, resets paging and
 * asks the activity to load the list again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import android.widget.Toast;

import com.weldazo.hrstudio.activity.TodoListDetailActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TodoListVolleyCallback implements Request.VolleyCallback {
   public final TodoListDetailActivity activity;
   public final int position;

   public TodoListVolleyCallback(TodoListDetailActivity activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   @Override
   public final void onError(VolleyError error) {
      // Only a NoConnectionError gets the fixed message and an error report; the duration 0 is
      // Toast.LENGTH_SHORT.
      if (error instanceof NoConnectionError) {
         Toast.makeText(
            this.activity,
            "\uc11c\ubc84\uc640\uc758 \ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n \uc7a0\uc2dc \ud6c4\uc5d0 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.",
            0
         ).show();
         ErrorReporter.e(ServerParams.APP_CHECK_DONE_TODO);
      } else {
         // All other errors show the error's own toString text.
         Toast.makeText(this.activity, error.toString(), 0).show();
      }
   }

   @Override
   public final void onSuccess(String result) {
      try {
         JSONObject obj = new JSONObject(result);
         // getInt throws JSONException when ErrorCode is missing or not numeric, and the catch
         // below then runs without touching the list.
         int errorcode = obj.getInt("ErrorCode");

         if (errorcode != 0) {
            String msg = obj.getString("ErrorMsg");
            TextCheckUtils.showErrorDialog("TodoListDetailActivity", this.activity, msg);
         } else {
            // The items are cleared and pageNumber zeroed before requestTodoList, so the reload
            // does not begin with the old items still in the list.
            this.activity.mTodoItems.clear();
            this.activity.pageNumber = 0;
            // Stores position minus one as the selection: position 3 selects 2, and position 0
            // gives -1.
            this.activity.selectedPosition = this.position - 1;
            this.activity.requestTodoList();
         }
      } catch (JSONException e) {
         // A malformed reply is only logged, and the user sees no message.
         ErrorLogger.e(e);
      }
   }
}
