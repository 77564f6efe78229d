/*
 * Request subclass whose setters put log fields into the body through putString. setLogMessage
 * always writes the EmployeeNo and Log keys, while addLog writes whatever key it is given.
 */
package unnamed;

import android.content.Context;

import com.weldazo.hrstudio.network.Request;

/**
 * Sends one log record to the server's log endpoint.
 */
public final class LogSender extends Request {
    public LogSender(Context context) {
        super(context);
    }

    public final void addLog(String tag, String message) {
        putString(tag, message);
    }

    public final void setLogMessage(String employeeNo, String message) {
        putString("EmployeeNo", employeeNo);
        putString("Log", message);
    }
}
