// Stand-in for AMap navigation's AMapNaviPath: straight legs through its points, length by AMapUtils (m), time at the given speed (s).
package com.amap.api.navi.model;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coords;
    private final int length;
    private final int time;

    public AMapNaviPath(List<NaviLatLng> coords, float metresPerSecond) {
        this.coords = coords;
        float metres = 0;
        for (int i = 1; i < coords.size(); i++) {
            NaviLatLng a = coords.get(i - 1), b = coords.get(i);
            metres += AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                    new LatLng(b.getLatitude(), b.getLongitude()));
        }
        length = Math.round(metres);
        time = Math.round(metres / metresPerSecond);
    }

    public List<NaviLatLng> getCoordList() {
        return coords;
    }

    public int getAllLength() {
        return length;
    }

    public int getAllTime() {
        return time;
    }
}
