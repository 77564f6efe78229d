// Stand-in for Play Integrity's service interface under its shrunk name (Play Integrity is not in the build), as the fragments in unnamed implement it.
package com.google.android.play.integrity.internal;

import android.os.IInterface;

public interface n extends IInterface {
}
