/*
 * Appends the server base and the path to the given builder and returns its full text, including
 * anything already in it.
 */
package unnamed;

import com.weldazo.hrstudio.utils.ServerParams;

/**
 * Server base URL + endpoint path.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(StringBuilder sb, String path) {
        sb.append(ServerParams.getServerURL());
        sb.append(path);
        return sb.toString();
    }
}
