// Stand-in for Compose ui-text's package-private ComposeClickableSpan, which a fragment in unnamed caches under a renamed name.
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;

public final class ClickableLinkSpan extends ClickableSpan {
    public final LinkAnnotation link;

    public ClickableLinkSpan(LinkAnnotation link) {
        this.link = link;
    }

    /** Hands the click to the link's own listener, if it has one. */
    @Override
    public void onClick(View widget) {
        LinkInteractionListener listener = this.link.getLinkInteractionListener();
        if (listener != null) {
            listener.onClick(this.link);
        }
    }
}
