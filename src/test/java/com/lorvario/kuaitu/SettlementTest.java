/*
 * Tests paying for a returned car on the settlement screen. Each test logs in and returns a car,
 * with or without enough balance. It then reads the fee from the server's settlement call and
 * checks the screen, the detail page and the order detail against it. Paying from the balance,
 * with or without a chosen coupon, finishes the order and takes the amount off the wallet. With a
 * low balance, the screen offers WeChat and Alipay, and the order stays unfinished when neither is
 * paid.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lorvario.kuaitu.activity.CarOrderDetailActivity;
import com.lorvario.kuaitu.activity.ChooseCouponActivity;
import com.lorvario.kuaitu.activity.CarSettlementDetailActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.SettlementActivity;
import com.lorvario.kuaitu.bean.SettlementDetailBean;
import com.lorvario.kuaitu.wxapi.WXPayEntryActivity;
import com.lorvario.kuaitu.widget.TextTextView;

import java.text.DecimalFormat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettlementTest extends AppTestBase {
    /**
     * Amounts are shown with two decimals, so 12.5 formats as 12.50.
     */
    private static final DecimalFormat MONEY = new DecimalFormat("0.00");

    @Test
    public void paysAReturnedCarFromTheBalance() throws Exception {
        login("13800000091");
        SettlementActivity settle = returnCar(true);
        String orderId = settle.getIntent().getStringExtra("orderId");
        // The fee is taken straight from the server, so the expected texts follow whatever amount
        // the trip was charged.
        SettlementDetailBean.AttachmentBean.ModelBean fee = api().getOrderPaySettlement(params(), orderId).execute().body().getAttachment().getModel();
        idleUntil(() -> !text(settle, R.id.actual_pay_money).isEmpty(), 5000);
        assertEquals(MONEY.format(fee.getTotalMoney()) + "元", text(settle, R.id.actual_pay_money));
        assertEquals("1分钟", ((TextTextView) settle.findViewById(R.id.settlement_haoshi)).getValueText());
        // With no coupon held, the coupon row is not shown.
        assertFalse(settle.findViewById(R.id.bike_settlement_select_yhq).isShown());

        click(settle, R.id.bike_settlement_to_detail);
        CarSettlementDetailActivity detail = follow(settle, CarSettlementDetailActivity.class);
        assertEquals("浙A00001", text(detail, R.id.order_car_paizhao));
        assertEquals(MONEY.format(fee.getAbatement()) + "元", text(detail, R.id.order_car_bjmpmoney));
        assertEquals("￥" + MONEY.format(fee.getTotalMoney()), text(detail, R.id.order_car_payMoney));

        Dialog setUp = tapForDialog(settle, R.id.confirm_pay);
        // By the time this dialog shows, the order is paid: after its cancel button, the screen
        // goes home, the order is no longer unfinished and the balance has dropped.
        assertTrue(text(setUp, R.id.dialog_setup_price).contains(MONEY.format(fee.getTotalMoney())));
        setUp.findViewById(R.id.dialog_setup_cancel).performClick();
        started(settle, MainActivity.class);
        assertTrue(settle.isFinishing());
        assertEquals(0, api().getUnfinishedOrders(params()).execute().body().getAttachment().getIsUnfinished());
        // The balance is expected to be 115 less the fee; for example, a 12.50 fee leaves 102.50.
        assertEquals(115 - fee.getTotalMoney(), api().getMyWallet(params()).execute().body().getAttachment().getBalance(), 0.001);

        CarOrderDetailActivity paid = Robolectric.buildActivity(CarOrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        idleUntil(() -> !text(paid, R.id.detail_order_car_num).isEmpty(), 5000);
        assertEquals("浙A00001", text(paid, R.id.detail_order_car_num));
        assertEquals(MONEY.format(fee.getTotalMoney()) + "元", text(paid, R.id.detail_order_car_tv_money));
    }

    @Test
    public void takesTheChosenCouponOffTheAmountPaid() throws Exception {
        login("13800000093");
        // Status 200 means the CAR10 code was exchanged for a coupon, which is then the first row
        // of the choose list.
        assertEquals(200, api().exchangeCoupon(params(), "CAR10").execute().body().getStatus());
        SettlementActivity settle = returnCar(true);
        idleUntil(() -> settle.findViewById(R.id.bike_settlement_select_yhq).isShown(), 5000);
        double total = api().getOrderPaySettlement(params(), settle.getIntent().getStringExtra("orderId")).execute()
                .body().getAttachment().getModel().getTotalMoney();
        click(settle, R.id.bike_settlement_select_yhq);
        Intent choose = started(settle, ChooseCouponActivity.class);
        ChooseCouponActivity coupons = Robolectric.buildActivity(ChooseCouponActivity.class, choose).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recyclerView_choose_coupon);
        idleUntil(() -> list.getChildCount() > 0, 5000);
        list.getChildAt(0).performClick();
        shadowOf(settle).receiveResult(choose, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The chosen coupon's result is passed back by hand. A 10-yuan car coupon takes 10 off, so
        // a total of 25.00 shows as 15.00元.
        assertEquals("10.00元汽车券", text(settle, R.id.wallet_tv_bike_bzj));
        assertEquals(MONEY.format(total - 10) + "元", text(settle, R.id.actual_pay_money));

        tapForDialog(settle, R.id.confirm_pay);
        assertEquals(0, api().getUnfinishedOrders(params()).execute().body().getAttachment().getIsUnfinished());
        // The balance falls by the total less the 10 the coupon covered.
        assertEquals(115 - (total - 10), api().getMyWallet(params()).execute().body().getAttachment().getBalance(), 0.001);
    }

    @Test
    public void leavesTheTripUnpaidWhenWeChatOrAlipayIsNotPaid() throws Exception {
        login("13800000092");
        // The car is returned with too little balance, so confirming payment opens the low-balance
        // dialog with a 余额不足 toast.
        SettlementActivity settle = returnCar(false);
        idleUntil(() -> !text(settle, R.id.actual_pay_money).isEmpty(), 5000);
        for (int channel : new int[]{R.id.pay_method_weiXin, R.id.pay_method_zfb}) {
            Dialog lowBalance = tapForDialog(settle, R.id.confirm_pay);
            assertTrue(lowBalance.isShowing());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("余额不足"));
            assertEquals("当前余额0.00元", text(lowBalance, R.id.car_balance_money));
            lowBalance.findViewById(channel).performClick();
            // The test follows WXPayEntryActivity only for the WeChat channel; Alipay is tried
            // without following any screen.
            if (channel == R.id.pay_method_weiXin) {
                follow(settle, WXPayEntryActivity.class);
            }
            idleUntil(() -> !settle.findViewById(R.id.progressBar_settlement).isShown(), 5000);
            assertFalse(settle.findViewById(R.id.progressBar_settlement).isShown());
            assertFalse(settle.isFinishing());
            // After each unpaid channel the order is still unfinished, and the loop tries the next
            // channel on the same settlement screen.
            assertEquals(1, api().getUnfinishedOrders(params()).execute().body().getAttachment().getIsUnfinished());
        }
    }
}
