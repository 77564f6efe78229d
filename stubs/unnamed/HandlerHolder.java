/*
 * Stand-in for a ONE store licensing SDK internal: the holder of the handler the licence query is
 * posted on.
 * Why: the ONE store SDK is not served by any registry.
 */
package unnamed;

public final class HandlerHolder {
    public Object handler;
}
