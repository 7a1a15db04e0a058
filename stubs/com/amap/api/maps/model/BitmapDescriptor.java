// Stand-in for AMap's BitmapDescriptor: a marker icon; the stand-in map draws no markers, so it holds nothing.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
