/*
 * Subclass of AbstractRequest that adds no members of its own.
 */
package unnamed;

public final class ResourceError extends AbstractRequest {
}
