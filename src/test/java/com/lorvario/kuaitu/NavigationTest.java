/*
 * Drives two navigation flows end to end under Robolectric. In the first, tapping a park on the
 * in-use car map opens its info window and a walk route, and clicking that window starts
 * NaviActivity with the park's coordinates. The path NaviActivity builds is then checked against
 * the straight-line distance. The second test turns the GPS provider off before NaviActivity
 * starts and expects the confirm dialog that asks for GPS.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.lorvario.kuaitu.activity.CarInUseActivity;
import com.lorvario.kuaitu.activity.NaviActivity;
import com.lorvario.kuaitu.location.WalkRouteManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NavigationTest extends AppTestBase {

    @Test
    public void aParkTappedDuringACarTripIsNavigatedTo() throws Exception {
        login("13800000041");
        String orderId = startCarTrip("101");
        CarInUseActivity inUse = Robolectric.buildActivity(CarInUseActivity.class,
                new Intent(app(), CarInUseActivity.class).putExtra("orderId", orderId)).setup().get();
        MapView map = inUse.findViewById(R.id.car_inuse_map);
        // The tap is repeated inside the wait, since the info window can only appear once the map
        // has its park markers to hit.
        idleUntil(() -> {
            tapMapAt(map, new LatLng(30.01, 120.01));
            return inUse.findViewById(R.id.info_window_name) != null;
        }, 5000);
        TextView name = inUse.findViewById(R.id.info_window_name);
        assertEquals("火车站停车场", name.getText().toString());
        assertTrue(WalkRouteManager.getInstance().isRouteShowing());
        ((View) name.getParent()).performClick();
        Intent navi = started(inUse, NaviActivity.class);
        assertEquals("30.01", navi.getStringExtra("toLatitude"));

        Robolectric.buildActivity(NaviActivity.class, navi).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AMapNaviPath path = AMapNavi.getInstance(app()).getNaviPath();
        // From (30.0, 120.0) to (30.01, 120.01), the path length must equal the straight-line
        // distance rounded to a whole number, so the route is expected to be one straight leg.
        assertEquals(Math.round(AMapUtils.calculateLineDistance(new LatLng(30.0, 120.0), new LatLng(30.01, 120.01))),
                path.getAllLength());
        // Index 1 of the coordinate list is the end of the path, at the tapped park's latitude.
        assertEquals(30.01, path.getCoordList().get(1).getLatitude(), 1e-9);
    }

    @Test
    public void withGpsOffNavigationAsksForIt() {
        setLocation(30.0, 120.0);
        Context app = RuntimeEnvironment.getApplication();
        // Only the GPS provider is disabled here, before NaviActivity is built, so its check on
        // start sees GPS off.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Intent navi = new Intent(app, NaviActivity.class).putExtra("latitude", "30.0").putExtra("longitude", "120.0")
                .putExtra("toLatitude", "30.01").putExtra("toLongitude", "120.01");
        Robolectric.buildActivity(NaviActivity.class, navi).setup();
        assertEquals("为了导航精确，请打开GPS连接", dialogText(R.id.dialog_confirm_message));
    }
}
