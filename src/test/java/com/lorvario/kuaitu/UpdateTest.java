package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.lorvario.kuaitu.activity.AboutActivity;
import com.lorvario.kuaitu.activity.MyStaffActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends AppTestBase {

  /** The update check the code reaches is Bugly's; its stand-in has no newer version to offer. */
  @Test
  public void aboutShowsTheVersionAndTheUpgradeCheckOffersNothing() {
    PersonalCenterActivity center = center(home(login("13800000061")));
    click(center, R.id.myInfo_staff);
    MyStaffActivity staff = follow(center, MyStaffActivity.class);
    click(staff, R.id.myInfo_about);
    AboutActivity about = follow(staff, AboutActivity.class);
    assertEquals("当前版本:1.0", text(about, R.id.about_version));
    assertEquals("400-000-0000", text(about, R.id.about_phone));

    int dialogs = ShadowDialog.getShownDialogs().size();
    click(about, R.id.version_update);
    assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    assertNull(shadowOf(about).getNextStartedActivity());
    assertFalse(about.isFinishing());
  }
}
