/*
 * Request subclass that asks the server to delete a work diary entry. The URL is the ServerParams
 * delete endpoint followed by the diary id and an idx query parameter, and the request is sent
 * through the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;

public final class WorkDiaryDeleteRequest extends Request
{
    public WorkDiaryDeleteRequest(Context context, Activity activity) {
        super(context, activity);
    }
    
    /**
     * Example: id "42" with index 3 gives the endpoint plus "42?idx=3". The 3 and both true flags
     * go to send unchanged.
     */
    public final void requestDeleteWorkDiary(int index, VolleyCallback volleyCallback, String workDiaryId) {
        this.url =
            ServerParams.APP_REQUEST_DELETE_WORK_DIARY
            + workDiaryId
            + "?idx="
            + index
        ;
        this.send(volleyCallback, 3, true, true);
    }
}
