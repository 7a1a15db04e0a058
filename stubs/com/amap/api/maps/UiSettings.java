// Stand-in for AMap's UiSettings: the map draws no controls, so the settings only take their values.
package com.amap.api.maps;

public class UiSettings {
    UiSettings() {
    }

    /**
     * Each setter is a no-op here; AMap's shows or hides the control.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }
}
