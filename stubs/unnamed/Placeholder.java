// Stand-in for the value type that MiscHelpers.createNonNull declares; createNonNull always throws before one is used.
package unnamed;

public final class Placeholder {
}
