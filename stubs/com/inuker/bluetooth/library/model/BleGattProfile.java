// Stand-in for BluetoothKit's BleGattProfile, the services a connect found; the app reads none of it.
package com.inuker.bluetooth.library.model;

public class BleGattProfile {
}
