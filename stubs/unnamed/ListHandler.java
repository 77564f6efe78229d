// Stand-in for the list callback (a kotlin Function1 over a list) that a fragment in unnamed calls under a renamed name.
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public interface ListHandler extends Function1<List, Object> {
}
