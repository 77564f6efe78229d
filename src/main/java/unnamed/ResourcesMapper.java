/*
 * Function1 that applies ResourceMapperUtil.map to a LayoutItem using the Resources given at
 * construction; an argument of another type fails the cast with ClassCastException.
 */
package unnamed;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class ResourcesMapper extends FunctionBase implements Function1 {
    public final Resources resources;

    public ResourcesMapper(Resources resources) {
        super(1);
        this.resources = resources;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        return ResourceMapperUtil.map((LayoutItem) p0, this.resources);
    }
}
