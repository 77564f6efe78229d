/*
 * Turns a registration service's Bundle reply into a result string or a raised error. As a
 * Transformer, it encodes messaging events with the default encoder. The two static helpers
 * concatenate strings, one into a return value and one into a thrown GeneralSecurityException.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class RegistrationResponseHandler implements Continuation<Bundle, Object>, Transformer {
    public static String concat(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static void throwWithMessage(String str, Object obj, Object obj2) throws GeneralSecurityException {
        throw new GeneralSecurityException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    @Override
    public Object apply(Object obj) {
        return EventEncoders.DEFAULT.encode((MessagingEvent) obj);
    }

    @Override
    public Object then(Task<Bundle> task) throws Exception {
        // A task that failed with IOException rethrows it as is; other failures arrive wrapped by
        // the Task API.
        Bundle bundleM = (Bundle) task.getResult(IOException.class);
        if (bundleM == null) {
            // A missing bundle is reported as SERVICE_NOT_AVAILABLE.
            ResponseErrors.raise("SERVICE_NOT_AVAILABLE");
            return null;
        }
        String registrationId = bundleM.getString("registration_id");
        // registration_id wins over unregistered, which wins over error, so a bundle holding both
        // an id and an error returns the id.
        if (registrationId != null) {
            return registrationId;
        }
        String string = bundleM.getString("unregistered");
        if (string != null) {
            return string;
        }
        String string2 = bundleM.getString("error");
        // The error value RST becomes INSTANCE_ID_RESET; any other error string is raised
        // unchanged.
        if ("RST".equals(string2)) {
            ResponseErrors.raise("INSTANCE_ID_RESET");
            return null;
        }
        if (string2 != null) {
            ResponseErrors.raise(string2);
            return null;
        }
        // A bundle with none of the three keys is logged with a stack trace, then reported as
        // unavailable.
        Log.w("FirebaseMessaging", "Unexpected response: " + bundleM, new Throwable());
        ResponseErrors.raise("SERVICE_NOT_AVAILABLE");
        return null;
    }


}
