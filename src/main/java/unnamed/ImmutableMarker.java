/*
 * Empty final class that carries only Error Prone's Immutable annotation and has no fields or
 * methods.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

@Immutable
public final class ImmutableMarker {
}
