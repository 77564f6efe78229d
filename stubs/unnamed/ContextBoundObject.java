// Stand-in for transport-runtime's package-private MetadataBackendRegistry as the datatransport fragments in unnamed name it: an object bound to the application context and its dependency.
package unnamed;

import android.content.Context;

public class ContextBoundObject {
    public final Context context;
    public final DependencyValue dependency;

    public ContextBoundObject(Context context, DependencyValue dependency) {
        this.context = context;
        this.dependency = dependency;
    }
}
