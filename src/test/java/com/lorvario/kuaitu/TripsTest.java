/*
 * Checks the trip history screen opened from the personal center. Each test first makes a rider: a
 * logged-in user who has passed real-name checks and holds a balance. It then creates bike rides,
 * car reservations or unpaid orders through the API and opens the list. The helpers wait until the
 * adapter reaches the expected row count, tap rows to build and click them, and fake a pull-up
 * gesture. The tests cover the in-progress and unsettled header above the list, the car filter in
 * the popup menu, paging in tens, rate display on car details and an expired session.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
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
        PersonalCenterActivity center = center(home(login(phone)));
        passRealName();
        recharge(100);
        return center;
    }

    /** Rides for ten minutes, returns and pays from the balance; gives the order number. */
    private String rideAndPay(String bikeId) throws Exception {
        // Ten minutes of riding at latitude 30.0, longitude 120.0; the returned order id is what
        // payment and detail lookups need.
        String orderId = rideBike(bikeId, 10, 30.0, 120.0);
        assertEquals(200, api().payBikeOrder(params(), orderId, "").execute().body().getStatus());
        // The order number shown on the detail screen differs from the id, so it is fetched for
        // the later comparison.
        return api().getBikeOrderDetail(params(), orderId, "2").execute().body().getAttachment().getOrderFavourableModel().getOrderNum();
    }

    private static MyRouteActivity trips(PersonalCenterActivity center, int rows) {
        click(center, R.id.myInfo_route);
        MyRouteActivity trips = follow(center, MyRouteActivity.class);
        // Waits up to 5000 ms; the assert after it fails the test if the wait ended before the
        // count reached rows.
        idleUntil(() -> list(trips).getAdapter().getCount() == rows, 5000);
        assertEquals(rows, list(trips).getAdapter().getCount());
        return trips;
    }

    private static ListView list(MyRouteActivity trips) {
        return trips.findViewById(R.id.route_lv);
    }

    private static View tapRow(MyRouteActivity trips, int position) {
        ListView list = list(trips);
        // A null convertView makes the adapter inflate a fresh row, and the texts of that row are
        // what the tests read.
        View row = list.getAdapter().getView(position, null, list);
        // Clicking with id equal to position fires the list's item listener as a real tap on that
        // row would.
        list.performItemClick(row, position, position);
        return row;
    }

    /** Scrolls the list to its end and drags it up, as a user pulls up for more. */
    private static void pullUpAtTheEnd(MyRouteActivity trips) {
        PullToRefreshScrollView view = trips.findViewById(R.id.route_sv);
        ScrollView scroll = view.getRefreshableView();
        // Scrolling to the height of the only child puts the inner ScrollView at its bottom, which
        // a pull-up needs before it will load more.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // All events share the time t, and the gesture starts at the view's centre.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 30; step++) {
            // Thirty moves of 20 px each drag the finger 600 px upward, ending where ACTION_UP is
            // sent.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - step * 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    @Test
    public void listsTheRideInProgressAndTheFinishedRideWithItsDetail() throws Exception {
        PersonalCenterActivity center = rider("13800000401");
        // Bike 201 shows in the list as number 10000001.
        String orderNum = rideAndPay("201");
        // Bike 204 is left riding, so it goes to the header above the list and the list shows one
        // row, the paid ride.
        unlockBike("204");
        MyRouteActivity trips = trips(center, 1);

        assertEquals(View.VISIBLE, trips.findViewById(R.id.route_unDone).getVisibility());
        assertEquals("用车中", text(trips, R.id.route_tv_status));
        assertEquals("10000004", text(trips, R.id.route_id));
        View row = tapRow(trips, 0);
        assertEquals("已完成", text(row, R.id.route_item_tv_status));
        assertEquals("10000001", text(row, R.id.route_item_id));
        // A ten-minute ride is listed at ¥1.00 and shown as 11 minutes.
        assertEquals("¥1.00", text(row, R.id.route_item_money));
        assertEquals("耗时：11分钟", text(row, R.id.route_item_usedTime));

        BikeOrderDetailActivity detail = follow(trips, BikeOrderDetailActivity.class);
        awaitText(detail, R.id.detail_order_bike_id, orderNum);
        assertEquals("10000001", text(detail, R.id.detail_order_bike_num));
        assertEquals("1.00元", text(detail, R.id.detail_order_bike_tv_money));
        assertEquals("个人账户支付", text(detail, R.id.datail_order_bike_zffs));
        assertEquals("11分钟", text(detail, R.id.detail_order_bike_tv_haoshi));

        // Tapping the ride in progress opens the riding screen and closes the list.
        click(trips, R.id.route_unDone);
        started(trips, BikeInRidingActivity.class);
        assertTrue(trips.isFinishing());
    }

    @Test
    public void anUnsettledRideGoesToItsSettlement() throws Exception {
        PersonalCenterActivity center = rider("13800000403");
        // The ride is never paid, so it stays unsettled.
        String orderId = rideBike("201", 10, 30.0, 120.0);
        // The unsettled ride does not count as a list row, so the list is expected to be empty.
        MyRouteActivity trips = trips(center, 0);
        // The header is filled by its own request, so it is waited for separately from the list.
        idleUntil(() -> trips.findViewById(R.id.route_unDone).getVisibility() == View.VISIBLE, 5000);
        assertEquals("未结算", text(trips, R.id.route_tv_status));
        // The empty-list placeholder stays hidden because the header has content.
        assertEquals(View.GONE, trips.findViewById(R.id.layout_noRoute).getVisibility());

        click(trips, R.id.route_unDone);
        Intent settle = started(trips, SettlementActivity.class);
        // The settlement screen needs both the order id and the bike id to take payment.
        assertEquals(orderId, settle.getStringExtra("orderId"));
        assertEquals("201", settle.getStringExtra("bikeId"));
    }

    @Test
    public void theCarFilterKeepsTheCancelledReservationAndShowsItsDetail() throws Exception {
        PersonalCenterActivity center = rider("13800000402");
        qualifyForCars();
        // The same car 101 is reserved and then cancelled at once, which costs nothing.
        String carOrder = api().placeCarOrder(params(), "101", "", "0").execute().body().getAttachment().getOrder().getId();
        assertEquals(200, api().cancelCarOrder(params(), carOrder).execute().body().getStatus());
        rideAndPay("201");
        // Two rows: the cancelled car reservation and the paid bike ride.
        MyRouteActivity trips = trips(center, 2);

        click(trips, R.id.route_menu);
        // The menu is a PopupWindow, so it is reached through the application shadow rather than
        // the activity's views.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.route_car).performClick();
        // The car filter reloads the list, which drops the bike ride and leaves one row.
        idleUntil(() -> list(trips).getAdapter().getCount() == 1, 5000);
        assertEquals(1, list(trips).getAdapter().getCount());
        View row = tapRow(trips, 0);
        assertEquals("手动取消", text(row, R.id.route_item_tv_status));
        assertEquals("浙A00001", text(row, R.id.route_item_id));

        CarOrderDetailActivity detail = follow(trips, CarOrderDetailActivity.class);
        awaitText(detail, R.id.detail_order_car_num, "浙A00001");
        assertEquals("示例E1", text(detail, R.id.detail_order_car_brand));
        // A cancelled reservation shows a fee of 0.00元, and the return-time and duration parts are
        // hidden.
        assertEquals("0.00元", text(detail, R.id.detail_order_car_tv_money));
        assertEquals(View.GONE, detail.findViewById(R.id.detail_order_car_rj_rl).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_order_car_iv_haoshi).getVisibility());
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextTenTrips() throws Exception {
        PersonalCenterActivity center = rider("13800000404");
        // Eleven paid rides, one more than a page of ten.
        for (int ride = 0; ride < 11; ride++) {
            rideAndPay("201");
        }
        // The first load stops at ten rows.
        MyRouteActivity trips = trips(center, 10);
        pullUpAtTheEnd(trips);
        // The pull-up brings in the eleventh.
        idleUntil(() -> list(trips).getAdapter().getCount() == 11, 5000);
        assertEquals(11, list(trips).getAdapter().getCount());
    }

    @Test
    public void theCarTripDetailShowsTheTimeoutRateItsFeeWasChargedAt() throws Exception {
        PersonalCenterActivity center = rider("13800000405");
        qualifyForCars();
        String orderId = api().placeCarOrder(params(), "101", "", "0").execute().body().getAttachment().getOrder().getId();
        // Five minutes past the free quarter hour of the reservation, at the car's day rate of 30 fen a minute.
        server.advance(20 * 60000L);
        assertEquals(200, api().openCarDoor(params(), orderId, "101", "0").execute().body().getStatus());
        assertEquals(200, api().returnCar(params(), orderId, "101", "1").execute().body().getStatus());
        assertEquals(200, api().payCarOrder(params(), orderId, "").execute().body().getStatus());
        MyRouteActivity trips = trips(center, 1);
        tapRow(trips, 0);

        CarOrderDetailActivity detail = follow(trips, CarOrderDetailActivity.class);
        awaitText(detail, R.id.detail_order_car_num, "浙A00001");
        // The rate of 30 fen a minute is shown as 0.30元 per minute.
        assertEquals("超时费用：0.30元/分钟", text(detail, R.id.detail_order_car_csDj));
    }

    @Test
    public void anExpiredSessionClosesTheSpinnerWithTheServersMessage() throws Exception {
        PersonalCenterActivity center = rider("13800000406");
        // With a bad token the next request is refused, and the screen must hide its spinner and
        // show the server's message.
        app().setToken("expired");
        click(center, R.id.myInfo_route);
        MyRouteActivity trips = follow(center, MyRouteActivity.class);
        awaitToast("登录已失效，请重新登录");
        assertEquals(View.GONE, trips.findViewById(R.id.progress_bar_myRoute).getVisibility());
    }
}
