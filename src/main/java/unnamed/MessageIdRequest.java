/*
 * Request whose putInt override ignores its int argument: it clears parameters, sets MessageID to
 * the string, then delegates with 0 and "Result".
 */
package unnamed;

import android.content.Context;

import com.weldazo.hrstudio.network.Request;

public final class MessageIdRequest extends Request {
    public MessageIdRequest(Context context) {

        super(context);
    }

    @Override
    public final void putInt(int i, String str) {
        resetParams();
        putString("MessageID", str);
        super.putInt(0, "Result");
    }
}
