/*
 * Error for a failed API request, passing the request path and reason on to BaseError2.
 */
package unnamed;

public final class ApiException2 extends BaseError2 {
    public ApiException2(String requestPath, String reason) {
        super(requestPath, reason);
    }
}
