/*
 * Request.send posts this to the main looper when the request's context reports no connection. It
 * shows a short toast on that context and hides the request's loader.
 */
package com.weldazo.hrstudio.network;

import com.weldazo.hrstudio.utils.CommonUtil;

public final class NoInternetToastRunnable implements Runnable {

    public NoInternetToastRunnable(Request request1) {
        this.request1 = request1;
    }

    public final Request request1;

    @Override
    public final void run() {
        CommonUtil.showShortToast(request1.context, "\uc778\ud130\ub137 \uc5f0\uacb0\uc744 \ud655\uc778\ud574 \uc8fc\uc138\uc694.");
        request1.hideLoader();
    }
}
