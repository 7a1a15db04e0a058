// Stand-in for the Bluetooth bike lock (a device) that BluetoothKit talks to.
package com.inuker.bluetooth.library;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.search.SearchResult;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A test places the locks in range with {@link #place}. The lock advertises bytes 5-6 = 1,2 and its battery at 14; once connected
 * it hands out a 4-byte token per connection and answers the 16-byte AES-128 (ECB) frames written
 * to WRITE with frames notified on NOTIFY, encrypted with its key.
 * Frame: [0] command, [1..4] token, [5..] data. Commands: 1 token, 2 unlock (data: 6-byte
 * password), 3 lock state, 4 battery, 5 close, 6 repair. Answers: command | 0x80 with [5] the
 * result (1 = yes/open) or the battery; 0x87 tells the lock was closed by hand.
 */
public class SimulatedLock {
    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    /** The locks in range, by MAC address. */
    public static final Map<String, SimulatedLock> PRESENT = new LinkedHashMap<>();
    public byte battery = 80;
    private final String mac;
    private final byte[] key;
    private final byte[] password;
    private boolean open;
    private byte[] token = new byte[4];
    private int connections;
    boolean connected;
    BleNotifyResponse subscriber;

    private SimulatedLock(String mac, byte[] key, byte[] password) {
        this.mac = mac;
        this.key = key;
        this.password = password;
    }

    /** Puts a closed lock with this 16-byte key and 6-byte password in range. */
    public static SimulatedLock place(String mac, byte[] key, byte[] password) {
        SimulatedLock lock = new SimulatedLock(mac, key, password);
        PRESENT.put(mac, lock);
        return lock;
    }

    public boolean isOpen() {
        return open;
    }

    /** The rider pushes the lock shut; a connected phone is told. */
    public void closeByHand() {
        if (open) {
            open = false;
            send(0x87, 1);
        }
    }

    SearchResult advert() {
        byte[] record = new byte[31];
        record[5] = 1;
        record[6] = 2;
        record[14] = battery;
        return new SearchResult(mac, record);
    }

    void connect() {
        connected = true;
        token = ByteBuffer.allocate(4).putInt(0x4C4B0000 + ++connections).array();
    }

    void disconnect() {
        connected = false;
        subscriber = null;
    }

    /** Frames that do not carry this connection's token are ignored, but for the token request. */
    void receive(byte[] value) {
        byte[] frame = crypt(Cipher.DECRYPT_MODE, value);
        if (frame[0] != 1 && !Arrays.equals(token, Arrays.copyOfRange(frame, 1, 5))) {
            return;
        }
        switch (frame[0]) {
            case 1:
                send(0x81, 0);
                break;
            case 2:
                boolean ok = Arrays.equals(password, Arrays.copyOfRange(frame, 5, 11));
                open |= ok;
                send(0x82, ok ? 1 : 0);
                break;
            case 3:
                send(0x83, open ? 1 : 0);
                break;
            case 4:
                send(0x84, battery);
                break;
            case 5:
                open = false;
                send(0x85, 1);
                break;
            case 6:
                // The repair frees the latch, which can then be closed by hand.
                open = true;
                send(0x86, 1);
                break;
            default:
        }
    }

    private void send(int answer, int value) {
        final BleNotifyResponse to = subscriber;
        if (to == null) {
            return;
        }
        byte[] frame = new byte[16];
        frame[0] = (byte) answer;
        System.arraycopy(token, 0, frame, 1, 4);
        frame[5] = (byte) value;
        final byte[] sent = crypt(Cipher.ENCRYPT_MODE, frame);
        BluetoothClient.MAIN.post(new Runnable() {
            @Override
            public void run() {
                to.onNotify(SERVICE, NOTIFY, sent);
            }
        });
    }

    private byte[] crypt(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
