/*
 * Checks the in-app web page screen. It opens the user agreement from the login screen and
 * verifies the loaded address and the close button. It also checks that the toolbar takes the
 * page's own title only when the intent sets isH5Title.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebPageTest extends AppTestBase {

    @Test
    public void showsTheUserAgreementFromTheLoginScreen() {
        // The login screen is set up only after a location is set.
        setLocation(30.0, 120.0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_protocol);
        WebViewActivity web = follow(login, WebViewActivity.class);
        assertEquals("用户协议", text(web, R.id.toolbar_title));
        assertEquals("http://rental.example/h5/agreement.html", shadowOf(webPage(web)).getLastLoadedUrl());
        click(web, R.id.return_webview);
        assertTrue(web.isFinishing());
    }

    @Test
    public void takesThePageTitleOnlyWhenAsked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webViewTitle", "活动").putExtra("webViewUrl", "http://rideshare.example/h5/a.html");
        WebViewActivity fixed = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Without isH5Title no WebChromeClient is set, so page titles cannot reach the toolbar.
        assertNull(shadowOf(webPage(fixed)).getWebChromeClient());

        // putExtra changes the same intent object and adds the flag to it.
        WebViewActivity h5 = Robolectric.buildActivity(WebViewActivity.class, intent.putExtra("isH5Title", true)).setup().get();
        // Calls onReceivedTitle by hand, as a loaded page would.
        shadowOf(webPage(h5)).getWebChromeClient().onReceivedTitle(webPage(h5), "双倍优惠");
        assertEquals("双倍优惠", text(h5, R.id.toolbar_title));
        // The screen without the flag keeps the title from its intent.
        assertEquals("活动", text(fixed, R.id.toolbar_title));
    }
}
