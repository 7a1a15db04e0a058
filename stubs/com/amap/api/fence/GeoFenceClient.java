// Stand-in for AMap's geofence client: checks the fixes of a location client against polygon fences and broadcasts entering and leaving.
package com.amap.api.fence;

import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.List;

public class GeoFenceClient implements AMapLocationListener {
    public static final int GEOFENCE_IN = 1, GEOFENCE_OUT = 2, GEOFENCE_STAYED = 4;
    private final Context context;
    private final AMapLocationClient locationClient;
    private final List<GeoFence> fences = new ArrayList<>();
    private int activeActions = GEOFENCE_IN;
    private String action;

    public GeoFenceClient(Context context) {
        this.context = context;
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(this);
    }

    public void setActivateAction(int actions) {
        activeActions = actions;
    }

    /** The broadcast action of the fence events. */
    public void createPendingIntent(String action) {
        // This stub returns nothing, unlike AMap, which returns the PendingIntent it made for this
        // action.
        this.action = action;
    }

    public void addGeoFence(List<DPoint> points, String customId) {
        fences.add(new GeoFence(String.valueOf(fences.size() + 1), customId, points));
        locationClient.startLocation();
    }

    public void removeGeoFence() {
        fences.clear();
        locationClient.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location.getErrorCode() != 0) {
            return;
        }
        for (GeoFence fence : fences) {
            // Only GEOFENCE_IN or GEOFENCE_OUT comes out here, so GEOFENCE_STAYED is never sent,
            // unlike AMap, which reports a stay inside a fence.
            int status = fence.contains(location.getLatitude(), location.getLongitude()) ? GEOFENCE_IN : GEOFENCE_OUT;
            if (status != fence.status) {
                fence.status = status;
                if ((activeActions & status) != 0 && action != null) {
                    Intent intent = new Intent(action).setPackage(context.getPackageName());
                    intent.putExtra("event", status);
                    intent.putExtra("customId", fence.customId);
                    intent.putExtra("fenceid", fence.fenceId);
                    intent.putExtra("fence", fence);
                    context.sendBroadcast(intent);
                }
            }
        }
    }
}
