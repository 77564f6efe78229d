/*
 * Groups three weak-keyed maps from link annotations or annotated ranges to span objects; an entry
 * can vanish once its key is no longer strongly referenced elsewhere.
 */
package unnamed;

import android.text.style.URLSpan;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.UrlAnnotation;

import java.util.WeakHashMap;

public final class SpanCache {
    public final WeakHashMap<UrlAnnotation, URLSpan> linkSpans = new WeakHashMap<>();
    public final WeakHashMap<AnnotatedString.Range<LinkAnnotation.Url>, URLSpan> annotationLinkSpans = new WeakHashMap<>();
    public final WeakHashMap<AnnotatedString.Range<LinkAnnotation>, ClickableLinkSpan> annotationUrlStyles = new WeakHashMap<>();
}
