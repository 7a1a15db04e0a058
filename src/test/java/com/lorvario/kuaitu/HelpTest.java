/*
 * Robolectric tests of the help and customer-service screens. The first starts from the launcher
 * without logging in, pages through a four-page help banner, and checks that its login button
 * starts LoginActivity. The second opens customer service from the personal center once the
 * application holds a hotline. It then checks the problems page, the dial confirmation and the
 * about screen's version and hotline.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.lorvario.kuaitu.activity.AboutActivity;
import com.lorvario.kuaitu.activity.HelpActivity;
import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.MyStaffActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HelpTest extends AppTestBase {

    @Test
    public void helpPagesFromTheHomeScreenLeadToLogin() throws Exception {
        setLocation(30.0, 120.0);
        MainActivity main = homeFromLauncher();
        click(main, R.id.imageView_hotline);
        HelpActivity help = follow(main, HelpActivity.class);
        // The test relies on the banner's first child being its ViewPager.
        ViewPager pages = (ViewPager) ((ViewGroup) help.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("如何开锁", text(help, R.id.ad_title));

        // Selecting page 2, the third of four, must update both the title and the content text.
        pages.setCurrentItem(2);
        assertEquals("如何还车", text(help, R.id.ad_title));
        assertEquals("锁上车锁后，点击还车按钮即可结束计费。", text(help, R.id.ad_content));
        click(help, R.id.help_login);
        started(help, LoginActivity.class);
    }

    @Test
    public void customerServiceOffersPagesTheHotlineAndAbout() {
        PersonalCenterActivity center = center(home(login("13800000050")));
        // The staff and about screens show the application's hotline, so the test waits until that
        // value is non-empty before opening them.
        idleUntil(() -> !app().getHotLine().isEmpty(), 5000);
        click(center, R.id.myInfo_staff);
        MyStaffActivity staff = follow(center, MyStaffActivity.class);
        assertEquals("400-000-0000", text(staff, R.id.myStaff_tv_phone));

        click(staff, R.id.myStaff_problem);
        Intent page = started(staff, WebViewActivity.class);
        assertEquals("http://webapp.example/h5/app/problems.html", page.getStringExtra("webViewUrl"));

        click(staff, R.id.myStaff_tv_phone);
        // The dialog is kept before confirming, so that afterwards the test can check that
        // confirming closed it. Confirming must also start an ACTION_DIAL intent with a tel: URI.
        Dialog dialog = ShadowDialog.getLatestDialog();
        confirmDialog("是否拨打客服电话400-000-0000");
        Intent dial = next(staff);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        assertTrue(!dialog.isShowing());

        click(staff, R.id.myInfo_about);
        AboutActivity about = follow(staff, AboutActivity.class);
        assertEquals("当前版本:" + app().getAppVersion(), text(about, R.id.about_version));
        assertEquals("400-000-0000", text(about, R.id.about_phone));
    }
}
