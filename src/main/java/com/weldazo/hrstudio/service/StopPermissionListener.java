/*
 * Implements ScanAreaMyLocationGPS.OnStopServicePermission with an empty body, so the stop-service
 * permission event is received and ignored.
 */
package com.weldazo.hrstudio.service;

import com.weldazo.hrstudio.Tacking.ScanAreaMyLocationGPS;

public final class StopPermissionListener implements ScanAreaMyLocationGPS.OnStopServicePermission {
    @Override
    public final void OnStopServicePermission() {
    }
}
