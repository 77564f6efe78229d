// Stand-in for the Kotlin stdlib file-utilities base class (kotlin.io FilesKt parts) that FileUtils, a fragment in unnamed, extends; the fragment uses none of its members.
package unnamed;

public class FilesBase {
}
