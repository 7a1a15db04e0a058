package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

/** Stand-in for BluetoothKit's SearchResponse: the steps of a device search. */
public interface SearchResponse {
  void onSearchStarted();

  void onDeviceFounded(SearchResult device);

  void onSearchStopped();

  void onSearchCanceled();
}
