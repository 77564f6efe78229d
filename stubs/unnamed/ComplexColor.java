// Stand-in for androidx.core's ComplexColorCompat (a shader, a colour state list or a plain colour) under a renamed name used by a fragment in unnamed.
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Shader;

import androidx.core.content.res.ComplexColorCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ComplexColor {
    public final Shader shader;
    public final ColorStateList colorStateList;
    public int color;

    public ComplexColor(Shader shader, ColorStateList colorStateList, int color) {
        this.shader = shader;
        this.colorStateList = colorStateList;
        this.color = color;
    }

    /** Inflates a &lt;selector&gt; colour state list or a &lt;gradient&gt; shader from the resource. */
    public static ComplexColor inflate(Resources.Theme theme, Resources resources, int resId) throws Exception {
        XmlResourceParser parser = resources.getXml(resId);
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = parser.getName();
        if ("selector".equals(name)) {
            ColorStateList list = ColorStateList.createFromXml(resources, parser, theme);
            return new ComplexColor(null, list, list.getDefaultColor());
        }
        if ("gradient".equals(name)) {
            return new ComplexColor(ComplexColorCompat.inflate(resources, resId, theme).getShader(), null, 0);
        }
        throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + name);
    }
}
