/*
 * Base for safe-parcelable objects that also report a type string and a JSON form.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import org.json.JSONObject;

public abstract class JsonParcelable extends AbstractSafeParcelable {
    public abstract String getType();

    public abstract JSONObject toJson();
}
