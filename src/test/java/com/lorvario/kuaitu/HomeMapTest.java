/*
 * Robolectric tests of what the home map shows at start. In a served city at 30.0, 120.0 it draws
 * four bike markers and one outlined area, centres the camera on the fix, and shows the mode
 * switch and scan button. In an unserved city with area code "021" it shows the noOpenCity dialog,
 * hides both controls and draws no markers. A logged-in user with a running car trip is sent on to
 * CarInUseActivity with that trip's order id and trip mode 1.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.lorvario.kuaitu.activity.CarInUseActivity;
import com.lorvario.kuaitu.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeMapTest extends AppTestBase {

    @Test
    public void firstStartLandsOnTheBikeMapOfTheCity() throws Exception {
        setLocation(30.0, 120.0);
        MainActivity main = homeFromLauncher();

        assertEquals(4, overlays().bikeMarkers.size());
        assertEquals(1, overlays().strokePolygons.size());
        CameraPosition camera = map(main).getCameraPosition();
        assertEquals(30.0, camera.target.latitude, 1e-9);
        assertEquals(120.0, camera.target.longitude, 1e-9);
        assertEquals(View.VISIBLE, main.findViewById(R.id.switch_mainActivity).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.button_search_scan).getVisibility());
    }

    @Test
    public void aCityWithoutServiceSaysSoAndHidesTheScanButton() throws Exception {
        setLocation(31.5, 121.5, "021", null); // a city the server does not serve
        MainActivity main = follow(throughGuide(), MainActivity.class);
        // The no-service dialog appears only after start-up, so the test idles up to 5 s until a
        // showing dialog exists.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);

        assertEquals(main.getString(R.string.noOpenCity), dialogText(R.id.dialog_confirm_message));
        assertEquals(View.GONE, main.findViewById(R.id.button_search_scan).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.switch_mainActivity).getVisibility());
        assertEquals(0, overlays().bikeMarkers.size());
    }

    @Test
    public void aLoggedInUserWithACarTripRunningLandsInTheCarInUseScreen() throws Exception {
        Activity login = login("13800000011");
        // The car trip is started on the server before MainActivity opens, so the home screen must
        // redirect as soon as it loads.
        String orderId = startCarTrip("101");
        Intent next = started(follow(login, MainActivity.class), CarInUseActivity.class);
        assertEquals(orderId, next.getStringExtra("orderId"));
        assertEquals(1, app().getTripMode());
    }
}
