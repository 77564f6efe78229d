/*
 * Stand-in for the Minew beacon SDK's MinewBeacon: one beacon seen by the BLE scan.
 * Why: the vendor jar is not served.
 */
package unnamed;

public final class BeaconInfo {
    public final String mac;
    public final String name;
    public int rssi;
    public int battery;

    public BeaconInfo(String mac, String name, int rssi, int battery) {
        this.mac = mac;
        this.name = name;
        this.rssi = rssi;
        this.battery = battery;
    }

    public BeaconValue getValue(BeaconValueIndex index) {
        switch (index) {
            case MinewBeaconValueIndex_MAC:
                return new BeaconValue(mac, 0, 0f);
            case MinewBeaconValueIndex_Name:
                return new BeaconValue(name, 0, 0f);
            case MinewBeaconValueIndex_RSSI:
                return new BeaconValue(String.valueOf(rssi), rssi, rssi);
            default:
                return new BeaconValue(String.valueOf(battery), battery, battery);
        }
    }
}
