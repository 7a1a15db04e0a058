// Stand-in for BluetoothKit's SearchResult: one advertising device found by a search.
package com.inuker.bluetooth.library.search;

public class SearchResult {
    public byte[] scanRecord;
    private final String address;

    public SearchResult(String address, byte[] scanRecord) {
        this.address = address;
        this.scanRecord = scanRecord;
    }

    public String getAddress() {
        return address;
    }
}
