package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvario.kuaitu.activity.BikeCertificateActivity;
import com.lorvario.kuaitu.activity.ChargeDetailActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.MyWalletActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.utils.MyApplication;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.BackendServer;

public class WalletTest extends AppTestBase {

  static PersonalCenterActivity center(Activity login) throws Exception {
    return centerScreen(login).get();
  }

  /** Logs in, lets the home map load the city and open orders, then opens the personal center from it. */
  static ActivityController<PersonalCenterActivity> centerScreen(Activity login) throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    Field ready = MainActivity.class.getDeclaredField("orderActive");
    ready.setAccessible(true);
    idleUntil(() -> {
      try {
        return ready.getBoolean(main);
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
    }, 5000);
    click(main, R.id.myInfo_mainActivity);
    return Robolectric.buildActivity(PersonalCenterActivity.class, started(main, PersonalCenterActivity.class)).setup();
  }

  /** Builds the screen the activity started last, after checking it is the expected one. */
  static <T extends Activity> T follow(Activity from, Class<T> screen) {
    return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
  }

  static Intent started(Activity from, Class<? extends Activity> screen) {
    idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
    Intent started = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), started.getComponent().getClassName());
    return started;
  }

  /** Posts a form to the stand-in backend as the logged-in app would (setting up state other jobs make). */
  static JsonObject api(BackendServer server, String path, String... fields) throws Exception {
    Map<String, String> form = ((MyApplication) RuntimeEnvironment.getApplication()).buildRequestParams();
    for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
    StringBuilder body = new StringBuilder();
    for (Map.Entry<String, String> e : form.entrySet()) {
      body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
    }
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openConnection();
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream out = c.getOutputStream()) {
      out.write(body.toString().getBytes(StandardCharsets.UTF_8));
    }
    return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
  }

  /** Recharges the given yuan through the stand-in payment, as J18 does. */
  static void recharge(BackendServer server, int yuan) throws Exception {
    api(server, "v/account/recharge.json", "money", yuan * 100 + "", "style", "2");
    server.markPaid(server.lastTradeNo());
  }

  static String text(Activity screen, int id) {
    return text(screen.getWindow().getDecorView(), id);
  }

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheWalletAndPagesThroughTheRechargeHistory() throws Exception {
    PersonalCenterActivity center = center(login("13800000101"));
    for (int i = 0; i < 10; i++) recharge(server, 20);
    recharge(server, 100);
    click(center, R.id.myInfo_wallet);
    MyWalletActivity wallet = follow(center, MyWalletActivity.class);
    idleUntil(() -> text(wallet, R.id.wallet_tv_geren).equals("315.00"), 5000);
    assertEquals("315.00", text(wallet, R.id.wallet_tv_geren));
    assertEquals("0.00元", text(wallet, R.id.wallet_tv_bike_bzj));
    assertEquals("0.00元", text(wallet, R.id.wallet_tv_car_bzj));
    assertEquals("0张", text(wallet, R.id.wallet_tv_coupons));
    assertEquals("是", text(wallet, R.id.wallet_tv_bike_isfree));
    assertEquals(View.GONE, wallet.findViewById(R.id.wallet_group).getVisibility());

    click(wallet, R.id.charge_detail);
    ChargeDetailActivity detail = follow(wallet, ChargeDetailActivity.class);
    XRecyclerView list = detail.findViewById(R.id.xr_charge_detail);
    Field adapter = ChargeDetailActivity.class.getDeclaredField("adapter");
    adapter.setAccessible(true);
    RecyclerView.Adapter<?> rows = (RecyclerView.Adapter<?>) adapter.get(detail);
    idleUntil(() -> rows.getItemCount() > 0, 5000);
    assertEquals(10, rows.getItemCount());
    View first = list.getLayoutManager().findViewByPosition(0);
    assertEquals("￥100.00", text(first, R.id.tv_charge_detail_money));
    assertEquals("返15.00元", text(first, R.id.tv_charge_detail_promote));
    assertEquals("微信支付", text(first, R.id.tv_charge_detail_method));

    list.scrollToPosition(9);
    idleUntil(() -> false, 0);
    list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    idleUntil(() -> rows.getItemCount() > 10, 5000);
    assertEquals(11, rows.getItemCount());

    click(wallet, R.id.wallet_bike_deposit);
    assertEquals(BikeCertificateActivity.class.getName(),
        shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
  }
}
