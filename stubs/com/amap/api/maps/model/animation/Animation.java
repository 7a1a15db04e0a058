// Stand-in for AMap's marker Animation: markers are not drawn, so there is nothing to animate.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    /**
     * Duration and interpolator are ignored here, unlike AMap.
     */
    public void setDuration(long duration) {
    }

    public void setInterpolator(Interpolator interpolator) {
    }
}
