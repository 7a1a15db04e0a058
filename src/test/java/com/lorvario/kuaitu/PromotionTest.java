/*
 * Covers the pop-up ad shown on the home screen after login, and the gift icon beside it. The
 * server is given a pop-up ad first, so that logging in and opening home starts AdPopActivity with
 * the ad's image list. Tapping the banner page opens the activity center web page. Closing the
 * pop-up, tapping the gift icon and restarting home then check that the red dot clears and that
 * the pop-up does not come back.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lorvario.kuaitu.activity.AdPopActivity;
import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.activity.WebViewActivity;
import com.lorvario.kuaitu.widget.MarqueeView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PromotionTest extends AppTestBase {

    @Test
    public void thePopUpBannerOpensTheActivityCenter() {
        server.addPopupAd("ad/pop1.png", "http://rideshare.example/h5/active/pop1.html");
        MainActivity main = home(login("13800000101"));
        Intent pop = started(main, AdPopActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.gift_red_hot).getVisibility());
        // The ad image is served from the local test server's img path, so the expected URL is
        // built from its port.
        assertEquals(Arrays.asList("http://127.0.0.1:" + server.getPort() + "/img/ad/pop1.png"),
                pop.getStringArrayListExtra("imageList"));

        AdPopActivity ad = Robolectric.buildActivity(AdPopActivity.class, pop).setup().get();
        // The banner's first child is its pager, and one ad gives exactly one page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) ad.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(1, pager.getChildCount());
        pager.getChildAt(0).performClick();
        assertTrue(ad.isFinishing());
        WebViewActivity page = follow(ad, WebViewActivity.class);
        assertEquals("活动中心", text(page, R.id.toolbar_title));
        assertEquals("http://rideshare.example/h5/active/pop1.html", shadowOf(webPage(page)).getLastLoadedUrl());
    }

    @Test
    public void closingThePopUpTheGiftIconAndTheNextStartOfTheDay() {
        server.addPopupAd("ad/pop2.png", "http://rideshare.example/h5/active/pop2.html");
        LoginActivity login = login("13800000102");
        MainActivity main = home(login);
        AdPopActivity ad = follow(main, AdPopActivity.class);
        click(ad, R.id.banner_cancel);
        // The looper is run 900 ms ahead before checking, so the close can finish the pop-up even
        // if it does so after a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(ad.isFinishing());

        click(main, R.id.gift_mainActivity);
        assertEquals(View.GONE, main.findViewById(R.id.gift_red_hot).getVisibility());
        Intent center = started(main, WebViewActivity.class);
        assertEquals("活动中心", center.getStringExtra("webViewTitle"));
        // The gift page URL carries citycode=0571 as a query parameter.
        assertEquals("http://rideshare.example/h5/active/gift/index.html?citycode=0571", center.getStringExtra("webViewUrl"));

        PersonalCenterActivity personal = center(main);
        MarqueeView notices = personal.findViewById(R.id.scroll_textView);
        // The marquee of notices on the personal center fills in later, so the test waits for its
        // single child before tapping it.
        idleUntil(() -> notices.getChildCount() == 1, 5000);
        notices.getChildAt(0).performClick();
        Intent notice = started(personal, WebViewActivity.class);
        assertEquals("活动", notice.getStringExtra("webViewTitle"));
        assertEquals("http://rideshare.example/h5/active/new.html", notice.getStringExtra("webViewUrl"));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait can end early if the restarted home starts anything. The null check that
        // follows shows the pop-up is not started again.
        idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null, 1500);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(View.GONE, again.findViewById(R.id.gift_red_hot).getVisibility());
    }
}
