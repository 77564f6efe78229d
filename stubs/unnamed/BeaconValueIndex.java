/*
 * Stand-in for the Minew beacon SDK's BeaconValueIndex, with the indexes the app reads.
 * Why: the vendor jar is not served.
 */
package unnamed;

public enum BeaconValueIndex {
    MinewBeaconValueIndex_MAC, MinewBeaconValueIndex_Name, MinewBeaconValueIndex_RSSI, MinewBeaconValueIndex_BatteryLevel
}
