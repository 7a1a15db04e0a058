// Stand-in for AMap's RegeocodeAddress: only the building part is known (a text made from the coordinates).
package com.amap.api.services.geocoder;

import java.util.Collections;
import java.util.List;

public class RegeocodeAddress {
    private final String building;

    RegeocodeAddress(String building) {
        this.building = building;
    }

    public String getDistrict() {
        return null;
    }

    public String getTownship() {
        return null;
    }

    public String getNeighborhood() {
        return null;
    }

    public String getBuilding() {
        return building;
    }

    public List<AoiItem> getAois() {
        return Collections.emptyList();
    }

    public List<RegeocodeRoad> getRoads() {
        return Collections.emptyList();
    }
}
