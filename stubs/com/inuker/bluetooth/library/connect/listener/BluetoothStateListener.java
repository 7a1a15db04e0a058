package com.inuker.bluetooth.library.connect.listener;

/** Stand-in for BluetoothKit's BluetoothStateListener: told when Bluetooth is switched on or off. */
public abstract class BluetoothStateListener {
  public abstract void onBluetoothStateChanged(boolean openOrClosed);
}
