// Stand-in for the Kotlin stdlib's sequence facade base class, which SequenceUtils in unnamed extends under a renamed name.
package unnamed;

public class SequenceUtilsBase {
}
