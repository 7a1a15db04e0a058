/*
 * Shows a web page in a WebView built in code and placed in the layout's container, with
 * JavaScript and DOM storage turned on. The toolbar starts with the title extra and, when asked,
 * follows the loaded page's own title. The WebView is detached and destroyed when the screen is
 * destroyed.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseActivity;

/**
 * Shows the page of extra "webViewUrl" under the title "webViewTitle"; with "isH5Title" true the
 * title is the page's own.
 */
public class WebViewActivity extends BaseActivity {
    TextView toolbarTitle;
    LinearLayout mLinearLayout;

    private WebView webView;
    private String url;
    private String title;
    private boolean isH5Title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
        // Read in initData so the values are ready when BaseActivity calls initView right after.
        url = getIntent().getStringExtra("webViewUrl");
        title = getIntent().getStringExtra("webViewTitle");
        isH5Title = getIntent().getBooleanExtra("isH5Title", false);
    }

    @Override
    public void initView() {
        toolbarTitle.setText(title);
        // Created here rather than in the layout, so this activity owns it and onDestroy releases
        // it.
        webView = new WebView(this);
        mLinearLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        if (isH5Title) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    // Replaces the intent's title each time the page reports one, including after
                    // following a link.
                    toolbarTitle.setText(pageTitle);
                }
            });
        }
        webView.loadUrl(url);
    }

    public void onViewClicked(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removed from its parent before destroy, so the destroyed view is no longer attached to
        // the window.
        mLinearLayout.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
