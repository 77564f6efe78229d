// Stand-in for transport-runtime's TransportContext as the datatransport fragments in unnamed name it.
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

public abstract class JobRequest extends TransportContext {
}
