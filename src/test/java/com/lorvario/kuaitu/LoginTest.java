package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void logsInWithPhoneAndSmsCode() {
        LoginActivity login = login("13800000001");
        MyApplication app = (MyApplication) login.getApplication();
        assertTrue(app.getUid() != null && !app.getUid().isEmpty());
        assertEquals("13800000001", SharedPrefsHelper.getInstance(login).getString("phoneNum"));
        started(login, MainActivity.class);
    }

    @Test
    public void rejectsAWrongPhoneNumberAndAShortCode() {
        setLocation(30.0, 120.0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phoneNum)).setText("1380000");
        click(login, R.id.login_getSms);
        assertEquals(login.getString(R.string.inputPhoneNum), ShadowToast.getTextOfLatestToast());
        // The server never received a code request for the short number.
        assertNull(server.smsCode("1380000"));

        ((EditText) login.findViewById(R.id.login_phoneNum)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_smsCode)).setText("12");
        click(login, R.id.login_confirm);
        // The toast may come only after queued work runs, so it is waited for for up to 3 s.
        idleUntil(() -> "请输入4位验证码".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());
    }
}
