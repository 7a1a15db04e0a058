package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvario.kuaitu.activity.CarInUseActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.location.MapOverlayManager;
import com.lorvario.kuaitu.utils.MyApplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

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
    setLocation(30.0, 120.0); // grants the permission; the fix then moves to a city the server does not serve
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(31.5);
    fix.setLongitude(121.5);
    fix.setTime(System.currentTimeMillis());
    Bundle extras = new Bundle();
    extras.putString("citycode", "021");
    fix.setExtras(extras);
    Context app = RuntimeEnvironment.getApplication();
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    Activity guide = throughGuide();
    MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(guide).getNextStartedActivity())
        .setup().get();
    idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);

    assertEquals(main.getString(R.string.noOpenCity),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_message)).getText().toString());
    assertEquals(View.GONE, main.findViewById(R.id.button_search_scan).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.switch_mainActivity).getVisibility());
    assertEquals(0, overlays().bikeMarkers.size());
  }

  @Test
  public void aLoggedInUserWithACarTripRunningLandsInTheCarInUseScreen() throws Exception {
    Activity login = login("13800000011");
    MyApplication app = (MyApplication) login.getApplication();
    String orderId = startCarTrip(server, app, "101");
    MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity())
        .setup().get();
    idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);

    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(CarInUseActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(orderId, next.getStringExtra("orderId"));
    assertEquals(1, app.getTripMode());
  }

  /** Starts the app from the launcher, through the guide's last page, onto the home map. */
  static MainActivity homeFromLauncher() throws Exception {
    return home(throughGuide());
  }

  /** Starts the app from the launcher and taps the button on the guide's last page. */
  static Activity throughGuide() throws Exception {
    Activity guide = LauncherTest.launch();
    ViewPager pager = guide.findViewById(R.id.viewPager_guide);
    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
    click(guide, R.id.tv_guide_know);
    return guide;
  }

  /** Starts MainActivity as the given screen asked and waits until the map shows the city's bikes or parks. */
  static MainActivity home(Activity from) throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity())
        .setup().get();
    idleUntil(() -> overlays().bikeMarkers.size() > 0, 5000);
    return main;
  }

  static MapOverlayManager overlays() {
    try {
      Field f = MainActivity.class.getDeclaredField("mapOverlayManager");
      f.setAccessible(true);
      return (MapOverlayManager) f.get(null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  static AMap map(Activity screen) {
    return ((MapView) screen.findViewById(R.id.map_mainActivity)).getMap();
  }

  /** The user pans the map until the place is in the middle and taps there. */
  static void tapMapAt(MapView view, LatLng place) {
    AMap map = view.getMap();
    map.moveCamera(CameraUpdateFactory.newCameraPosition(
        new CameraPosition(place, map.getCameraPosition().zoom, 0, 0)));
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    idleUntil(() -> false, 0);
  }

  /** Qualifies the logged-in user for cars, reserves the car and opens its door, by the server's API. */
  static String startCarTrip(BackendServer server, MyApplication app, String carId) throws Exception {
    post(server, app, "v/account/recharge-bail.json", "bailType=1");
    assertTrue(server.markPaid(server.lastTradeNo()));
    post(server, app, "v/user/examine.json", "userName=测试&identityCardNum=11010519491231002X");
    String[] keys = new String[3];
    for (int i = 0; i < 3; i++) {
      keys[i] = post(server, app, "auth/img.json", "ext=jpg").getAsJsonObject("attachment").get("key").getAsString();
    }
    post(server, app, "v/user/license-upload.json", "identityPositivePicture=" + keys[0] + "&identityOppositePicture=" + keys[1]
        + "&licensePicture=" + keys[2]);
    String orderId = post(server, app, "v/order/add.json", "carId=" + carId).getAsJsonObject("attachment")
        .getAsJsonObject("order").get("id").getAsString();
    post(server, app, "v/car/open-car-door.json", "orderId=" + orderId + "&carId=" + carId);
    return orderId;
  }

  private static JsonObject post(BackendServer server, MyApplication app, String path, String form) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openConnection();
    c.setDoOutput(true);
    try (OutputStream out = c.getOutputStream()) {
      out.write(("uid=" + app.getUid() + "&token=" + app.getToken() + "&" + form).getBytes(StandardCharsets.UTF_8));
    }
    try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
      JsonObject answer = JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
      assertEquals(answer.toString(), 200, answer.get("status").getAsInt());
      return answer;
    }
  }
}
