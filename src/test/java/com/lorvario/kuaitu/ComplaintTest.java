/*
 * Robolectric tests cover the complaint screen that the home screen's hotline icon opens. A
 * complaint needs a chosen tag and a photo; the scan button can fill in the bike number, and a
 * location fix is needed before the complaint is sent. Submitting shows a thank-you dialog, and
 * the server then lists the complaint text in the user's messages. openComplaints waits for the
 * four tags to load. tapTag finds a tag by the text of its first child. The photo path goes
 * through the PhotoPickerActivity, and the test checks the compressed copy that results.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.kuaitu.activity.ComplaintsActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.michael.selectimage.PhotoPickerActivity;

import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ComplaintTest extends AppTestBase {

    /** The complaint screen as the home screen's hotline icon opens it for a logged-in bike user. */
    private ComplaintsActivity openComplaints() {
        MainActivity main = home(login("13800000060"));
        click(main, R.id.imageView_hotline);
        ComplaintsActivity complaints = follow(main, ComplaintsActivity.class);
        ViewGroup tags = complaints.findViewById(R.id.flowLayout_complaints);
        // The tags arrive from the server after the screen opens, so the test waits for all four
        // before any test taps one.
        idleUntil(() -> tags.getChildCount() == 4, 5000);
        return complaints;
    }

    private static void tapTag(Activity screen, String name) {
        ViewGroup tags = screen.findViewById(R.id.flowLayout_complaints);
        for (int i = 0; i < tags.getChildCount(); i++) {
            ViewGroup tag = (ViewGroup) tags.getChildAt(i);
            // Each tag is a group whose first child is the TextView holding its label.
            if (name.equals(((TextView) tag.getChildAt(0)).getText().toString())) {
                tag.performClick();
                return;
            }
        }
        // A label that matches no tag fails the test here instead of silently tapping nothing.
        throw new AssertionError("no tag " + name);
    }

    @Test
    public void sendsAComplaintWithACompressedPhoto() throws Exception {
        ComplaintsActivity complaints = openComplaints();
        tapTag(complaints, "车锁故障");
        ((EditText) complaints.findViewById(R.id.editText_compliant)).setText("锁打不开");
        ((EditText) complaints.findViewById(R.id.editText_license)).setText("10000001");

        // The toast count is kept so the test can show that picking and compressing the photo
        // shows no toast.
        int toasts = ShadowToast.shownToastCount();
        click(complaints, R.id.imageView_compliant);
        // The complaint screen starts the picker for a result, and the picker in turn starts a
        // chooser. The test answers the chooser with the file, then forwards the picker's own
        // result back.
        Intent pick = shadowOf(complaints).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        // The 1600×1200 source image is what the compressed copy is measured against.
        File photo = photo(new File(complaints.getCacheDir(), "lock.jpg"), 1600, 1200);
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(picker.isFinishing());
        shadowOf(complaints).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        View progress = complaints.findViewById(R.id.progressBar);
        idleUntil(() -> progress.getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // Exactly one compressed file appears in luban_disk_cache, 800 pixels wide, which is half
        // of the 1600-pixel source.
        File[] compressed = new File(complaints.getCacheDir(), "luban_disk_cache").listFiles();
        assertEquals(1, compressed.length);
        assertEquals(800, ImageIO.read(compressed[0]).getWidth());

        tapForDialog(complaints, R.id.textView_commit_compliant);
        confirmDialog("感谢您的反馈，我们会及时处理");
        assertTrue(complaints.isFinishing());
        // The newest message, at index 0 of the first page of ten, echoes the complaint text back.
        assertEquals("我们已收到您的反馈：锁打不开", api().getMyMessages(params(), "1", "10").execute()
                .body().getAttachment().getMessageList().get(0).getContent());
    }

    @Test
    public void aCancelledPhotoIsNotSentAndCanBeReplaced() throws Exception {
        ComplaintsActivity complaints = openComplaints();
        tapTag(complaints, "车辆损坏");
        ImageView slot = complaints.findViewById(R.id.imageView_compliant);
        Drawable placeholder = slot.getDrawable();
        click(slot);
        pickPhoto(complaints);
        // Both conditions are needed: the slot must have left its placeholder and must actually
        // show a drawable.
        idleUntil(() -> slot.getDrawable() != placeholder && slot.getDrawable() != null, 5000);
        // Cancelling removes the chosen photo, so the submit asks for a photo again.
        click(complaints, R.id.complaints_pic_cancel);
        click(complaints, R.id.textView_commit_compliant);
        assertEquals("请您上传照片", ShadowToast.getTextOfLatestToast());

        idleUntil(() -> !slot.isLayoutRequested(), 5000);
        // The slot must still have a non-zero size after the cancel so it can be tapped for a
        // replacement.
        assertTrue(slot.getWidth() > 0 && slot.getHeight() > 0);
        click(slot);
        pickPhoto(complaints);
        idleUntil(() -> slot.getDrawable() != null, 5000);
        tapForDialog(complaints, R.id.textView_commit_compliant);
        confirmDialog("感谢您的反馈，我们会及时处理");
    }

    @Test
    public void checksTagsPhotoScannedBikeCodeAndLocation() {
        ComplaintsActivity complaints = openComplaints();
        click(complaints, R.id.textView_commit_compliant);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        tapTag(complaints, "车辆损坏");
        click(complaints, R.id.textView_commit_compliant);
        assertEquals("请您上传照片", ShadowToast.getTextOfLatestToast());

        click(complaints, R.id.iv_scan_compliant);
        Intent scan = shadowOf(complaints).getNextStartedActivityForResult().intent;
        assertEquals("意见反馈", scan.getStringExtra("title"));
        // The scanner answers with result code 1 and the decoded text in codedContent; a URL
        // without the bike QR prefix is refused.
        shadowOf(complaints).receiveResult(scan, 1, new Intent().putExtra("codedContent", "https://example.com/other-code"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("单车的二维码"));
        shadowOf(complaints).receiveResult(scan, 1,
                new Intent().putExtra("codedContent", "https://qr.app.example/app/qrcode.html?bike=10000002"));
        assertEquals("10000002", text(complaints, R.id.editText_license));

        tapTag(complaints, "车辆损坏");
        tapTag(complaints, "计费问题");
        // With no last GPS fix, the submit fails with the location toast and the progress bar is
        // hidden again.
        shadowOf((LocationManager) complaints.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        click(complaints, R.id.textView_commit_compliant);
        assertEquals("获取位置信息失败，请重试...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, complaints.findViewById(R.id.progressBar).getVisibility());

        setLocation(30.5, 120.5);
        tapForDialog(complaints, R.id.textView_commit_compliant);
        confirmDialog("感谢您的反馈，我们会及时处理");
        // After setLocation(30.5, 120.5), the submit succeeds and params() holds the latitude as
        // the string "30.5".
        assertEquals("30.5", params().get("latitude"));
    }
}
