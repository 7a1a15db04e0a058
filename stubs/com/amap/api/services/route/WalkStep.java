// Stand-in for AMap's WalkStep: a straight step has a polyline but no road, turn or spoken instruction.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkStep {
    private final List<LatLonPoint> polyline;

    WalkStep(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public String getAction() {
        return "";
    }

    public String getRoad() {
        return "";
    }

    public String getInstruction() {
        return "";
    }
}
