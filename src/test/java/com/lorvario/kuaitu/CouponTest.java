/*
 * Robolectric tests cover the coupon list, whose three tabs show counts for usable, used and
 * expired coupons. They also cover coupon choice on a bike settlement. Codes are redeemed either
 * by typing or through the QR capture screen, and each redemption must raise the usable count to
 * 1. Empty and unknown codes are refused. A list request that a failing server answers after the
 * screen is destroyed must still lead to the login screen. On the settlement, choosing or dropping
 * a coupon changes the amount due and the fee breakdown. tabs() renders the tab labels as one
 * space-joined string for these checks.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvario.kuaitu.activity.BikeSettlementDetailActivity;
import com.lorvario.kuaitu.activity.ChooseCouponActivity;
import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.MyCouponActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.activity.SettlementActivity;
import com.lorvario.kuaitu.utils.zxing.android.CaptureActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CouponTest extends AppTestBase {

    private MyCouponActivity openCoupons() {
        PersonalCenterActivity center = center(home(login("13800000020")));
        click(center, R.id.myInfo_coupon);
        MyCouponActivity coupons = follow(center, MyCouponActivity.class);
        TabLayout tabs = coupons.findViewById(R.id.tablayout_myCoupon);
        // The tab labels include counts from the server, so the test waits for all three tabs to
        // exist before reading them.
        idleUntil(() -> tabs.getTabCount() == 3, 5000);
        return coupons;
    }

    @Test
    public void aRefusedListAnsweredAfterTheScreenClosedStillAsksForTheLogin() throws Exception {
        // This only checks that the login led to the home screen before the coupon screen is built
        // on its own.
        started(login("13800000021"), MainActivity.class);
        ActivityController<MyCouponActivity> coupons = Robolectric.buildActivity(MyCouponActivity.class).setup();
        TabLayout tabs = coupons.get().findViewById(R.id.tablayout_myCoupon);
        idleUntil(() -> tabs.getTabCount() == 3, 5000);
        // Port 0 binds any free port, and every request gets 502 with no body (length -1).
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        failing.start();
        // The API base URL property is pointed at the failing server before the pause/resume
        // below, so the lifecycle runs against it.
        System.setProperty("kuaitu.api.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        // The resume between the two pauses is followed straight away by stop and destroy, so any
        // answer arrives after the screen is gone.
        coupons.pause().resume().pause().stop().destroy();
        try {
            // The check sits in try/finally so the local server is stopped even if settles(200)
            // fails.
            assertTrue(settles(200));
        } finally {
            failing.stop(0);
        }
        // Even though the screen was destroyed, the refused answer still starts LoginActivity.
        started(coupons.get(), LoginActivity.class);
    }

    private static String tabs(Activity screen) {
        TabLayout tabs = screen.findViewById(R.id.tablayout_myCoupon);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            s.append(tabs.getTabAt(i).getText()).append(' ');
        }
        // trim drops the space after the last label; with no tabs the result is "".
        return s.toString().trim();
    }

    @Test
    public void redeemsATypedCodeIntoTheUsableTab() {
        MyCouponActivity coupons = openCoupons();
        // A fresh user starts with all three counts at 0 and the empty-list layout shown.
        assertEquals("可使用(0) 已使用(0) 已过期(0)", tabs(coupons));
        idleUntil(() -> coupons.findViewById(R.id.layout_noCoupon).getVisibility() == View.VISIBLE, 5000);

        ((EditText) coupons.findViewById(R.id.editText_myCoupon)).setText("welcome5");
        click(coupons, R.id.button_myCoupon);
        idleUntil(() -> tabs(coupons).startsWith("可使用(1)"), 5000);
        assertEquals(coupons.getString(R.string.exchangeSuccess), ShadowToast.getTextOfLatestToast());
        RecyclerView list = coupons.findViewById(R.id.recyclerView_myCoupon);
        // The list is filled after the tab counts, so the test waits for an adapter and exactly
        // one row.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 1, 5000);
        assertEquals("新人券", text(list.getChildAt(0), R.id.coupon_title));
        assertEquals("5", text(list.getChildAt(0), R.id.coupon_price));
    }

    @Test
    public void redeemsAScannedQrCode() throws Exception {
        MyCouponActivity coupons = openCoupons();
        click(coupons, R.id.sys_myCoupon);
        Intent scan = shadowOf(coupons).getNextStartedActivityForResult().intent;
        CaptureActivity capture = scanner(CaptureActivity.class, scan, R.id.capture_preview_view);
        assertEquals("扫描优惠券", text(capture, R.id.capture_title));
        // A frame with nothing decoded leaves the capture screen open. "CAR10" finishes it with
        // result code 1 and the text in codedContent.
        showFrame(capture, null);
        assertFalse(capture.isFinishing());
        showFrame(capture, "CAR10");
        assertTrue(capture.isFinishing());
        assertEquals(1, shadowOf(capture).getResultCode());
        assertEquals("CAR10", shadowOf(capture).getResultIntent().getStringExtra("codedContent"));

        // The capture screen's result is forwarded to the coupon screen as the answer to its scan
        // request.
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
        awaitToast("兑换码无效");
        // After the unknown code is refused, all three tab counts are still 0.
        assertEquals("可使用(0) 已使用(0) 已过期(0)", tabs(coupons));
    }

    @Test
    public void choosesACouponForABikeOrderAndDropsIt() throws Exception {
        login("13800000021");
        // Redeeming BIKE2 through the API gives the rider a bike coupon without going through the
        // screens.
        assertEquals(200, api().exchangeCoupon(params(), "BIKE2").execute().body().getStatus());
        qualifyForBikes();
        String orderId = rideBike("201", 70, 30.0, 120.0);
        // The settlement screen as the end of the ride opens it (CarUnlockHelper.payOrder).
        SettlementActivity pay = Robolectric.buildActivity(SettlementActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("bikeId", "201")).setup().get();
        TextView due = pay.findViewById(R.id.actual_pay_money);
        // Before any coupon is chosen, the ride returned by rideBike costs 3.00元.
        awaitText(pay, R.id.actual_pay_money, "3.00元");

        click(pay, R.id.bike_settlement_select_yhq);
        Intent choose = shadowOf(pay).getNextStartedActivityForResult().intent;
        ChooseCouponActivity chooser = Robolectric.buildActivity(ChooseCouponActivity.class, choose).setup().get();
        RecyclerView list = chooser.findViewById(R.id.recyclerView_choose_coupon);
        idleUntil(() -> list.getChildCount() == 1, 5000);
        // Tapping the only coupon row closes the chooser with its result, which is then passed
        // back to the settlement screen.
        list.getChildAt(0).performClick();
        assertTrue(chooser.isFinishing());
        shadowOf(pay).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // Worked example: 3.00元 due minus the 2.00元 bike coupon leaves 1.00元.
        assertEquals("1.00元", due.getText().toString());
        assertEquals("2.00元单车券", text(pay, R.id.wallet_tv_bike_bzj));
        // The fee breakdown takes the same coupon off.
        click(pay, R.id.bike_settlement_to_detail);
        BikeSettlementDetailActivity detail = follow(pay, BikeSettlementDetailActivity.class);
        // The breakdown prints the coupon with one decimal (2.0元) but the payment with two
        // (1.00元).
        assertEquals("2.0元", text(detail, R.id.order_bike_yhmoney));
        assertEquals("1.00元", text(detail, R.id.order_bike_payMoney));

        click(pay, R.id.bike_settlement_select_yhq);
        choose = shadowOf(pay).getNextStartedActivityForResult().intent;
        chooser = Robolectric.buildActivity(ChooseCouponActivity.class, choose).setup().get();
        // The no-coupon button clears the choice, so the amount due returns to 3.00元 and the label
        // shows that no coupon is chosen.
        click(chooser, R.id.button_choose_coupon_no);
        shadowOf(pay).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("3.00元", due.getText().toString());
        assertEquals("未选择优惠券", text(pay, R.id.wallet_tv_bike_bzj));
    }
}
