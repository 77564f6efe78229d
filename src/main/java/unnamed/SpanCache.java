package unnamed;

import android.text.style.URLSpan;

import androidx.compose.ui.text.AnnotatedString;

import java.util.WeakHashMap;

/**
 * Weak keys let an entry drop once its text key is unreachable elsewhere.
 */
public final class SpanCache {
    public final WeakHashMap<androidx.compose.ui.text.h, URLSpan> linkSpans = new WeakHashMap<>();
    public final WeakHashMap<AnnotatedString.a<androidx.compose.ui.text.b.b_2>, URLSpan> annotationLinkSpans = new WeakHashMap<>();
    public final WeakHashMap<AnnotatedString.a<androidx.compose.ui.text.b>, ClickableLinkSpan> annotationUrlStyles = new WeakHashMap<>();
}
