package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Reports the button's checked state to accessibility services, both on events and on node info.
 */
public final class CheckableImageButtonAccessibility extends androidx.core.view.AccessibilityDelegateCompat
{
    public final CheckableImageButton checkableButton;

    public CheckableImageButtonAccessibility(CheckableImageButton checkableImageButton)
    {
        super();
        this.checkableButton = checkableImageButton;
    }

    @Override
    public final void c(View host, AccessibilityEvent event)
    {
        super.c(host, event);
        event.setChecked(checkableButton.d);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info)
    {
        AccessibilityNodeInfo nodeInfo = info.a_3;
        // The default node setup runs first, so the checkable and checked values set after it are
        // the ones that remain.
        this.a_3.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        nodeInfo.setCheckable(checkableButton.e);
        nodeInfo.setChecked(checkableButton.d);
    }
}
