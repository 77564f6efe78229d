/*
 * Defers one of three zero-argument calls chosen by kind: 0 passes the payload to NavDeepLink.e, 1
 * to RouteSerializerKt.e, and any other value builds a new WorkDatabaseDao over it. The payload
 * must have the type its kind casts to, or invoke throws ClassCastException.
 */
package unnamed;

import androidx.navigation.NavDeepLink;
import androidx.navigation.serialization.RouteSerializerKt;
import androidx.work.impl.WorkDatabase_Impl;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;

public final class SwitchingThunk implements Function0 {
    public final int kind;
    public final Object payload;

    public SwitchingThunk(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return NavDeepLink.e((NavDeepLink) this.payload);
            case 1:
                return RouteSerializerKt.e((KSerializer) this.payload);
            default:
                return new WorkDatabaseDao((WorkDatabase_Impl) this.payload);
        }
    }
}
