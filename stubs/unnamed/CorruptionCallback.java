// Stand-in for the produceNewData function (CorruptionException to the data to write instead) of datastore's
// ReplaceFileCorruptionHandler, under the renamed name CorruptionCallback that a fragment in unnamed calls.
package unnamed;

import androidx.datastore.core.CorruptionException;

import kotlin.jvm.functions.Function1;

public interface CorruptionCallback extends Function1<CorruptionException, Object> {
}
