/*
 * Receives licence-check results for NewSplashActivity: a denial finishes the splash and the
 * activities beneath it that share its affinity, while a grant or an error changes nothing.
 */
package com.weldazo.hrstudio.activity;

import com.onestore.extern.licensing.LicenseCheckerListener;

public final class LicenseCallback implements LicenseCheckerListener {
    public final NewSplashActivity owner;

    public LicenseCallback(NewSplashActivity activity) {
        this.owner = activity;
    }

    @Override
    public void granted(String license, String signature) {
    }

    @Override
    public void denied() {
        owner.finish();
        owner.finishAffinity();
        owner.finishAffinity();
    }

    @Override
    public void error(int code, String message) {
    }
}
