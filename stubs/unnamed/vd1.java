// Stand-in for the key type of kotlinx.serialization's parametrized serializer cache, which SerializerCache3 in unnamed names under its shrunk name.
package unnamed;

public final class vd1 {
}
