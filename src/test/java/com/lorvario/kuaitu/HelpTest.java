package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvario.kuaitu.activity.AboutActivity;
import com.lorvario.kuaitu.activity.HelpActivity;
import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.MyStaffActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.activity.WebViewActivity;
import com.lorvario.kuaitu.utils.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HelpTest extends AppTestBase {

  @Test
  public void helpPagesFromTheHomeScreenLeadToLogin() {
    setLocation(30.0, 120.0);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    idleUntil(() -> ((MyApplication) main.getApplication()).getTripMode() == 2, 5000);
    click(main, R.id.imageView_hotline);
    Intent started = shadowOf(main).getNextStartedActivity();
    assertEquals(HelpActivity.class.getName(), started.getComponent().getClassName());
    HelpActivity help = Robolectric.buildActivity(HelpActivity.class, started).setup().get();
    ViewPager pages = (ViewPager) ((ViewGroup) help.findViewById(R.id.convenientBanner)).getChildAt(0);
    assertEquals(4, pages.getAdapter().getCount());
    assertEquals("如何开锁", ((TextView) help.findViewById(R.id.ad_title)).getText().toString());

    pages.setCurrentItem(2);
    assertEquals("如何还车", ((TextView) help.findViewById(R.id.ad_title)).getText().toString());
    assertEquals("锁上车锁后，点击还车按钮即可结束计费。", ((TextView) help.findViewById(R.id.ad_content)).getText().toString());
    click(help, R.id.help_login);
    assertEquals(LoginActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void customerServiceOffersPagesTheHotlineAndAbout() {
    login("13800000050");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    MyApplication app = (MyApplication) main.getApplication();
    idleUntil(() -> !app.getHotLine().isEmpty(), 5000);
    click(main, R.id.myInfo_mainActivity);
    PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class,
        shadowOf(main).getNextStartedActivity()).setup().get();
    click(center, R.id.myInfo_staff);
    MyStaffActivity staff = Robolectric.buildActivity(MyStaffActivity.class,
        shadowOf(center).getNextStartedActivity()).setup().get();
    assertEquals("400-000-0000", ((TextView) staff.findViewById(R.id.myStaff_tv_phone)).getText().toString());

    click(staff, R.id.myStaff_problem);
    Intent page = shadowOf(staff).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
    assertEquals("http://webapp.example/h5/app/problems.html", page.getStringExtra("webViewUrl"));

    click(staff, R.id.myStaff_tv_phone);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("是否拨打客服电话400-000-0000", ((TextView) dialog.findViewById(R.id.dialog_confirm_message)).getText().toString());
    dialog.findViewById(R.id.dialog_confirm_ok).performClick();
    Intent dial = shadowOf(staff).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:400-000-0000", dial.getDataString());
    assertTrue(!dialog.isShowing());

    click(staff, R.id.myInfo_about);
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
        shadowOf(staff).getNextStartedActivity()).setup().get();
    assertEquals("当前版本:" + app.getAppVersion(), ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    assertEquals("400-000-0000", ((TextView) about.findViewById(R.id.about_phone)).getText().toString());
  }
}
