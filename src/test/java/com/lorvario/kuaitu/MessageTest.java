/*
 * Robolectric tests of messages. In the personal center the unread dot must show, hide on opening
 * messages, and the server must then report nothing unread. The list holds two messages: the plain
 * one opens MesDetailActivity with its text and an MM-dd HH:mm date, and the activity one opens a
 * web page built from the uid, token, platform and version. On the home screen the marquee shows
 * both messages, reading one leaves one, and a push after all are read hides the marquee bar and
 * the dot.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.MesDetailActivity;
import com.lorvario.kuaitu.activity.MyMessageActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.activity.WebViewActivity;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.widget.MarqueeView;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;

public class MessageTest extends AppTestBase {

    @Test
    public void personalCenterListsMessagesAndOpensThem() {
        MainActivity main = home(login("13800000071"));
        PersonalCenterActivity center = center(main);
        idleUntil(() -> center.findViewById(R.id.mes_red_hot).getVisibility() == View.VISIBLE, 5000);
        click(center, R.id.myInfo_message);
        // The dot is hidden as soon as the entry is clicked, before the server round trip that the
        // next lines wait for.
        assertEquals(View.GONE, center.findViewById(R.id.mes_red_hot).getVisibility());
        idleUntil(() -> !unread(), 5000);
        assertTrue(!unread());

        MyMessageActivity messages = follow(center, MyMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.xr_message);
        // Row 0 is the activity message and row 1 the plain welcome message; the empty view must
        // stay hidden.
        idleUntil(() -> list.getChildCount() == 2, 5000);
        assertEquals("新人活动", text(list.getChildAt(0), R.id.item_message_title));
        assertEquals("欢迎使用", text(list.getChildAt(1), R.id.item_message_title));
        assertEquals(View.GONE, messages.findViewById(R.id.message_no_view).getVisibility());

        list.getChildAt(1).performClick();
        MesDetailActivity detail = follow(messages, MesDetailActivity.class);
        assertEquals("欢迎注册，祝您出行愉快。", text(detail, R.id.mes_detail_content));
        assertTrue(text(detail, R.id.mes_detail_date).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // Unlike row 1, row 0 opens a WebViewActivity with isH5Title set, not the detail screen.
        list.getChildAt(0).performClick();
        Intent page = started(messages, WebViewActivity.class);
        MyApplication app = (MyApplication) messages.getApplication();
        assertEquals("http://rideshare.example/h5/active/new.html?uid=" + app.getUid() + "&token=" + app.getToken()
                + "&platform=1&appVersion=1.0", page.getStringExtra("webViewUrl"));
        assertTrue(page.getBooleanExtra("isH5Title", false));
    }

    @Test
    public void homeMarqueeOpensAMessageAndAPushRefreshesIt() {
        MainActivity main = home(login("13800000072"));
        MarqueeView marquee = main.findViewById(R.id.ad_top_info_main);
        assertEquals(2, marquee.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mes_red_hot).getVisibility());

        marquee.getChildAt(1).performClick();
        assertEquals("欢迎注册，祝您出行愉快。", started(main, MesDetailActivity.class).getStringExtra("content"));
        // Reading a message removes it from the marquee, so its two items become one.
        idleUntil(() -> marquee.getChildCount() == 1, 5000);
        assertEquals(1, marquee.getChildCount());

        PersonalCenterActivity center = center(main);
        click(center, R.id.myInfo_message);
        idleUntil(() -> !unread(), 5000);
        // An empty UMessage is enough to make the home screen refresh; with nothing unread, both
        // the marquee bar and the dot end hidden.
        PushAgent.getInstance(main).deliver(new UMessage());
        idleUntil(() -> main.findViewById(R.id.ad_top_main).getVisibility() == View.GONE
                && main.findViewById(R.id.mes_red_hot).getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, main.findViewById(R.id.ad_top_main).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mes_red_hot).getVisibility());
    }

    /** What the server answers the app's unread-messages question. */
    private static boolean unread() {
        try {
            return "1".equals(api().hasUnreadMessage(params()).execute().body().getAttachment().getIsRead());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
