/*
 * Walks a logged-in rider from the personal center through the wallet to the recharge screen, then
 * pays through WeChat or Alipay with a payment answer set before each charge. The backend marks a
 * trade paid before the app reloads the balance, and each test waits for the screen's delayed
 * reload to show the final amount. One more test opens the screen with no login or fix and checks
 * that it stops retrying.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.lorvario.kuaitu.activity.ChargeMoneyActivity;
import com.lorvario.kuaitu.activity.MyWalletActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RechargeTest extends AppTestBase {

    private ChargeMoneyActivity rechargeScreen(String phone) throws Exception {
        // Login, home and the personal center come first, then the wallet and its recharge button.
        PersonalCenterActivity center = center(home(login(phone)));
        click(center, R.id.myInfo_wallet);
        MyWalletActivity wallet = follow(center, MyWalletActivity.class);
        click(wallet, R.id.my_wallet_recharge);
        ChargeMoneyActivity screen = follow(wallet, ChargeMoneyActivity.class);
        GridView tiers = screen.findViewById(R.id.charge_money_options);
        // The tiers and the prompt both load from the backend, so the screen is ready only when
        // both are filled.
        idleUntil(() -> tiers.getChildCount() > 0 && !text(screen, R.id.prompt_message).isEmpty(), 5000);
        return screen;
    }

    /** Pays by WeChat; the backend hears of a paid trade before the stand-in's answer comes back through the callback screen. */
    private void payByWeChat(ChargeMoneyActivity screen, boolean paid) {
        // The answer has to be set before the click so that the payment result is fixed when the
        // SDK is called.
        WXAPIFactory.answerPaid(paid);
        click(screen, R.id.charge_button);
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000);
        // The assertion checks that the server accepted the mark for the newest trade.
        if (paid) assertTrue(server.markPaid(server.lastTradeNo()));
        follow(screen, WXPayEntryActivity.class);
    }

    /** Lets the screen's delayed reload run until the balance shows the amount. */
    private static void balanceShows(ChargeMoneyActivity screen, String balance) {
        idleUntil(() -> text(screen, R.id.wallet_tv_geren).equals(balance), Duration.ofSeconds(1), 5000);
        assertEquals(balance, text(screen, R.id.wallet_tv_geren));
    }

    @Test
    public void rechargesTwoHundredByWeChatAndShowsTheNewBalance() throws Exception {
        ChargeMoneyActivity screen = rechargeScreen("13800000201");
        GridView tiers = screen.findViewById(R.id.charge_money_options);
        // The backend offers four tiers, and the second one carries a bonus of 5.0.
        assertEquals(4, tiers.getChildCount());
        assertEquals("送￥5.0", text(tiers.getChildAt(1), R.id.give_money));
        assertEquals("单次充值满100元即可免押金骑行", text(screen, R.id.prompt_message));
        assertEquals("0.00", text(screen, R.id.wallet_tv_geren));

        // Choosing the fourth tier and paying yields 240.00, so the 200 is credited along with a
        // 40 bonus.
        tiers.getChildAt(3).performClick();
        payByWeChat(screen, true);
        balanceShows(screen, "240.00");
    }

    @Test
    public void anUnpaidRechargeLeavesTheBalanceByEitherChannelUntilAlipayAnswersPaid() throws Exception {
        ChargeMoneyActivity screen = rechargeScreen("13800000202");
        View progress = screen.findViewById(R.id.progressBar_my_account);
        payByWeChat(screen, false);
        // An unpaid WeChat result must still hide the progress bar.
        assertEquals(View.GONE, progress.getVisibility());

        // This first Alipay charge runs before answerPaid(true) is set.
        click(screen, R.id.zfb_radiobutton);
        click(screen, R.id.charge_button);
        idleUntil(() -> progress.getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, progress.getVisibility());
        // Idling three seconds lets any delayed reload run, so the unchanged 0.00 is final.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0.00", text(screen, R.id.wallet_tv_geren));

        // The unpaid trade's number is kept to spot when a new trade is created.
        String unpaidTrade = server.lastTradeNo();
        PayTask.answerPaid(true);
        click(screen, R.id.charge_button);
        idleUntil(() -> !unpaidTrade.equals(server.lastTradeNo()), 5000);
        assertTrue(server.markPaid(server.lastTradeNo()));
        // Only the paid Alipay trade reaches the balance, and both unpaid ones leave it untouched.
        balanceShows(screen, "55.00");
    }

    @Test
    public void withoutAFixTheScreenStopsAskingAfterAFewTries() throws Exception {
        // The screen is built without login or a location fix, so it can only keep asking.
        ActivityController<ChargeMoneyActivity> screen = Robolectric.buildActivity(ChargeMoneyActivity.class).create().start().resume();
        try {
            assertTrue(settles(50));
        } finally {
            // Tearing down in finally stops the screen's pending work from spilling into later
            // tests.
            screen.pause().stop().destroy();
        }
    }
}
