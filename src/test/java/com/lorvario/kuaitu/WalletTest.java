/*
 * Checks the wallet screen's balances and flags, then the recharge history with its paging, and
 * the link from the bike deposit row.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvario.kuaitu.activity.BikeCertificateActivity;
import com.lorvario.kuaitu.activity.ChargeDetailActivity;
import com.lorvario.kuaitu.activity.MyWalletActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class WalletTest extends AppTestBase {

    @Test
    public void showsTheWalletAndPagesThroughTheRechargeHistory() throws Exception {
        PersonalCenterActivity center = center(home(login("13800000101")));
        // Ten recharges of 20 and one of 100 add up to 300, and the 100 recharge earns a 15.00
        // bonus, which gives the 315.00 balance.
        for (int i = 0; i < 10; i++) recharge(20);
        recharge(100);
        click(center, R.id.myInfo_wallet);
        MyWalletActivity wallet = follow(center, MyWalletActivity.class);
        awaitText(wallet, R.id.wallet_tv_geren, "315.00");
        assertEquals("0.00元", text(wallet, R.id.wallet_tv_bike_bzj));
        assertEquals("0.00元", text(wallet, R.id.wallet_tv_car_bzj));
        assertEquals("0张", text(wallet, R.id.wallet_tv_coupons));
        assertEquals("是", text(wallet, R.id.wallet_tv_bike_isfree));
        assertEquals(View.GONE, wallet.findViewById(R.id.wallet_group).getVisibility());

        click(wallet, R.id.charge_detail);
        ChargeDetailActivity detail = follow(wallet, ChargeDetailActivity.class);
        XRecyclerView list = detail.findViewById(R.id.xr_charge_detail);
        // The adapter is read from the activity's private field "adapter", because the count grows
        // on it as pages load.
        RecyclerView.Adapter<?> rows = ReflectionHelpers.getField(detail, "adapter");
        idleUntil(() -> rows.getItemCount() > 0, 5000);
        // The first page holds ten of the eleven recharges, newest first, so row 0 is the 100.00
        // one.
        assertEquals(10, rows.getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("￥100.00", text(first, R.id.tv_charge_detail_money));
        assertEquals("返15.00元", text(first, R.id.tv_charge_detail_promote));
        assertEquals("微信支付", text(first, R.id.tv_charge_detail_method));

        list.scrollToPosition(9);
        // A condition that never holds with a zero timeout only lets pending main-thread work run,
        // so the scroll settles.
        idleUntil(() -> false, 0);
        // Reporting the idle scroll state directly sets off the list's load-more check.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idleUntil(() -> rows.getItemCount() > 10, 5000);
        assertEquals(11, rows.getItemCount());

        click(wallet, R.id.wallet_bike_deposit);
        started(wallet, BikeCertificateActivity.class);
    }
}
