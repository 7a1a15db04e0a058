// Stand-in for AMap's AMapLocation: an Android fix (address, city, citycode and adcode read from its extras), or an error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;

    AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
    }

    AMapLocation(int errorCode) {
        super("amap");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return extra("address");
    }

    public String getCity() {
        return extra("city");
    }

    public String getCityCode() {
        return extra("citycode");
    }

    public String getAdCode() {
        return extra("adcode");
    }

    private String extra(String key) {
        return getExtras() == null ? "" : getExtras().getString(key, "");
    }
}
