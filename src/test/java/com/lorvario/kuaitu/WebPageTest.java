package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebPageTest extends AppTestBase {

  private static WebView page(WebViewActivity screen) {
    return (WebView) ((ViewGroup) screen.findViewById(R.id.container)).getChildAt(0);
  }

  private static String title(WebViewActivity screen) {
    return ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString();
  }

  @Test
  public void showsTheUserAgreementFromTheLoginScreen() {
    setLocation(30.0, 120.0);
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    click(login, R.id.login_protocol);
    WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
        shadowOf(login).getNextStartedActivity()).setup().get();
    assertEquals("用户协议", title(web));
    assertEquals("http://rental.example/h5/agreement.html", shadowOf(page(web)).getLastLoadedUrl());
    click(web, R.id.return_webview);
    assertTrue(web.isFinishing());
  }

  @Test
  public void takesThePageTitleOnlyWhenAsked() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
        .putExtra("webViewTitle", "活动").putExtra("webViewUrl", "http://rideshare.example/h5/a.html");
    WebViewActivity fixed = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    assertNull(shadowOf(page(fixed)).getWebChromeClient());

    WebViewActivity h5 = Robolectric.buildActivity(WebViewActivity.class, intent.putExtra("isH5Title", true)).setup().get();
    shadowOf(page(h5)).getWebChromeClient().onReceivedTitle(page(h5), "双倍优惠");
    assertEquals("双倍优惠", title(h5));
    assertEquals("活动", title(fixed));
  }
}
