/*
 * Reads a color attribute during XML inflation and yields a ComplexColor that holds either a plain
 * color int or a color inflated from a referenced resource.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class ComplexColorUtils {
    public static ComplexColor loadComplexColor(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme, String attrName, int index) {
        // Presence is checked in the Android namespace of the parser. A missing attribute, a
        // failed inflation or a null result all fall through to a ComplexColor with color 0.
        if (ComplexColorUtils.hasAttribute(parser, attrName)) {
            TypedValue value = new TypedValue();
            typedArray.getValue(index, value);
            // A literal color value such as #FF0000 is wrapped directly, with no resource lookup.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return new ComplexColor(null, null, value.data);
            }
            Resources resources = typedArray.getResources();
            int resourceId = typedArray.getResourceId(index, 0);
            ComplexColor complexColor;
            try {
                complexColor = ComplexColor.inflate(theme, resources, resourceId);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                complexColor = null;
            }
            if (complexColor != null) {
                return complexColor;
            }
        }
        return new ComplexColor(null, null, 0);
    }

    public static boolean hasAttribute(XmlPullParser parser, String attrName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
    }

    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        // With a theme, theme attributes and styles resolve; without one, only the raw attribute
        // set is read.
        if (theme != null) {
            return theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
        }
        return resources.obtainAttributes(attributeSet, attrs);
    }
}
