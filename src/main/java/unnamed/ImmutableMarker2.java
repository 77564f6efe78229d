/*
 * Empty final class whose only content is the errorprone Immutable annotation.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

@Immutable
public final class ImmutableMarker2 {}
