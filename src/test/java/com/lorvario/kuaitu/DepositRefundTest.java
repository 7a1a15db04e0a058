/*
 * Robolectric tests of refunding deposits from the wallet screen. walletWithDeposit logs in, pays
 * a deposit of the given type, and opens the wallet once its personal balance reads 0.00. answer
 * taps a dialog button and returns whichever dialog that tap opened. The bike test moves 200.00 of
 * a 299.00 deposit into balance and refunds the remaining 99.00. The car test follows the rule
 * dialog first to its web page and then to the refund.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.lorvario.kuaitu.activity.MyWalletActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.activity.WebViewActivity;
import com.lorvario.kuaitu.utils.BikeDepositDialog;
import com.lorvario.kuaitu.utils.DepositDialog;
import com.lorvario.kuaitu.utils.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DepositRefundTest extends AppTestBase {

    /** A wallet holding the deposit paid for bikes ("2") or cars ("1"). */
    private MyWalletActivity walletWithDeposit(String phone, String bailType) throws Exception {
        PersonalCenterActivity center = center(home(login(phone)));
        payDeposit(bailType);
        click(center, R.id.myInfo_wallet);
        MyWalletActivity wallet = follow(center, MyWalletActivity.class);
        // The wallet is returned only after its personal balance shows 0.00, so each test starts
        // from loaded figures.
        awaitText(wallet, R.id.wallet_tv_geren, "0.00");
        return wallet;
    }

    /**
     * Compares ShadowDialog's latest dialog before and after the click. It returns the new one, or
     * null when the click showed no further dialog, as when it only closes this one.
     */
    private static Dialog answer(Dialog dialog, int button) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(button));
        return ShadowDialog.getLatestDialog() != before ? ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void turnsPartOfTheBikeDepositIntoBalanceThenRefundsTheRest() throws Exception {
        MyWalletActivity wallet = walletWithDeposit("13800000301", "2");
        assertEquals("299.00元，退保证金", text(wallet, R.id.wallet_tv_bike_bzj));

        Dialog rule = tapForDialog(wallet, R.id.wallet_bike_deposit);
        assertEquals("充值满100元可免押金骑行，确定要退还押金吗？", text(rule, R.id.bzj_message));
        assertEquals("继续退押金", text(rule, R.id.bzj_yes));
        // Continuing past the rule opens a BikeDepositDialog. radiobutton_two picks the option
        // that the assertions below show turning 200.00 into balance, leaving 99.00 of 299.00.
        Dialog options = answer(rule, R.id.bzj_yes);
        assertTrue(options instanceof BikeDepositDialog);
        options.findViewById(R.id.radiobutton_two).performClick();
        answer(options, R.id.bzj_yes);
        // Waiting for the deposit label to start with 99.00 lets the toast and balance checks run
        // after the server has answered.
        idleUntil(() -> text(wallet, R.id.wallet_tv_bike_bzj).startsWith("99.00"), 5000);
        assertEquals("押金已转入余额", ShadowToast.getTextOfLatestToast());
        assertEquals("99.00元，退保证金", text(wallet, R.id.wallet_tv_bike_bzj));
        awaitText(wallet, R.id.wallet_tv_geren, "200.00");

        // With only 99.00 left, the same taps lead to a plain DepositDialog instead of
        // BikeDepositDialog; confirming it refunds the rest down to 0.00.
        Dialog plain = answer(tapForDialog(wallet, R.id.wallet_bike_deposit), R.id.bzj_yes);
        assertTrue(plain instanceof DepositDialog);
        answer(plain, R.id.bzj_yes);
        awaitText(wallet, R.id.wallet_tv_bike_bzj, "0.00元");
    }

    @Test
    public void theCarDepositRuleOpensItsPageOrTheRefund() throws Exception {
        MyWalletActivity wallet = walletWithDeposit("13800000302", "1");
        assertEquals("1000.00元，退保证金", text(wallet, R.id.wallet_tv_car_bzj));

        // bzj_no on the car rule dialog does not just close it; it opens the deposit-free web
        // page. That page's URL carries the uid, latitude 30.0, longitude 120.0 and platform=1.
        answer(tapForDialog(wallet, R.id.wallet_car_deposit), R.id.bzj_no);
        Intent page = started(wallet, WebViewActivity.class);
        assertEquals("免押金", page.getStringExtra("webViewTitle"));
        String uid = ((MyApplication) wallet.getApplication()).getUid();
        assertEquals("http://webapp.example/h5/app/bailfree.html?uid=" + uid + "&latitude=30.0&platform=1&longitude=120.0",
                page.getStringExtra("webViewUrl"));

        // bzj_yes instead leads to a refund dialog whose message is the returnDepositNoBail
        // string.
        Dialog refund = answer(tapForDialog(wallet, R.id.wallet_car_deposit), R.id.bzj_yes);
        assertEquals(wallet.getString(R.string.returnDepositNoBail), text(refund, R.id.bzj_message));
        answer(refund, R.id.bzj_yes);
        awaitText(wallet, R.id.wallet_tv_car_bzj, "0.00元");
        assertEquals("押金退还申请已提交，将原路退回", ShadowToast.getTextOfLatestToast());
    }
}
