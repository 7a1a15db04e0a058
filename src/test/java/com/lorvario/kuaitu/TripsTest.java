package com.lorvario.kuaitu;

import static com.lorvario.kuaitu.WalletTest.api;
import static com.lorvario.kuaitu.WalletTest.center;
import static com.lorvario.kuaitu.WalletTest.follow;
import static com.lorvario.kuaitu.WalletTest.recharge;
import static com.lorvario.kuaitu.WalletTest.started;
import static com.lorvario.kuaitu.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.lorvario.kuaitu.activity.BikeInRidingActivity;
import com.lorvario.kuaitu.activity.BikeOrderDetailActivity;
import com.lorvario.kuaitu.activity.CarOrderDetailActivity;
import com.lorvario.kuaitu.activity.MyRouteActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.activity.SettlementActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TripsTest extends AppTestBase {

  /** A logged-in user who passed real-name and holds a balance (hence rides without deposit). */
  private PersonalCenterActivity rider(String phone) throws Exception {
    PersonalCenterActivity center = center(login(phone));
    api(server, "v/user/examine.json", "userName", "张三", "identityCardNum", "11010519491231002X");
    recharge(server, 100);
    return center;
  }

  private JsonObject unlock(String bikeId) throws Exception {
    return api(server, "kuaitu-bike/v/bike/scanUnlock.json", "bikeId", bikeId)
        .getAsJsonObject("attachment").getAsJsonObject("orderModel");
  }

  /** Rides the bike for ten minutes and returns it; gives the order id. */
  private String ride(String bikeId) throws Exception {
    String orderId = unlock(bikeId).get("id").getAsString();
    server.advance(10 * 60000L);
    api(server, "kuaitu-bike/v/order/bike/return.json", "orderId", orderId);
    return orderId;
  }

  /** Rides, returns and pays from the balance; gives the order number. */
  private String rideAndPay(String bikeId) throws Exception {
    String orderId = ride(bikeId);
    api(server, "v/order/pay-bike-order", "orderId", orderId, "couponId", "");
    return api(server, "v/order/order-detail.json", "orderId", orderId)
        .getAsJsonObject("attachment").getAsJsonObject("orderFavourableModel").get("orderNum").getAsString();
  }

  private static MyRouteActivity trips(PersonalCenterActivity center, int rows) {
    click(center, R.id.myInfo_route);
    MyRouteActivity trips = follow(center, MyRouteActivity.class);
    idleUntil(() -> list(trips).getAdapter().getCount() == rows, 5000);
    assertEquals(rows, list(trips).getAdapter().getCount());
    return trips;
  }

  private static ListView list(MyRouteActivity trips) {
    return trips.findViewById(R.id.route_lv);
  }

  private static View tapRow(MyRouteActivity trips, int position) {
    ListView list = list(trips);
    View row = list.getAdapter().getView(position, null, list);
    list.performItemClick(row, position, position);
    return row;
  }

  @Test
  public void listsTheRideInProgressAndTheFinishedRideWithItsDetail() throws Exception {
    PersonalCenterActivity center = rider("13800000401");
    String orderNum = rideAndPay("201");
    unlock("204");
    MyRouteActivity trips = trips(center, 1);

    assertEquals(View.VISIBLE, trips.findViewById(R.id.route_unDone).getVisibility());
    assertEquals("用车中", text(trips, R.id.route_tv_status));
    assertEquals("10000004", text(trips, R.id.route_id));
    View row = tapRow(trips, 0);
    assertEquals("已完成", text(row, R.id.route_item_tv_status));
    assertEquals("10000001", text(row, R.id.route_item_id));
    assertEquals("¥1.00", text(row, R.id.route_item_money));
    assertEquals("耗时：11分钟", text(row, R.id.route_item_usedTime));

    BikeOrderDetailActivity detail = follow(trips, BikeOrderDetailActivity.class);
    idleUntil(() -> text(detail, R.id.detail_order_bike_id).equals(orderNum), 5000);
    assertEquals("10000001", text(detail, R.id.detail_order_bike_num));
    assertEquals("1.00元", text(detail, R.id.detail_order_bike_tv_money));
    assertEquals("个人账户支付", text(detail, R.id.datail_order_bike_zffs));
    assertEquals("11分钟", text(detail, R.id.detail_order_bike_tv_haoshi));

    click(trips, R.id.route_unDone);
    assertEquals(BikeInRidingActivity.class.getName(), shadowOf(trips).getNextStartedActivity().getComponent().getClassName());
    assertTrue(trips.isFinishing());
  }

  @Test
  public void anUnsettledRideGoesToItsSettlement() throws Exception {
    PersonalCenterActivity center = rider("13800000403");
    String orderId = ride("201");
    MyRouteActivity trips = trips(center, 0);
    idleUntil(() -> trips.findViewById(R.id.route_unDone).getVisibility() == View.VISIBLE, 5000);
    assertEquals("未结算", text(trips, R.id.route_tv_status));
    assertEquals(View.GONE, trips.findViewById(R.id.layout_noRoute).getVisibility());

    click(trips, R.id.route_unDone);
    Intent settle = started(trips, SettlementActivity.class);
    assertEquals(orderId, settle.getStringExtra("orderId"));
    assertEquals("201", settle.getStringExtra("bikeId"));
  }

  @Test
  public void theCarFilterKeepsTheCancelledReservationAndShowsItsDetail() throws Exception {
    PersonalCenterActivity center = rider("13800000402");
    String[] photos = new String[3];
    for (int i = 0; i < 3; i++) photos[i] = api(server, "auth/img.json").getAsJsonObject("attachment").get("key").getAsString();
    api(server, "v/user/license-upload.json", "identityPositivePicture", photos[0], "identityOppositePicture", photos[1],
        "licensePicture", photos[2]);
    api(server, "v/account/recharge-bail.json", "bailType", "1");
    server.markPaid(server.lastTradeNo());
    String carOrder = api(server, "v/order/add.json", "carId", "101", "isCompanyByRisk", "0")
        .getAsJsonObject("attachment").getAsJsonObject("order").get("id").getAsString();
    api(server, "v/order/cancel.json", "orderId", carOrder);
    rideAndPay("201");
    MyRouteActivity trips = trips(center, 2);

    click(trips, R.id.route_menu);
    PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    menu.getContentView().findViewById(R.id.route_car).performClick();
    idleUntil(() -> list(trips).getAdapter().getCount() == 1, 5000);
    assertEquals(1, list(trips).getAdapter().getCount());
    View row = tapRow(trips, 0);
    assertEquals("手动取消", text(row, R.id.route_item_tv_status));
    assertEquals("浙A00001", text(row, R.id.route_item_id));

    CarOrderDetailActivity detail = follow(trips, CarOrderDetailActivity.class);
    idleUntil(() -> text(detail, R.id.detail_order_car_num).equals("浙A00001"), 5000);
    assertEquals("示例E1", text(detail, R.id.detail_order_car_brand));
    assertEquals("0.00元", text(detail, R.id.detail_order_car_tv_money));
    assertEquals(View.GONE, detail.findViewById(R.id.detail_order_car_rj_rl).getVisibility());
    assertEquals(View.GONE, detail.findViewById(R.id.detail_order_car_iv_haoshi).getVisibility());
  }
}
