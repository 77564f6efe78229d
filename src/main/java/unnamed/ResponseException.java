/*
 * Unchecked exception with no message, cause or members of its own.
 */
package unnamed;

public final class ResponseException extends RuntimeException { }
