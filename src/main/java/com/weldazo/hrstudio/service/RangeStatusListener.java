/*
 * Receives in/out results from ScanAreaMyLocationGPS range checks and turns them into "G" work
 * records sent through WorkService.sendWorkRecord. Each handler then clears the service's
 * lastLocation, whether or not a record was sent.
 */
package com.weldazo.hrstudio.service;

import com.weldazo.hrstudio.Tacking.ScanAreaMyLocationGPS;

import unnamed.TrackingDevice;

public final class RangeStatusListener implements ScanAreaMyLocationGPS.OncheckRangeStatusListener {
    public final WorkService workService;

    public RangeStatusListener(WorkService service) {
        workService = service;
    }

    @Override
    public final void OncheckRangeStatusListener(String value1, String value2, String value3, String group,
            boolean inside, String lastStatus, boolean lStatus, String serial) {
        WorkService service = workService;
        // Only outside results are sent here, as "O", and only when lastStatus is neither
        // "PushInit" nor "Init". The caller's lStatus is passed through, and no device is
        // attached.
        if (!inside && !"PushInit".equals(lastStatus) && !"Init".equals(lastStatus)) {
            service.checkInternet();
            service.sendWorkRecord(serial, "G", value1, value2, value3, group, "O", lastStatus, lStatus, "", null);
        }
        service.lastLocation = null;
    }

    @Override
    public final void OncheckRangeStatusServiceCheckListener(String value1, String value2, String value3, String group,
            boolean inside, String lastStatus, boolean lStatus, String serial, TrackingDevice device) {
        WorkService service = workService;
        // The service-check variant sends "I" when inside, and "O" when outside unless lastStatus
        // is "PushInit". It passes lStatus as false and attaches the device.
        if (inside) {
            service.checkInternet();
            service.sendWorkRecord(serial, "G", value1, value2, value3, group, "I", lastStatus, false, "", device);
        } else {
            service.checkInternet();
            if (!"PushInit".equals(lastStatus)) {
                service.sendWorkRecord(serial, "G", value1, value2, value3, group, "O", lastStatus, false, "", device);
            }
        }
        service.lastLocation = null;
    }
}
