package com.lorvario.kuaitu.bluetooth;

import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The session with one bike lock. Commands are 16-byte frames, [0] command, [1..4] the token the
 * lock gave this connection, [5..] data, AES-128 (ECB) encrypted with the lock's key and written
 * to its characteristic; the lock answers on its notify characteristic with command | 0x80 and
 * [5] the result (1 = yes/open) or the battery, and sends 0x87 when it is closed by hand.
 */
public class BikeLockManager {
    private static final String TAG = "BikeLockManager";
    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    /**
     * Each answer's first byte is the command | 0x80, e.g. UNLOCK 2 is answered with 0x82.
     */
    private static final byte TOKEN = 1, UNLOCK = 2, LOCK_STATE = 3, POWER = 4, CLOSE = 5, REPAIR = 6;
    private static BikeLockManager instance;
    private String mac;
    private byte[] password = new byte[6];
    private byte[] key = new byte[16];
    /**
     * Replaced by every 0x81 answer and by restoreSession. Frames sent before either carry
     * whatever token was held then.
     */
    private byte[] token = new byte[4];
    private LockCallback callback;

    public interface ConnectCallback {
        void onConnected();

        void onConnectFailed();
    }

    /** The lock's answers; a screen overrides those it acts on. */
    public interface LockCallback {
        default void onTokenReceived(byte[] token) {
        }

        default void onPowerReport(byte power) {
        }

        default void onUnlockResult(boolean success) {
        }

        default void onLockStateReceived(boolean isOpened) {
        }

        default void onCloseResult(boolean success) {
        }

        /** The lock was closed by hand. */
        default void onLockClosed(boolean closed) {
        }

        default void onRepairResult(boolean success) {
        }
    }

    /**
     * One session for the whole app, so a new connect or restoreSession replaces the previous
     * lock's mac, password and key.
     */
    public static synchronized BikeLockManager getInstance() {
        if (instance == null) {
            instance = new BikeLockManager();
        }
        return instance;
    }

    /** Searches for timeoutMs; the lock's answers after the connect go to callback. */
    public void startSearch(int timeoutMs, SearchResponse response, LockCallback callback) {
        // Set before searching, so the lock's answers after the connect reach this caller.
        this.callback = callback;
        client().search(new SearchRequest.Builder().searchBluetoothLeDevice(timeoutMs).build(), response);
    }

    /** Connects and enables the lock's notify; the token is then asked for with requestToken. */
    public void connect(final String mac, byte[] password, byte[] key, final ConnectCallback connectCallback) {
        // Stored before connecting, because receive decrypts every notification with key.
        this.mac = mac;
        this.password = password;
        this.key = key;
        client().connect(mac, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                // On failure, notify is never enabled and onConnected is not called.
                if (code != Constants.REQUEST_SUCCESS) {
                    connectCallback.onConnectFailed();
                    return;
                }
                client().notify(mac, SERVICE, NOTIFY, new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {
                        receive(value);
                    }

                    @Override
                    public void onResponse(int code) {
                        // onConnected fires only once notify is enabled, so the answer to a
                        // requestToken sent from it is not missed.
                        if (code == Constants.REQUEST_SUCCESS) {
                            connectCallback.onConnected();
                        } else {
                            connectCallback.onConnectFailed();
                        }
                    }
                });
            }
        });
    }

    public boolean isConnected(String mac) {
        return BleHelper.getInstance().getConnectStatus(mac) == Constants.STATUS_DEVICE_CONNECTED;
    }

    /** Takes over a lock that is still connected, with the token it gave before (if any). */
    public void restoreSession(String mac, byte[] token, byte[] password, byte[] key) {
        this.mac = mac;
        // A null token keeps the one already held.
        this.token = token != null ? token : this.token;
        this.password = password;
        this.key = key;
    }

    public void bindDevice(String mac) {
        this.mac = mac;
    }

    public void setLockCallback(LockCallback callback) {
        this.callback = callback;
    }

    public void requestToken() {
        send(TOKEN, null);
    }

    public void openLock() {
        // The 6-byte password goes into [5..10]; the data part of a frame is 11 bytes.
        send(UNLOCK, password);
    }

    public void queryLockState() {
        send(LOCK_STATE, null);
    }

    public void queryPower() {
        send(POWER, null);
    }

    /** Closes a lock that closes by command (lockType 4). */
    public void closeLock() {
        send(CLOSE, null);
    }

    /** Repairs the lock: frees its latch so that it can be closed by hand. */
    public void requestLockData() {
        send(REPAIR, null);
    }

    private void send(byte command, byte[] data) {
        byte[] frame = new byte[16];
        frame[0] = command;
        // token must hold at least 4 bytes, or arraycopy throws.
        System.arraycopy(token, 0, frame, 1, 4);
        // data may be at most 11 bytes; more makes arraycopy throw ArrayIndexOutOfBoundsException.
        if (data != null) {
            System.arraycopy(data, 0, frame, 5, data.length);
        }
        // The write is asynchronous. A failed write is only logged, so the callback hears nothing
        // and no answer follows.
        client().write(mac, SERVICE, WRITE, crypt(Cipher.ENCRYPT_MODE, frame), new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                if (code != Constants.REQUEST_SUCCESS) {
                    Log.w(TAG, "write failed: " + code);
                }
            }
        });
    }

    private void receive(byte[] value) {
        // Decrypted before the callback check. A notification that is not a multiple of 16 bytes
        // makes crypt throw IllegalStateException.
        byte[] frame = crypt(Cipher.DECRYPT_MODE, value);
        // Read once into a local, so a concurrent setLockCallback(null) cannot take effect between
        // the check and the calls.
        LockCallback to = callback;
        if (to == null) {
            return;
        }
        // Read for every answer. For 0x84 the byte is the battery, not a flag.
        boolean yes = frame[5] == 1;
        switch (frame[0] & 0xff) {
            case 0x81:
                // Copied out of the frame so that later sends carry this token.
                token = Arrays.copyOfRange(frame, 1, 5);
                to.onTokenReceived(token);
                break;
            case 0x82:
                to.onUnlockResult(yes);
                break;
            case 0x83:
                to.onLockStateReceived(yes);
                break;
            case 0x84:
                to.onPowerReport(frame[5]);
                break;
            case 0x85:
                to.onCloseResult(yes);
                break;
            case 0x86:
                to.onRepairResult(yes);
                break;
            case 0x87:
                to.onLockClosed(yes);
                break;
            // Unknown answers are dropped without a call.
            default:
        }
    }

    private byte[] crypt(int mode, byte[] data) {
        try {
            // ECB with NoPadding turns each 16-byte frame into exactly one block. key must be 16,
            // 24 or 32 bytes, or init throws, and the error is rethrown as IllegalStateException.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BluetoothClient client() {
        // BleHelper.init must have run first; before that getInstance returns null and this throws
        // NullPointerException.
        return BleHelper.getInstance().client;
    }
}
