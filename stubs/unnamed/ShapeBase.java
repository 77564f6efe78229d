// Stand-in for the Material shape base class that ShapeableHolder (a Material fragment in unnamed) extends; the fragment uses none of its members.
package unnamed;

public class ShapeBase {
}
