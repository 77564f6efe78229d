// Stand-in for Play Integrity's service callback interface under its shrunk name (Play Integrity is not in the build): b receives the service's answer.
package com.google.android.play.integrity.internal;

import android.os.Bundle;
import android.os.IInterface;

public interface p extends IInterface {
    void b(Bundle bundle);
}
