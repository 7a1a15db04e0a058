package com.lorvario.kuaitu.bluetooth;

import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;

/** The phone's Bluetooth: on/off state, connections by lock MAC address, and the search. */
public class BleHelper {
    /**
     * Set only by init; getInstance returns null until init has run.
     */
    private static BleHelper instance;
    /**
     * Package-private so that BikeLockManager can use the client directly.
     */
    final BluetoothClient client;

    private BleHelper(Context context) {
        client = new BluetoothClient(context);
    }

    /** Called once by the Application. */
    public static void init(Context context) {
        // The application context keeps the client from holding an activity. A second call
        // replaces the instance and its client.
        instance = new BleHelper(context.getApplicationContext());
    }

    public static BleHelper getInstance() {
        return instance;
    }

    public boolean isBluetoothEnabled() {
        return client.isBluetoothOpened();
    }

    /** Switches Bluetooth on; the registered state listeners then hear it. */
    public void openBluetooth() {
        client.openBluetooth();
    }

    public void registerStateListener(BluetoothStateListener listener) {
        client.registerBluetoothStateListener(listener);
    }

    public void unregisterStateListener(BluetoothStateListener listener) {
        client.unregisterBluetoothStateListener(listener);
    }

    /** 2 when this lock is connected. */
    public int getConnectStatus(String mac) {
        return client.getConnectStatus(mac);
    }

    public void disconnect(String mac) {
        client.disconnect(mac);
    }

    public void stopSearch() {
        client.stopSearch();
    }

    /** Drops the lock's pending requests of this type (0: all). */
    public void setupDevice(String mac, int type) {
        client.clearRequest(mac, type);
    }

    /** Forgets the lock's cached services, so that the next connect reads them afresh. */
    public void prepareDevice(String mac) {
        client.refreshCache(mac);
    }
}
