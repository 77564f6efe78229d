/*
 * Final subclass of AbstractRequest that adds no members, so it behaves as AbstractRequest.
 */
package unnamed;

public final class SimpleRequest extends AbstractRequest {
}
