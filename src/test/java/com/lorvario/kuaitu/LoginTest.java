/*
 * Covers the phone-and-SMS login: a valid login stores a uid and the phone number and then opens
 * the main screen. A short phone number or a short code is rejected with a toast, and a phone
 * without a location fix ends the attempt with a message. Location is set again afterwards so
 * later screens do not keep asking.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void logsInWithPhoneAndSmsCode() {
        LoginActivity login = login("13800000001");
        MyApplication app = (MyApplication) login.getApplication();
        // A uid that is null or empty means the login response was not stored.
        assertTrue(app.getUid() != null && !app.getUid().isEmpty());
        assertEquals("13800000001", SharedPrefsHelper.getInstance(login).getString("phoneNum"));
        // Success means the login screen launched the main screen.
        started(login, MainActivity.class);
    }

    @Test
    public void rejectsAWrongPhoneNumberAndAShortCode() {
        // The location is set first so that only the input checks decide what happens.
        setLocation(30.0, 120.0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phoneNum)).setText("1380000");
        // A seven-digit number is refused locally, so the server never issues a code for it.
        click(login, R.id.login_getSms);
        assertEquals(login.getString(R.string.inputPhoneNum), ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("1380000"));

        ((EditText) login.findViewById(R.id.login_phoneNum)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_smsCode)).setText("12");
        click(login, R.id.login_confirm);
        // A two-digit code fails the four-digit rule, and the toast can come after posted tasks,
        // hence the wait of up to 3000.
        idleUntil(() -> "请输入4位验证码".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhoneWithoutAFixEndsTheLoginWithAMessage() throws Exception {
        // Permissions are granted but no location is set, so the lookup gets no fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phoneNum)).setText("13800000003");
        ((EditText) login.findViewById(R.id.login_smsCode)).setText("1234");
        login.findViewById(R.id.login_confirm).performClick();
        try {
            // The screen must stop posting work within settles' limit instead of retrying.
            assertTrue(settles(50));
            // The progress bar has to be hidden again when the attempt gives up.
            assertEquals(View.GONE, login.findViewById(R.id.progress_bar_login).getVisibility());
            assertEquals("获取位置信息失败，请重试...", ShadowToast.getTextOfLatestToast());
        } finally {
            // a fix ends a screen that would ask again forever
            setLocation(30.0, 120.0);
        }
    }
}
