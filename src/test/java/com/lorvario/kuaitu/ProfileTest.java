/*
 * Tests the profile screen against the test server. The tests edit the nickname, gender and
 * birthday, refuse an empty nickname, lock gender and birthday once identity is verified, upload
 * an avatar and log out. openProfile logs in, opens the personal center, waits for the user name,
 * and follows the "more" icon, returning only once the profile shows the phone number. Every
 * activity started for a result is built separately, so its result is handed back by hand with
 * receiveResult.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lorvario.kuaitu.activity.ChangeNameActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.activity.PersonalInfoActivity;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ProfileTest extends AppTestBase {

    /** Logs in, opens the personal center and goes on to the profile through its "more" icon. */
    private PersonalInfoActivity openProfile(String phone) {
        PersonalCenterActivity center = center(home(login(phone)));
        TextView name = center.findViewById(R.id.center_username);
        // The "more" icon is tapped only once the user name has loaded, which shows the personal
        // center has the user's data.
        idleUntil(() -> name.getText().length() > 0, 5000);
        click(center, R.id.center_more);
        PersonalInfoActivity info = follow(center, PersonalInfoActivity.class);
        awaitText(info, R.id.personalinfo_tvPhone, phone);
        return info;
    }

    @Test
    public void changesNicknameGenderAndBirthday() {
        PersonalInfoActivity info = openProfile("13800000031");

        click(info, R.id.personalinfo_niRl);
        // ChangeNameActivity is built from the exact intent the profile started, so it receives
        // whatever extras the profile put on it.
        Intent toName = started(info, ChangeNameActivity.class);
        ChangeNameActivity change = Robolectric.buildActivity(ChangeNameActivity.class, toName).setup().get();
        ((EditText) change.findViewById(R.id.changeName)).setText("小路");
        click(change, R.id.save);
        assertTrue(change.isFinishing());
        // The name screen's result code and intent are fed back into the profile; that is what
        // makes the profile save the new nickname and show the toast.
        shadowOf(info).receiveResult(toName, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        awaitToast("修改成功");
        assertEquals("小路", text(info, R.id.personalinfo_tvNi));

        // Toasts are reset between steps, so each awaitToast waits for the toast of the step just
        // taken and not for an earlier one.
        ShadowToast.reset();
        click(info, R.id.personalinfo_sexRl);
        // The dialog's cancel button picks the gender: the fresh profile later shows 女.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_cancel));
        awaitToast("修改成功");

        ShadowToast.reset();
        click(info, R.id.personalinfo_bathRl);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((DatePicker) popup.getContentView().findViewById(R.id.datePicker)).updateDate(1990, 2, 7);
        popup.getContentView().findViewById(R.id.datePicker_confim).performClick();
        awaitToast("修改成功");
        assertEquals("1990-3-7", text(info, R.id.personalinfo_tvBath));

        // What the server kept shows on a fresh profile.
        PersonalInfoActivity again = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        awaitText(again, R.id.personalinfo_tvNi, "小路");
        assertEquals("女", text(again, R.id.personalinfo_tvSex));
        assertEquals("1990-3-7", text(again, R.id.personalinfo_tvBath));
    }

    @Test
    public void refusesAnEmptyNickname() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeNameActivity.class).putExtra("name", "旧名");
        ChangeNameActivity change = Robolectric.buildActivity(ChangeNameActivity.class, intent).setup().get();
        assertEquals("旧名", text(change, R.id.changeName));
        ((EditText) change.findViewById(R.id.changeName)).setText("");
        click(change, R.id.save);
        assertEquals("请输入昵称！", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
    }

    @Test
    public void aVerifiedUserSeesGenderAndBirthdayReadOnly() throws Exception {
        login("13800000034");
        // The identity submitted here is what the profile then shows as 男 and 1990-3-7.
        api().submitIdentityExamination(params(), "张三", "110101199003070011").execute();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        awaitText(info, R.id.personalinfo_tvSex, "男");
        assertEquals("1990-3-7", text(info, R.id.personalinfo_tvBath));
        // Once identity is verified, the gender and birthday rows cannot be clicked and the arrow
        // beside them is hidden.
        assertFalse(info.findViewById(R.id.personalinfo_sexRl).isClickable());
        assertFalse(info.findViewById(R.id.personalinfo_bathRl).isClickable());
        assertEquals(View.INVISIBLE, info.findViewById(R.id.personalinfo_arow2).getVisibility());
    }

    @Test
    public void changesTheAvatarThroughThePickerAndTheUpload() throws Exception {
        PersonalInfoActivity info = openProfile("13800000032");
        click(info, R.id.personalinfo_headerRl);
        // The picker intent asks for cropping through the is_crop_image extra.
        assertTrue(pickPhoto(info).getBooleanExtra("is_crop_image", false));
        awaitToast("修改成功");
        // After the upload, the local path of the picked picture is stored in the shared
        // preferences under avatarPath, and that file must exist.
        String avatar = SharedPrefsHelper.getInstance(info).getString("avatarPath");
        assertNotNull(avatar);
        assertTrue(new File(avatar).exists());
        assertEquals(View.GONE, info.findViewById(R.id.progress_bar_PersonalInfo).getVisibility());

        // Logged in anew, the personal center shows the avatar the image host keeps: the picked picture's own bytes.
        byte[] picked = Files.readAllBytes(new File(avatar).toPath());
        ImageView head = center(home(login("13800000032"))).findViewById(R.id.myInfo_head);
        idleUntil(() -> head.getDrawable() instanceof GlideBitmapDrawable, 5000);
        // Glide keeps its request on the view's tag, and its model field holds the URL that was
        // loaded. That URL is fetched again so its bytes can be compared with the picked file.
        String shown = (String) ReflectionHelpers.getField(head.getTag(), "model");
        assertArrayEquals(picked, new OkHttpClient().newCall(new Request.Builder().url(shown).build()).execute().body().bytes());
    }

    @Test
    public void refusesAnAvatarWhoseUploadNeverArrived() throws Exception {
        login("13800000035");
        // The key comes from an upload call whose content arguments are empty, and the server
        // refuses to set it as the avatar with 头像未上传.
        String key = api().uploadImage(params(), "jpg", "", "", "", "1", "0", "kuaitu").execute().body().getAttachment().getKey();
        assertEquals("头像未上传", api().submitUserHead(params(), " ", key).execute().body().getMessage());
    }

    @Test
    public void logsOutKeepingTheVersionCodeAndDroppingThePushAlias() {
        PersonalInfoActivity info = openProfile("13800000033");
        MyApplication app = (MyApplication) info.getApplication();
        String uid = app.getUid();
        // After login, the user's uid is registered as a push alias, kept in the umeng_push
        // preferences under alias.USER.
        assertTrue(info.getSharedPreferences("umeng_push", Context.MODE_PRIVATE)
                .getStringSet("alias.USER", new HashSet<String>()).contains(uid));

        click(info, R.id.personalinfo_logOut);
        awaitToast(info.getString(R.string.logoffSuccess));
        Intent home = started(info, MainActivity.class);
        // The default of true means this assert passes only if MainActivity was started with
        // isContinue explicitly set to false.
        assertFalse(home.getBooleanExtra("isContinue", true));
        assertTrue(info.isFinishing());
        assertNull(app.getUid());
        assertNull(SharedPrefsHelper.getInstance(info).getString("phoneNum"));
        // Logout clears the uid and phone number but keeps oldVersionCode, which must still be
        // above zero.
        assertTrue(SharedPrefsHelper.getInstance(info).getInt("oldVersionCode") > 0);
        assertFalse(info.getSharedPreferences("umeng_push", Context.MODE_PRIVATE)
                .getStringSet("alias.USER", new HashSet<String>()).contains(uid));

        // A personal center opened after logout shows its signed-out layout and hides the
        // signed-in one.
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        assertEquals(View.VISIBLE, center.findViewById(R.id.scrollView_center_unSign).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.scrollView_center).getVisibility());
    }
}
