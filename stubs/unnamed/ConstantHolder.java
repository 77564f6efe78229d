// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the base class of DefaultConstants).
package unnamed;

public class ConstantHolder {
}
