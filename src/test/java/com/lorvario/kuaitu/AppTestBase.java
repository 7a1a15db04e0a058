package com.lorvario.kuaitu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.utils.MyApplication;

import stubserver.BackendServer;

/**
 * Starts the stand-in backend for each test and points ApiClient at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  protected BackendServer server;

  @Before
  public void startServer() throws Exception {
    server = BackendServer.start(0);
    System.setProperty("kuaitu.api.url", "http://127.0.0.1:" + server.getPort() + "/");
    // A click that ended the previous test leaves ButterKnife's static debounce flag off.
    Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
    enabled.setAccessible(true);
    enabled.setBoolean(null, true);
  }

  /** The phone's position fix, in the seed city (citycode 0571) unless moved. */
  public static void setLocation(double latitude, double longitude) {
    Context app = RuntimeEnvironment.getApplication();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(latitude);
    fix.setLongitude(longitude);
    fix.setTime(System.currentTimeMillis());
    Bundle extras = new Bundle();
    extras.putString("citycode", "0571");
    extras.putString("city", "示例市");
    fix.setExtras(extras);
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
  }

  /** Logs in through LoginActivity with the SMS code the server sent, as a user does. */
  public LoginActivity login(String phone) {
    setLocation(30.0, 120.0);
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) login.findViewById(R.id.login_phoneNum)).setText(phone);
    click(login, R.id.login_getSms);
    idleUntil(() -> server.smsCode(phone) != null, 5000);
    ((EditText) login.findViewById(R.id.login_smsCode)).setText(server.smsCode(phone));
    click(login, R.id.login_confirm);
    MyApplication app = (MyApplication) login.getApplication();
    idleUntil(() -> app.getToken() != null && !app.getToken().isEmpty(), 5000);
    return login;
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** Clicks a view of the screen and lets the main looper run, as a tap does. */
  public static void click(Activity screen, int id) {
    screen.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Idles the main looper until the condition holds, for work that ends on another thread. */
  public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
    long end = System.currentTimeMillis() + timeoutMs;
    shadowOf(Looper.getMainLooper()).idle();
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
