/*
 * Walks from the personal center to the staff menu and then to the about screen. It checks the
 * version text and the customer hotline shown there.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;

import com.lorvario.kuaitu.activity.AboutActivity;
import com.lorvario.kuaitu.activity.MyStaffActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;

import org.junit.Test;

public class UpdateTest extends AppTestBase {

    @Test
    public void aboutShowsTheVersionAndTheHotline() {
        PersonalCenterActivity center = center(home(login("13800000061")));
        click(center, R.id.myInfo_staff);
        MyStaffActivity staff = follow(center, MyStaffActivity.class);
        click(staff, R.id.myInfo_about);
        AboutActivity about = follow(staff, AboutActivity.class);
        assertEquals("当前版本:1.0", text(about, R.id.about_version));
        assertEquals("400-000-0000", text(about, R.id.about_phone));
    }
}
