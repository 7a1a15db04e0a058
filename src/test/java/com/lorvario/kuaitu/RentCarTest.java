/*
 * Tests renting a car from the home map through to settlement. qualifiedCarMap logs in a user,
 * qualifies them for cars and switches the map to cars. reserve confirms a rent at the first park
 * and hands ConfirmRentCarActivity's result back to the map, which then shows the reservation and
 * its timer. From there the tests open and operate the car, cancel for free or with a fee, and let
 * a reservation run out. A last test walks an unqualified user through each certification step.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorvario.kuaitu.activity.CarCertificateActivity;
import com.lorvario.kuaitu.activity.CarInUseActivity;
import com.lorvario.kuaitu.activity.ConfirmRentCarActivity;
import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.SettlementActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RentCarTest extends AppTestBase {

    @Test
    public void reservesOpensOperatesAndReturnsACar() throws Exception {
        MainActivity main = qualifiedCarMap("13800000061");
        reserve(main);
        assertEquals("浙A00001", text(main, R.id.tx_place_order_plate));
        // While the car is reserved, the bar says it is reserving and that billing starts after
        // the timer.
        assertEquals("预约中，", text(main, R.id.tx_place_order_remind1));
        assertEquals("后开始计费", text(main, R.id.tx_place_order_remind2));

        click(main, R.id.imageButton_order_lock_on);
        confirmDialog(R.string.openCarRemind);
        Intent inUse = started(main, CarInUseActivity.class);
        CarInUseActivity car = Robolectric.buildActivity(CarInUseActivity.class, inUse).setup().get();
        idleUntil(() -> "浙A00001".equals(text(car, R.id.tv_inUse_license)), 3000);
        assertEquals("浙A00001", text(car, R.id.tv_inUse_license));
        // Unlock, lock and find car are each tried in turn, and each must end with the spinner
        // hidden and no toast.
        for (int id : new int[]{R.id.imageButton_inUse_lockOff, R.id.imageButton_inUse_lockOn, R.id.imageButton_inUse_findCar}) {
            ShadowToast.reset();
            click(car, id);
            // A command the car took keeps the spinner up for 5 s; a refused one hides it with a toast.
            idleUntil(() -> !car.findViewById(R.id.progress_bar_in_use).isShown(), Duration.ofSeconds(1), 5000);
            assertFalse(car.findViewById(R.id.progress_bar_in_use).isShown());
            assertNull(ShadowToast.getTextOfLatestToast());
        }
        click(car, R.id.textView_inUse_dropOffCar);
        confirmDialog(R.string.dropOffCarRemind);
        idleUntil(car::isFinishing, 5000);
        Intent settle = started(car, SettlementActivity.class);
        // The settlement screen is for the same order the car was used under.
        assertEquals(inUse.getStringExtra("orderId"), settle.getStringExtra("orderId"));
    }

    @Test
    public void cancelsAReservationFreeWithinFifteenMinutesAndWithAFeeAfter() throws Exception {
        MainActivity main = qualifiedCarMap("13800000062");
        reserve(main);
        click(main, R.id.textView_order_cancel);
        // Cancelling asks twice: first a warning about the three cancels allowed per day, then the
        // cancel confirmation.
        confirmDialog("每天可取消3次，超出3次则当日无法用车，确定取消订单吗？");
        confirmDialog(main.getString(R.string.cancelOrder));
        idleUntil(() -> ShadowToast.showedToast(main.getString(R.string.cancelOrderSuccess)), 5000);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.cancelOrderSuccess)));
        // Once the reservation is gone, the marker of park 1 appears on the map again.
        idleUntil(() -> marker("parkId", "1") != null, 5000);
        assertFalse(main.findViewById(R.id.layout_place_order).isShown());

        reserve(main);
        // server.advance moves the server clock 16 minutes on, past the 15 free minutes, so this
        // cancel costs a fee and opens settlement.
        server.advance(16 * 60000);
        click(main, R.id.textView_order_cancel);
        confirmDialog("每天可取消3次，超出3次则当日无法用车，确定取消订单吗？");
        confirmDialog(main.getString(R.string.cancelOrder));
        SettlementActivity settle = follow(main, SettlementActivity.class);
        idleUntil(() -> !text(settle, R.id.actual_pay_money).isEmpty(), 5000);
        // A cancel fee cannot be paid with coupons, so the coupon row cannot be clicked.
        assertEquals("取消订单的费用不能使用优惠券", text(settle, R.id.wallet_tv_bike_bzj));
        assertFalse(settle.findViewById(R.id.bike_settlement_select_yhq).isClickable());
    }

    @Test
    public void offersToPayAReservationCancelledWhenItsTimeRunsOut() throws Exception {
        MainActivity main = qualifiedCarMap("13800000064");
        reserve(main);
        // Both the server clock and the main looper move 30 minutes on, so the app's countdown and
        // the server agree that the reservation has run out.
        server.advance(30 * 60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        confirmDialog(R.string.orderCancel);
        started(main, SettlementActivity.class);
    }

    @Test
    public void sendsAnUnqualifiedUserToTheMissingCertificationStep() throws Exception {
        ConfirmRentCarActivity confirm = Robolectric.buildActivity(ConfirmRentCarActivity.class,
                rentAtFirstPark(carMode(home(login("13800000063"))))).setup().get();
        // The three tries pair up by index. With no deposit, the flag is 3. After the deposit is
        // paid, the flag is 1, with both certifications missing. After real-name is passed, the
        // flag is 2, with only the licence left.
        String[] toasts = {"您还未支付保证金", "您还未实名认证和证照认证", "您还未证照认证"};
        int[] flags = {3, 1, 2};
        for (int i = 0; i < 3; i++) {
            click(confirm, R.id.tv_confirm_rent_confirm);
            Intent certify = started(confirm, CarCertificateActivity.class);
            assertEquals(flags[i], certify.getIntExtra("SubmitFlag", -1));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i == 0) {
                payDeposit("1");
            } else {
                passRealName();
            }
        }
    }

    /** The home map of a user qualified for cars, switched to cars. */
    private MainActivity qualifiedCarMap(String phone) throws Exception {
        LoginActivity login = login(phone);
        qualifyForCars();
        return carMode(home(login));
    }

    /** Rents the first car of the first park and hands the order back to the map, as a confirmed rent does. */
    static void reserve(MainActivity main) throws Exception {
        Intent rent = rentAtFirstPark(main);
        ConfirmRentCarActivity confirm = Robolectric.buildActivity(ConfirmRentCarActivity.class, rent).setup().get();
        click(confirm, R.id.tv_confirm_rent_confirm);
        idleUntil(confirm::isFinishing, 5000);
        // Result code 4 marks a confirmed rent, and the same code and result intent are passed to
        // the map by hand.
        assertEquals(4, shadowOf(confirm).getResultCode());
        shadowOf(main).receiveResult(rent, 4, shadowOf(confirm).getResultIntent());
        // The reservation timer text appearing shows that the map has taken the order.
        idleUntil(() -> !text(main, R.id.tx_place_order_timer).isEmpty(), 3000);
    }
}
