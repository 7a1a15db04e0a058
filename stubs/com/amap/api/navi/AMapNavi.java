// Stand-in for AMap's navigator: routes are straight lines through the given points (length by AMapUtils; 30 km/h driving, 5 km/h walking); callbacks arrive on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public class AMapNavi {
    private static final float DRIVE_SPEED = 30 / 3.6f, WALK_SPEED = 5 / 3.6f;
    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath path;

    public static AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /** The navigator is ready at once: each new listener hears onInitNaviSuccess. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            handler.post(listener::onInitNaviSuccess);
        }
    }

    /** The route is a straight line whatever the strategy; the flags are kept as bits. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                                                         boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from.get(0));
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.add(to.get(0));
        return calculate(points, DRIVE_SPEED);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return from != null && to != null && calculate(Arrays.asList(from, to), WALK_SPEED);
    }

    private boolean calculate(List<NaviLatLng> points, float speed) {
        path = new AMapNaviPath(points, speed);
        notifyListeners(AMapNaviListener::onCalculateRouteSuccess);
        return true;
    }

    public boolean startNavi(final int type) {
        if (path == null) {
            return false;
        }
        // Only onStartNavi is sent here; the SDK goes on with location, guidance and arrival
        // callbacks, and no such calls follow in this stub.
        notifyListeners(l -> l.onStartNavi(type));
        return true;
    }

    /**
     * Empty here because nothing runs after startNavi; in the SDK this resumes paused navigation.
     */
    public void resumeNavi() {
    }

    /**
     * Empty here; in the SDK this ends the running navigation.
     */
    public void stopNavi() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        path = null;
        instance = null;
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    private void notifyListeners(Consumer<AMapNaviListener> callback) {
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                callback.accept(l);
            }
        });
    }
}
