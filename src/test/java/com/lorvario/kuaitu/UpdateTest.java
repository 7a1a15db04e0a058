package com.lorvario.kuaitu;

import static com.lorvario.kuaitu.MessageTest.started;
import static com.lorvario.kuaitu.MessageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.lorvario.kuaitu.activity.AboutActivity;
import com.lorvario.kuaitu.activity.MyStaffActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends AppTestBase {

  /** The update check the code reaches is Bugly's; its stand-in has no newer version to offer. */
  @Test
  public void aboutShowsTheVersionAndTheUpgradeCheckOffersNothing() {
    PersonalCenterActivity center = MessageTest.center(MessageTest.home(login("13800000061")));
    click(center, R.id.myInfo_staff);
    MyStaffActivity staff = Robolectric.buildActivity(MyStaffActivity.class,
        started(center, MyStaffActivity.class.getName())).setup().get();
    click(staff, R.id.myInfo_about);
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
        started(staff, AboutActivity.class.getName())).setup().get();
    View screen = about.getWindow().getDecorView();
    assertEquals("当前版本:1.0", text(screen, R.id.about_version));
    assertEquals("400-000-0000", text(screen, R.id.about_phone));

    int dialogs = ShadowDialog.getShownDialogs().size();
    click(about, R.id.version_update);
    assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    assertNull(started(about, ""));
    assertFalse(about.isFinishing());
  }
}
