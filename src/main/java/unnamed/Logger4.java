package unnamed;

/**
 * The camera log helper as the legacy preview fragment and the YUV converter name it.
 */
public class Logger4 extends Logger {
}
