package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvario.kuaitu.activity.ChooseCouponActivity;
import com.lorvario.kuaitu.activity.MyCouponActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.activity.SettlementActivity;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.zxing.android.CaptureActivity;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.BackendServer;

public class CouponTest extends AppTestBase {

  private MyCouponActivity openCoupons() {
    login("13800000020");
    PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
    click(center, R.id.myInfo_coupon);
    Intent started = shadowOf(center).getNextStartedActivity();
    assertEquals(MyCouponActivity.class.getName(), started.getComponent().getClassName());
    MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, started).setup().get();
    TabLayout tabs = coupons.findViewById(R.id.tablayout_myCoupon);
    idleUntil(() -> tabs.getTabCount() == 3, 5000);
    return coupons;
  }

  private static String tabs(Activity screen) {
    TabLayout tabs = screen.findViewById(R.id.tablayout_myCoupon);
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < tabs.getTabCount(); i++) {
      s.append(tabs.getTabAt(i).getText()).append(' ');
    }
    return s.toString().trim();
  }

  @Test
  public void redeemsATypedCodeIntoTheUsableTab() {
    MyCouponActivity coupons = openCoupons();
    assertEquals("可使用(0) 已使用(0) 已过期(0)", tabs(coupons));
    idleUntil(() -> coupons.findViewById(R.id.layout_noCoupon).getVisibility() == View.VISIBLE, 5000);

    ((EditText) coupons.findViewById(R.id.editText_myCoupon)).setText("welcome5");
    click(coupons, R.id.button_myCoupon);
    idleUntil(() -> tabs(coupons).startsWith("可使用(1)"), 5000);
    assertEquals(coupons.getString(R.string.exchangeSuccess), ShadowToast.getTextOfLatestToast());
    RecyclerView list = coupons.findViewById(R.id.recyclerView_myCoupon);
    idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 1, 5000);
    assertEquals("新人券", ((TextView) list.getChildAt(0).findViewById(R.id.coupon_title)).getText().toString());
    assertEquals("5", ((TextView) list.getChildAt(0).findViewById(R.id.coupon_price)).getText().toString());
  }

  @Test
  public void redeemsAScannedQrCode() throws Exception {
    MyCouponActivity coupons = openCoupons();
    click(coupons, R.id.sys_myCoupon);
    Intent scan = shadowOf(coupons).getNextStartedActivityForResult().intent;
    CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
    assertEquals("扫描优惠券", ((TextView) capture.findViewById(R.id.capture_title)).getText().toString());
    capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.capture_preview_view)).getHolder());
    Camera camera = ReflectionHelpers.getField(capture.getCameraManager(), "camera");
    Camera.Size size = camera.getParameters().getPreviewSize();
    Looper decode = ((HandlerThread) ReflectionHelpers.getField(capture.getCaptureHandler(), "decodeThread")).getLooper();

    shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, null));
    shadowOf(decode).idle();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(capture.isFinishing());
    shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, "CAR10"));
    shadowOf(decode).idle();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(capture.isFinishing());
    assertEquals(1, shadowOf(capture).getResultCode());
    assertEquals("CAR10", shadowOf(capture).getResultIntent().getStringExtra("codedContent"));

    shadowOf(coupons).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    idleUntil(() -> tabs(coupons).startsWith("可使用(1)"), 5000);
    assertEquals(coupons.getString(R.string.exchangeSuccess), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void rejectsAnEmptyAndAnUnknownCode() {
    MyCouponActivity coupons = openCoupons();
    click(coupons, R.id.button_myCoupon);
    assertEquals(coupons.getString(R.string.inputExchange), ShadowToast.getTextOfLatestToast());

    ((EditText) coupons.findViewById(R.id.editText_myCoupon)).setText("NOSUCH");
    click(coupons, R.id.button_myCoupon);
    idleUntil(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()), 5000);
    assertEquals("可使用(0) 已使用(0) 已过期(0)", tabs(coupons));
  }

  @Test
  public void choosesACouponForABikeOrderAndDropsIt() throws Exception {
    MyApplication app = (MyApplication) login("13800000021").getApplication();
    post(server, app, "v/coupon/add-to-user.json", "code", "BIKE2");
    String orderId = rideBike(server, app, 70);
    // The settlement screen as the end of the ride opens it (CarUnlockHelper.payOrder).
    SettlementActivity pay = Robolectric.buildActivity(SettlementActivity.class,
        new Intent().putExtra("orderId", orderId).putExtra("bikeId", "201")).setup().get();
    TextView due = pay.findViewById(R.id.actual_pay_money);
    idleUntil(() -> "3.00元".equals(due.getText().toString()), 5000);
    assertEquals("3.00元", due.getText().toString());

    click(pay, R.id.bike_settlement_select_yhq);
    Intent choose = shadowOf(pay).getNextStartedActivityForResult().intent;
    ChooseCouponActivity chooser = Robolectric.buildActivity(ChooseCouponActivity.class, choose).setup().get();
    RecyclerView list = chooser.findViewById(R.id.recyclerView_choose_coupon);
    idleUntil(() -> list.getChildCount() == 1, 5000);
    list.getChildAt(0).performClick();
    assertTrue(chooser.isFinishing());
    shadowOf(pay).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    assertEquals("1.00元", due.getText().toString());
    assertEquals("2.00元单车券", ((TextView) pay.findViewById(R.id.wallet_tv_bike_bzj)).getText().toString());

    click(pay, R.id.bike_settlement_select_yhq);
    choose = shadowOf(pay).getNextStartedActivityForResult().intent;
    chooser = Robolectric.buildActivity(ChooseCouponActivity.class, choose).setup().get();
    click(chooser, R.id.button_choose_coupon_no);
    shadowOf(pay).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    assertEquals("3.00元", due.getText().toString());
    assertEquals("未选择优惠券", ((TextView) pay.findViewById(R.id.wallet_tv_bike_bzj)).getText().toString());
  }

  /** A bike ride of the logged-in user, unlocked and returned on the server as the riding screens do; its order id. */
  static String rideBike(BackendServer server, MyApplication app, int minutes) throws Exception {
    post(server, app, "v/user/examine.json", "userName", "张三", "identityCardNum", "330106199001010018");
    post(server, app, "v/account/recharge-bail.json", "bailType", "2");
    server.markPaid(server.lastTradeNo());
    String orderId = post(server, app, "kuaitu-bike/v/bike/scanUnlock.json", "bikeId", "201")
        .getAsJsonObject("attachment").getAsJsonObject("orderModel").get("id").getAsString();
    server.advance(minutes * 60000L);
    post(server, app, "kuaitu-bike/v/order/bike/return.json", "orderId", orderId, "latitude", "30.0", "longitude", "120.0");
    return orderId;
  }

  /** Sends a form to the backend stand-in as the user's app does, for state the test does not go through. */
  static JsonObject post(BackendServer server, MyApplication app, String path, String... fields) throws Exception {
    StringBuilder form = new StringBuilder("uid=" + app.getUid() + "&token=" + app.getToken());
    for (int i = 0; i < fields.length; i += 2) {
      form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
    }
    HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openConnection();
    byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
    http.setDoOutput(true);
    http.setFixedLengthStreamingMode(body.length);
    http.getOutputStream().write(body);
    JsonObject answer;
    try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
      answer = JsonParser.parseReader(in).getAsJsonObject();
    }
    assertEquals(answer.toString(), 200, answer.get("status").getAsInt());
    return answer;
  }

  /** An NV21 preview frame, white, with the text's QR code in the middle when text is given. */
  private static byte[] frame(int width, int height, String text) throws Exception {
    byte[] nv21 = new byte[width * height * 3 / 2];
    Arrays.fill(nv21, (byte) 255);
    if (text != null) {
      BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
      int left = (width - 200) / 2, top = (height - 200) / 2;
      for (int y = 0; y < 200; y++) {
        for (int x = 0; x < 200; x++) {
          if (qr.get(x, y)) {
            nv21[(top + y) * width + left + x] = 0;
          }
        }
      }
    }
    return nv21;
  }
}
