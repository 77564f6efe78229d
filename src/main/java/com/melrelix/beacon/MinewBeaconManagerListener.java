/*
 * Declares four callbacks: three receive a list of BeaconInfo for appearing, disappearing and
 * ranged beacons, and one receives a BeaconState.
 */
package com.melrelix.beacon;

import java.util.List;

import unnamed.BeaconInfo;
import unnamed.BeaconState;

public interface MinewBeaconManagerListener {
   void onAppearBeacons(List<BeaconInfo> beacons);

   void onDisappearBeacons(List<BeaconInfo> beacons);

   void onRangeBeacons(List<BeaconInfo> beacons);

   void onUpdateState(BeaconState state);
}
