package com.melrelix.beacon;

import java.util.List;

import unnamed.BeaconData;
import unnamed.BeaconManagerState;

/**
 * Receives beacon lists on appear, disappear and range, plus manager state changes.
 */
public interface MinewBeaconManagerListener {
   void onAppearBeacons(List<BeaconData> beacons);

   void onDisappearBeacons(List<BeaconData> beacons);

   void onRangeBeacons(List<BeaconData> beacons);

   void onUpdateState(BeaconManagerState state);
}
