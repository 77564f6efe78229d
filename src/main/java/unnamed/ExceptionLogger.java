/*
 * Passes an exception to ErrorLogger.log, which writes it to the Android error log.
 */
package unnamed;

public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    public static void log(Exception exception) {
        ErrorLogger.log(exception);
    }
}
