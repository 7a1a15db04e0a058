package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lorvario.kuaitu.activity.CarCertificateActivity;
import com.lorvario.kuaitu.activity.CarInUseActivity;
import com.lorvario.kuaitu.activity.ConfirmRentCarActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.SettlementActivity;
import com.lorvario.kuaitu.api.KuaituApi;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.utils.MyApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

public class RentCarTest extends AppTestBase {

  @Test
  public void reservesOpensOperatesAndReturnsACar() throws Exception {
    login("13800000061");
    qualify(server);
    MainActivity main = carMap();
    reserve(main);
    assertEquals("浙A00001", text(main, R.id.tx_place_order_plate));
    assertEquals("预约中，", text(main, R.id.tx_place_order_remind1));
    assertEquals("后开始计费", text(main, R.id.tx_place_order_remind2));

    click(main, R.id.imageButton_order_lock_on);
    confirmDialog(R.string.openCarRemind);
    Intent inUse = idleForNext(main);
    assertEquals(CarInUseActivity.class.getName(), inUse.getComponent().getClassName());
    CarInUseActivity car = Robolectric.buildActivity(CarInUseActivity.class, inUse).setup().get();
    idleUntil(() -> "浙A00001".equals(text(car, R.id.tv_inUse_license)), 3000);
    assertEquals("浙A00001", text(car, R.id.tv_inUse_license));
    for (int id : new int[]{R.id.imageButton_inUse_lockOff, R.id.imageButton_inUse_lockOn, R.id.imageButton_inUse_findCar}) {
      ShadowToast.reset();
      click(car, id);
      // A command the car took keeps the spinner up for 5 s; a refused one hides it with a toast.
      idleUntil(() -> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return !car.findViewById(R.id.progress_bar_in_use).isShown();
      }, 5000);
      assertFalse(car.findViewById(R.id.progress_bar_in_use).isShown());
      assertNull(ShadowToast.getTextOfLatestToast());
    }
    click(car, R.id.textView_inUse_dropOffCar);
    confirmDialog(R.string.dropOffCarRemind);
    idleUntil(car::isFinishing, 5000);
    Intent settle = shadowOf(car).getNextStartedActivity();
    assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
    assertEquals(inUse.getStringExtra("orderId"), settle.getStringExtra("orderId"));
  }

  @Test
  public void cancelsAReservationFreeWithinFifteenMinutesAndWithAFeeAfter() throws Exception {
    login("13800000062");
    qualify(server);
    MainActivity main = carMap();
    reserve(main);
    click(main, R.id.textView_order_cancel);
    confirmDialog("每天可取消3次，超出3次则当日无法用车，确定取消订单吗？");
    confirmDialog(main.getString(R.string.cancelOrder));
    idleUntil(() -> ShadowToast.showedToast(main.getString(R.string.cancelOrderSuccess)), 5000);
    assertTrue(ShadowToast.showedToast(main.getString(R.string.cancelOrderSuccess)));
    idleUntil(() -> marker(main, "parkId", "1") != null, 5000);
    assertFalse(main.findViewById(R.id.layout_place_order).isShown());

    reserve(main);
    server.advance(16 * 60000);
    click(main, R.id.textView_order_cancel);
    confirmDialog("每天可取消3次，超出3次则当日无法用车，确定取消订单吗？");
    confirmDialog(main.getString(R.string.cancelOrder));
    Intent pay = idleForNext(main);
    assertEquals(SettlementActivity.class.getName(), pay.getComponent().getClassName());
    SettlementActivity settle = Robolectric.buildActivity(SettlementActivity.class, pay).setup().get();
    idleUntil(() -> !text(settle, R.id.actual_pay_money).isEmpty(), 5000);
    assertEquals("取消订单的费用不能使用优惠券", text(settle, R.id.wallet_tv_bike_bzj));
    assertFalse(settle.findViewById(R.id.bike_settlement_select_yhq).isClickable());
  }

  @Test
  public void offersToPayAReservationCancelledWhenItsTimeRunsOut() throws Exception {
    login("13800000064");
    qualify(server);
    MainActivity main = carMap();
    reserve(main);
    server.advance(30 * 60000);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
    idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
    confirmDialog(R.string.orderCancel);
    assertEquals(SettlementActivity.class.getName(), idleForNext(main).getComponent().getClassName());
  }

  @Test
  public void sendsAnUnqualifiedUserToTheMissingCertificationStep() throws Exception {
    login("13800000063");
    ConfirmRentCarActivity confirm = Robolectric.buildActivity(ConfirmRentCarActivity.class, rentAtFirstPark(carMap())).setup().get();
    String[] toasts = {"您还未支付保证金", "您还未实名认证和证照认证", "您还未证照认证"};
    int[] flags = {3, 1, 2};
    for (int i = 0; i < 3; i++) {
      click(confirm, R.id.tv_confirm_rent_confirm);
      Intent certify = idleForNext(confirm);
      assertEquals(CarCertificateActivity.class.getName(), certify.getComponent().getClassName());
      assertEquals(flags[i], certify.getIntExtra("SubmitFlag", -1));
      assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
      if (i == 0) {
        api().payBail(params(), "100000", "1", "1").execute();
        server.markPaid(server.lastTradeNo());
      } else {
        api().submitIdentityExamination(params(), "张三", "11010519491231002X").execute();
      }
    }
  }

  /** Rents the first car of the first park and hands the order back to the map, as a confirmed rent does. */
  static void reserve(MainActivity main) throws Exception {
    Intent rent = rentAtFirstPark(main);
    ConfirmRentCarActivity confirm = Robolectric.buildActivity(ConfirmRentCarActivity.class, rent).setup().get();
    click(confirm, R.id.tv_confirm_rent_confirm);
    idleUntil(confirm::isFinishing, 5000);
    assertEquals(4, shadowOf(confirm).getResultCode());
    shadowOf(main).receiveResult(rent, 4, shadowOf(confirm).getResultIntent());
    idleUntil(() -> !text(main, R.id.tx_place_order_timer).isEmpty(), 3000);
  }

  static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /** Checks the latest confirm dialog's message and taps its confirm button. */
  static void confirmDialog(int message) {
    confirmDialog(RuntimeEnvironment.getApplication().getString(message));
  }

  static void confirmDialog(String message) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(message,
        ((TextView) dialog.findViewById(R.id.dialog_confirm_message)).getText().toString());
    dialog.findViewById(R.id.dialog_confirm_ok).performClick();
    idleUntil(() -> false, 0);
  }

  static Intent idleForNext(Activity screen) {
    Intent[] next = new Intent[1];
    idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null, 5000);
    return next[0];
  }

  /** The home map of a logged-in user switched to cars, with the parks loaded. */
  static MainActivity carMap() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    idleUntil(() -> marker(main, "bikeId", "201") != null || marker(main, "parkId", "1") != null, 5000);
    click(main, R.id.imageButton_main_car);
    idleUntil(() -> marker(main, "parkId", "1") != null, 5000);
    shadowOf(main).getNextStartedActivity();
    return main;
  }

  static Marker marker(MainActivity main, String key, String value) {
    try {
      Field field = AMap.class.getDeclaredField("markers");
      field.setAccessible(true);
      MapView map = main.findViewById(R.id.map_mainActivity);
      for (Marker marker : (List<Marker>) field.get(map.getMap())) {
        if (marker.getObject() != null && value.equals(((Map<?, ?>) marker.getObject()).get(key))) {
          return marker;
        }
      }
      return null;
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** Taps the first park on the map, then 立即用车 on its sheet; returns the started intent. */
  static Intent rentAtFirstPark(MainActivity main) throws Exception {
    MapView map = main.findViewById(R.id.map_mainActivity);
    Method toScreen = AMap.class.getDeclaredMethod("toScreen", LatLng.class);
    toScreen.setAccessible(true);
    float[] p = (float[]) toScreen.invoke(map.getMap(), marker(main, "parkId", "1").getPosition());
    float x = map.getWidth() / 2f + p[0], y = map.getHeight() / 2f + p[1];
    map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    idleUntil(() -> main.findViewById(R.id.layout_park_detail).isShown(), 5000);
    click(main, R.id.textView_rent);
    return shadowOf(main).getNextStartedActivity();
  }

  static KuaituApi api() {
    return ApiClient.getInstance().getService("https://api.carshare.example/");
  }

  static Map<String, String> params() {
    return ((MyApplication) RuntimeEnvironment.getApplication()).buildRequestParams();
  }

  /** Gets the logged-in user through the car qualification on the server: deposit paid, ID and licence checked. */
  static void qualify(BackendServer server) throws Exception {
    api().payBail(params(), "100000", "1", "1").execute();
    server.markPaid(server.lastTradeNo());
    api().submitIdentityExamination(params(), "张三", "11010519491231002X").execute();
    String[] keys = new String[3];
    for (int i = 0; i < 3; i++) {
      keys[i] = api().uploadImage(params(), "jpg", "", "", "", "1", "0", "kuaitu").execute().body().getAttachment().getKey();
    }
    assertEquals(200, api().uploadLicense(params(), keys[0], keys[1], keys[2]).execute().body().getStatus());
  }
}
