/*
 * Accessibility delegate that reports a CheckableImageButton as a toggle by copying its checkable
 * and checked state into accessibility events and node info. Both callbacks read the button at the
 * moment of the query, so what services see matches the button's current state.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableImageButtonAccessibility extends androidx.core.view.AccessibilityDelegateCompat
{
    public final CheckableImageButton checkableButton;

    public CheckableImageButtonAccessibility(CheckableImageButton checkableImageButton)
    {
        super();
        this.checkableButton = checkableImageButton;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event)
    {
        super.onInitializeAccessibilityEvent(host, event);
        event.setChecked(checkableButton.isChecked());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info)
    {
        // The platform node is taken before super runs; the wrapper and the unwrapped object refer
        // to the same node, so the flags set below land on the node super filled in.
        AccessibilityNodeInfo nodeInfo = info.unwrap();
        super.onInitializeAccessibilityNodeInfo(host, info);
        // These are set after super so they override any default values super wrote.
        nodeInfo.setCheckable(checkableButton.isCheckable());
        nodeInfo.setChecked(checkableButton.isChecked());
    }
}
