package com.weldazo.hrstudio.network;

import com.weldazo.hrstudio.utils.CommonUtil;

/**
 * Same toast as the main variant, but shown through the activity.
 */
public final class NoInternetToastRunnableFallback implements Runnable {

    public NoInternetToastRunnableFallback(Request request2) {
        this.request2 = request2;
    }

    public final Request request2;

    @Override
    public final void run() {
        // Only posted when the request has no context, so the activity shows the toast
        CommonUtil.showShortToast(request2.activity, "\uc778\ud130\ub137 \uc5f0\uacb0\uc744 \ud655\uc778\ud574 \uc8fc\uc138\uc694.");
        request2.hideLoader();
    }
}
