// Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library): the BLE radio and the bike locks it reaches are simulated.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * On/off state is Android's BluetoothAdapter; the BLE radio is simulated: a search finds the
 * SimulatedLocks present, connect, notify and write reach them. Callbacks run later on the main looper.
 */
public class BluetoothClient {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter;
    private final Set<BluetoothStateListener> stateListeners = new LinkedHashSet<>();
    private SearchResponse searching;

    public BluetoothClient(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager != null ? manager.getAdapter() : null;
    }

    public boolean isBluetoothOpened() {
        return adapter != null && adapter.isEnabled();
    }

    /** Switches the adapter on; the state listeners then hear the new state. */
    public boolean openBluetooth() {
        if (adapter == null || !adapter.enable()) {
            return false;
        }
        final boolean on = adapter.isEnabled();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothStateListener listener : new ArrayList<>(stateListeners)) {
                    listener.onBluetoothStateChanged(on);
                }
            }
        });
        return true;
    }

    /**
     * Listeners here hear only the switch-on made by openBluetooth, not the user turning Bluetooth
     * on or off; the library follows the system's Bluetooth state broadcasts.
     */
    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.add(listener);
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
    }

    /** Reports the locks in range when it starts, then stops after the request's duration. */
    public void search(SearchRequest request, final SearchResponse response) {
        stopSearch();
        searching = response;
        postAt(response, 0, new Runnable() {
            @Override
            public void run() {
                response.onSearchStarted();
                // Every lock in range is reported once, right at the start; a real BLE scan
                // reports devices as their adverts arrive during the whole duration.
                List<SearchResult> found = new ArrayList<>();
                if (isBluetoothOpened()) {
                    for (SimulatedLock lock : SimulatedLock.PRESENT.values()) {
                        found.add(lock.advert());
                    }
                }
                for (SearchResult result : found) {
                    if (searching == response) {
                        response.onDeviceFounded(result);
                    }
                }
            }
        });
        postAt(response, request.getDuration(), new Runnable() {
            @Override
            public void run() {
                searching = null;
                response.onSearchStopped();
            }
        });
    }

    public void stopSearch() {
        final SearchResponse response = searching;
        if (response != null) {
            searching = null;
            MAIN.removeCallbacksAndMessages(response);
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    response.onSearchCanceled();
                }
            });
        }
    }

    public void connect(final String mac, final BleConnectResponse response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                SimulatedLock lock = SimulatedLock.PRESENT.get(mac);
                boolean ok = lock != null && isBluetoothOpened();
                if (ok) {
                    lock.connect();
                }
                response.onResponse(ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED, null);
            }
        });
    }

    public void disconnect(String mac) {
        SimulatedLock lock = SimulatedLock.PRESENT.get(mac);
        if (lock != null) {
            lock.disconnect();
        }
    }

    public int getConnectStatus(String mac) {
        return connected(mac) != null ? Constants.STATUS_DEVICE_CONNECTED : Constants.STATUS_DEVICE_DISCONNECTED;
    }

    public void notify(final String mac, final UUID service, final UUID character, final BleNotifyResponse response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                SimulatedLock lock = connected(mac);
                boolean ok = lock != null && SimulatedLock.SERVICE.equals(service) && SimulatedLock.NOTIFY.equals(character);
                if (ok) {
                    lock.subscriber = response;
                }
                response.onResponse(ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED);
            }
        });
    }

    public void write(final String mac, final UUID service, final UUID character, final byte[] value, final BleWriteResponse response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                SimulatedLock lock = connected(mac);
                boolean ok = lock != null && SimulatedLock.SERVICE.equals(service) && SimulatedLock.WRITE.equals(character);
                response.onResponse(ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED);
                if (ok) {
                    lock.receive(value);
                }
            }
        });
    }

    /** Drops a device's queued requests: this stand-in answers each request at once and queues none. */
    public void clearRequest(String mac, int type) {
    }

    /** Forgets a device's cached services: this stand-in caches none. */
    public void refreshCache(String mac) {
    }

    private SimulatedLock connected(String mac) {
        SimulatedLock lock = SimulatedLock.PRESENT.get(mac);
        return lock != null && lock.connected ? lock : null;
    }

    private static void postAt(Object token, long delayMs, Runnable task) {
        MAIN.postAtTime(task, token, SystemClock.uptimeMillis() + delayMs);
    }
}
