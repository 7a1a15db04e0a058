/*
 * Drives the home map through taps and camera moves, and checks the bike info window, the red-bike
 * detail panel and the operating-area overlays. Each test first sets the phone's location and then
 * opens the home screen, so distances and overlays are measured from that point. Overlay counts
 * are read through the shared overlays() helper after each action.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.WebViewActivity;

import org.junit.Test;

public class BikeMapTest extends AppTestBase {

    @Test
    public void tappingABikeShowsHowFarItIsAndItsNumber() throws Exception {
        setLocation(30.0, 120.0);
        MainActivity main = homeFromLauncher();
        MapView map = main.findViewById(R.id.map_mainActivity);
        tapMapAt(map, new LatLng(30.0005, 120.0005));
        idleUntil(() -> main.findViewById(R.id.info_window_distance) != null, 5000);
        // The expected text is the straight-line distance, truncated to whole metres by the int
        // cast. It is built from the same two points the test used for the location and the tap.
        int metres = (int) AMapUtils.calculateLineDistance(new LatLng(30.0, 120.0), new LatLng(30.0005, 120.0005));
        assertEquals("" + metres, text(main, R.id.info_window_distance));
        assertEquals("10000001", text(main, R.id.info_window_license));

        // A tap well away from any bike closes the info window, so its distance view is no longer
        // in the hierarchy.
        tapMapAt(map, new LatLng(29.99, 119.99));
        assertNull(main.findViewById(R.id.info_window_distance));
    }

    @Test
    public void aRedBikeShowsItsTaskAndTheHotspots() throws Exception {
        setLocation(30.0, 120.0);
        MainActivity main = homeFromLauncher();
        tapMapAt(main.findViewById(R.id.map_mainActivity), new LatLng(30.002, 120.002));
        idleUntil(() -> overlays().fencePolygons.size() == 1, 5000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_bike_red_detail).getVisibility());
        assertEquals("10000004", text(main, R.id.red_detail_lisence));
        // While the red bike's detail shows, no outline polygon is drawn. The plain home map in
        // the next test holds exactly one.
        assertEquals(0, overlays().strokePolygons.size());

        click(main, R.id.red_task_red_help);
        Intent help = started(main, WebViewActivity.class);
        assertEquals("任务攻略", help.getStringExtra("webViewTitle"));
    }

    @Test
    public void theOperatingAreaIsFilledWhenZoomedOut() throws Exception {
        setLocation(30.0, 120.0);
        MainActivity main = homeFromLauncher();
        AMap map = map(main);
        assertEquals(1, overlays().strokePolygons.size());
        assertEquals(0, overlays().fillPolygons.size());
        // At zoom 13 the area gets one fill polygon, and moving back in to 16 removes it again.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(30.0, 120.0), 13, 0, 0)));
        assertEquals(1, overlays().fillPolygons.size());
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(30.0, 120.0), 16, 0, 0)));
        assertEquals(0, overlays().fillPolygons.size());
    }
}
