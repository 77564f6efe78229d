// Stand-in for ConstraintLayout's solver Cache, which CompositeNode in unnamed hands to its widgets under a renamed name.
package unnamed;

import androidx.constraintlayout.core.Cache;

public class DrawCanvas extends Cache {
}
