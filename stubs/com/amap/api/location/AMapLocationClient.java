// Stand-in for AMap's location client: reports the newest fix Android's LocationManager holds (GPS or network), on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** AMap's error codes: 12 location permission missing, 13 no fix available. */
    static final int ERROR_NO_PERMISSION = 12, ERROR_NO_FIX = 13;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!option.once) {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Only the cached last-known fixes are read and no fresh fix is requested, so a repeating
     * client may report the same fix again; AMap's client works out new positions itself.
     */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location fix = gps == null || (network != null && network.getTime() > gps.getTime()) ? network : gps;
            return fix == null ? new AMapLocation(ERROR_NO_FIX) : new AMapLocation(fix);
        } catch (SecurityException e) {
            return new AMapLocation(ERROR_NO_PERMISSION);
        }
    }
}
