/*
 * Holds one public geoCode string, stored as given, null included.
 */
package com.lorvario.kuaitu.bean;

public class GeoCodeEvent {

    public String geoCode;

    public GeoCodeEvent(String geoCode) {
        this.geoCode = geoCode;
    }
}
