/*
 * Stand-in for the ONE store licensing SDK's LicenseCheckerListener (result of a licence query).
 * Why: the ONE store SDK is not served by any registry.
 */
package com.onestore.extern.licensing;

public interface LicenseCheckerListener {
    void granted(String license, String signature);

    void denied();

    void error(int errorCode, String error);
}
