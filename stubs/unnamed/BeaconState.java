/*
 * Stand-in for the Minew beacon SDK's BluetoothState (the SDK behind com.melrelix.beacon; its
 * package was lost to `unnamed`). Why: the vendor jar is not served. Order as in the SDK.
 */
package unnamed;

public enum BeaconState {
    BluetoothStatePowerOn, BluetoothStatePowerOff, BluetoothStateNotSupported
}
