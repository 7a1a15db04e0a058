package com.inuker.bluetooth.library.model;

/** Stand-in for BluetoothKit's BleGattProfile, the services a connect found; the app reads none of it. */
public class BleGattProfile {
}
