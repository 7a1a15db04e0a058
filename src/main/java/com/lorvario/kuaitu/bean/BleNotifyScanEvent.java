/*
 * Holds a caller's byte array as is; no copy, no length check.
 */
package com.lorvario.kuaitu.bean;

public class BleNotifyScanEvent {
    public byte[] notifyData;

    public BleNotifyScanEvent(byte[] data) {
        this.notifyData = data;
    }
}
