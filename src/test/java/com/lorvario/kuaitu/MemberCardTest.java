/*
 * Robolectric tests of buying a member card. memberScreen waits until the member entry shows in
 * the personal center, opens the member screen, and waits until its progress bar is hidden. The
 * purchase test picks the ¥80 quarter card and has WXAPIFactory answer paid. It marks the trade
 * paid on the server and feeds the WXPayEntryActivity intent back, then expects a 90-day period
 * starting today on both visits. The refusal test checks that paying with no type chosen shows a
 * toast, starts nothing and creates no trade.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.MemberActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MemberCardTest extends AppTestBase {

    private static MemberActivity memberScreen(PersonalCenterActivity center) {
        idleUntil(() -> center.findViewById(R.id.myInfo_member).getVisibility() == View.VISIBLE, 5000);
        click(center, R.id.myInfo_member);
        MemberActivity member = follow(center, MemberActivity.class);
        idleUntil(() -> member.findViewById(R.id.progress_bar_member).getVisibility() == View.GONE, 5000);
        return member;
    }

    @Test
    public void buysAQuarterCardByWeChatAndSeesItsPeriod() throws Exception {
        MainActivity main = home(login("13800000501"));
        click(main, R.id.myInfo_mainActivity);
        // The center is built through its own controller from the intent main started, so the test
        // can pause and resume it later.
        ActivityController<PersonalCenterActivity> center =
                Robolectric.buildActivity(PersonalCenterActivity.class, started(main, PersonalCenterActivity.class)).setup();
        MemberActivity buy = memberScreen(center.get());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.member_layout_no).getVisibility());
        assertEquals("¥30", text(buy, R.id.member_month_money));
        assertEquals("¥80", text(buy, R.id.member_quarter_money));

        click(buy, R.id.member_button_quarter);
        // Set before tapping pay, so the payment started by that tap is answered as paid.
        WXAPIFactory.answerPaid(true);
        click(buy, R.id.member_pay);
        Intent answer = started(buy, WXPayEntryActivity.class);
        assertTrue(server.markPaid(server.lastTradeNo()));
        // The trade is marked paid first; building the entry activity from the member screen's
        // intent then hands the payment result back.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        // The member screen switches to its bought layout only after the server confirms, so the
        // test waits up to 8 s for member_layout_ok.
        idleUntil(() -> buy.findViewById(R.id.member_layout_ok).getVisibility() == View.VISIBLE, Duration.ofSeconds(1), 8000);
        SimpleDateFormat day = new SimpleDateFormat(" yyyy-MM-dd");
        long now = System.currentTimeMillis();
        // The period runs from today to today plus 90 days (90 × 86400000 ms). The leading space
        // in the format puts a space after 有效期: and after 至.
        String period = "有效期: " + day.format(new Date(now)) + "至" + day.format(new Date(now + 90 * 86400000L));
        assertEquals("您已购买季卡", text(buy, R.id.member_ok_type));
        assertEquals(period, text(buy, R.id.member_ok_time));
        assertEquals(View.GONE, buy.findViewById(R.id.member_layout_no).getVisibility());

        click(buy, R.id.member_return);
        // Pausing and resuming the center makes it show center_member for the new card before the
        // member screen is opened again.
        center.pause().resume();
        idleUntil(() -> center.get().findViewById(R.id.center_member).getVisibility() == View.VISIBLE, 5000);
        MemberActivity detail = memberScreen(center.get());
        assertEquals("您已购买季卡", text(detail, R.id.member_ok_type));
        assertEquals(period, text(detail, R.id.member_ok_time));
    }

    @Test
    public void noCardTypeChosenIsRefused() throws Exception {
        MemberActivity buy = memberScreen(center(home(login("13800000502"))));
        // The newest trade number is recorded before the tap; finding it unchanged afterwards
        // shows that no payment order was created.
        String trades = server.lastTradeNo();
        click(buy, R.id.member_pay);
        assertEquals("请选择卡类型", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertEquals(trades, server.lastTradeNo());
    }
}
