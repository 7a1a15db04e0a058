/*
 * Holds one byte array, keeping the caller's reference rather than a copy.
 */
package com.lorvario.kuaitu.bean;

public class BleNotifyInputEvent {
    public byte[] notifyData;

    public BleNotifyInputEvent(byte[] data) {
        this.notifyData = data;
    }
}
