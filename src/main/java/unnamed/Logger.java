/*
 * Wraps android.util.Log with one tag, a message prefix and a minimum level. Each log method
 * checks isLoggable, builds the text with toMessage and writes it to logcat.
 */
package unnamed;

import android.util.Log;

/**
 * Log helper of the camera and detector classes: messages go to logcat under one tag, with an
 * optional prefix, formatted with String.format when arguments are given.
 */
public class Logger {
    private static final String DEFAULT_TAG = "tensorflow";
    private static final int DEFAULT_MIN_LOG_LEVEL = Log.DEBUG;

    public final String tag;
    public final String messagePrefix;
    public int minLogLevel = DEFAULT_MIN_LOG_LEVEL;

    public Logger() {
        this(DEFAULT_TAG, null);
    }

    public Logger(final String tag, final String messagePrefix) {
        this.tag = tag;
        // A null prefix becomes empty; "cam" becomes "cam: ".
        this.messagePrefix = messagePrefix == null ? "" : messagePrefix + ": ";
    }

    public boolean isLoggable(final int logLevel) {
        // A message passes if it meets the instance threshold or if the system enables the tag at
        // that level. With the default DEBUG threshold, INFO and ERROR always pass.
        return logLevel >= minLogLevel || Log.isLoggable(tag, logLevel);
    }

    public String toMessage(final String format, final Object[] args) {
        // Formatting is skipped when there are no arguments, so a plain message containing '%' is
        // printed as is instead of making String.format throw.
        return messagePrefix + (args != null && args.length > 0 ? String.format(format, args) : format);
    }

    public void info(final String format, final Object... args) {
        if (isLoggable(Log.INFO)) {
            Log.i(tag, toMessage(format, args));
        }
    }

    /**
     * Short alias that forwards to info.
     */
    public void i(final String format, final Object... args) {
        info(format, args);
    }

    public void error(final Throwable t, final String format, final Object... args) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, toMessage(format, args), t);
        }
    }
}
