/*
 * Robolectric tests cover the photo screen shown after a car is returned and paid. The main path
 * returns a car, confirms payment, and checks the countdown. It then photographs six slots in
 * order, submits, and reads the order's status back from the backend. Other cases cover a denied
 * camera permission, prompts for each missing photo, the screen after its time runs out, and a
 * submit without a location fix. The camera is faked in two steps: allowCamera registers an app
 * for ACTION_IMAGE_CAPTURE, and takePhoto writes a real image to the Uri the screen asked for,
 * then returns RESULT_OK.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.lorvario.kuaitu.activity.CarSetupActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.SettlementActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CarPhotoTest extends AppTestBase {
    /**
     * SLOTS and NAMES line up by index; slot i's upload toast is NAMES[i] followed by the
     * upload-success text. The order matches the order in which a submit asks for missing photos
     * (front seat first, then rear seat).
     */
    private static final int[] SLOTS = {R.id.car_front_seat, R.id.car_rear_seat, R.id.car_left, R.id.car_front, R.id.car_right, R.id.car_rear};
    private static final String[] NAMES = {"前座", "后座", "左侧", "车头", "右侧", "车尾"};

    @Test
    public void photographsTheReturnedCarFromAllSixSides() throws Exception {
        login("13800000081");
        SettlementActivity settle = returnCar(true);
        String orderId = settle.getIntent().getStringExtra("orderId");
        // The amount due is filled in by a server answer; the test waits up to 5000 ms for it
        // before tapping pay and confirming the dialog.
        idleUntil(() -> !text(settle, R.id.actual_pay_money).isEmpty(), 5000);
        tapForDialog(settle, R.id.confirm_pay).findViewById(R.id.dialog_setup_ok).performClick();
        CarSetupActivity setup = follow(settle, CarSetupActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second either 29 or 30 is accepted as the minute count, so the check does not
        // hinge on where the countdown stands exactly.
        assertTrue(text(setup, R.id.setup_timer).matches("还剩 (29|30):\\d\\d 结束"));

        photographAllSides(setup);
        click(setup, R.id.setup_commit);
        idleUntil(setup::isFinishing, 5000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        started(setup, MainActivity.class);
        // After the six photos are submitted, the backend's prepare check for this order answers
        // status "400".
        assertEquals("400", api().checkPrepareCondition(params(), orderId).execute().body().getStatus());
    }

    @Test
    public void asksForEachMissingPhotoAndRefusesAfterTheTimeIsUp() throws Exception {
        login("13800000082");
        // remainingTime is in milliseconds: 60000 gives the screen 60 seconds, which the 61-second
        // idle below runs past.
        CarSetupActivity setup = Robolectric.buildActivity(CarSetupActivity.class,
                new Intent().putExtra("remainingTime", 60000L).putExtra("picId", "car/e1.png")).setup().get();
        // The permission callback is invoked directly with DENIED for request code 1, which gives
        // the camera-refused toast.
        setup.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您已拒绝相机权限，将不能拍照", ShadowToast.getTextOfLatestToast());
        click(setup, R.id.setup_commit);
        assertEquals("请上传前座照片", ShadowToast.getTextOfLatestToast());
        allowCamera();
        click(setup, R.id.car_front_seat);
        takePhoto(setup);
        awaitToast("前座照片上传成功");
        click(setup, R.id.setup_commit);
        assertEquals("请上传后座照片", ShadowToast.getTextOfLatestToast());

        // 61 s passes the 60 s given, so the timer reads ended, and both tapping a slot and
        // submitting are refused with the timeout message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("已结束", text(setup, R.id.setup_timer));
        click(setup, R.id.car_rear_seat);
        assertEquals("您已超时，无法提交审核", ShadowToast.getTextOfLatestToast());
        click(setup, R.id.setup_commit);
        confirmDialog("您已超时，无法提交审核");
        assertTrue(setup.isFinishing());
    }

    @Test
    public void aSubmitWithoutAFixEndsWithAMessage() throws Exception {
        login("13800000083");
        // 600000 ms (ten minutes) keeps the time from running out during the test.
        CarSetupActivity setup = Robolectric.buildActivity(CarSetupActivity.class,
                new Intent().putExtra("remainingTime", 600000L).putExtra("picId", "car/e1.png")).setup().get();
        photographAllSides(setup);
        // The fix is cleared only after all photos are in, so the submit itself is the step that
        // lacks a location.
        shadowOf((LocationManager) setup.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        setup.findViewById(R.id.setup_commit).performClick();
        try {
            assertTrue(settles(50));
            assertEquals("获取位置信息失败，请重试...", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, setup.findViewById(R.id.progress_bar).getVisibility());
        } finally {
            // a fix ends a screen that would ask again forever
            setLocation(30.0, 120.0);
        }
    }

    /** Photographs each side in turn with the installed camera and waits for its upload. */
    private static void photographAllSides(CarSetupActivity setup) throws Exception {
        // The camera is registered once before the loop; each slot then opens it, gets a photo,
        // and waits for its own upload toast before moving to the next.
        allowCamera();
        for (int i = 0; i < SLOTS.length; i++) {
            click(setup, SLOTS[i]);
            takePhoto(setup);
            awaitToast(NAMES[i] + "照片上传成功");
        }
    }

    /** A camera app is installed. */
    private static void allowCamera() throws Exception {
        // The ResolveInfo is tied to a bare ACTION_IMAGE_CAPTURE intent so the package manager can
        // resolve a handler for the screen's capture request.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The camera the screen opened writes a photo where it was asked to and answers OK. */
    private static void takePhoto(Activity screen) throws Exception {
        // The screen's next started activity must be an image-capture request; its EXTRA_OUTPUT
        // Uri says where the photo is expected.
        Intent camera = next(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file the app's FileProvider (external-files-path "files") names in the Uri.
        photo(new File(screen.getExternalFilesDir(null), output.getPath().substring("/files/".length())), 640, 480);
        // Passing the same intent back routes RESULT_OK to the request that opened the camera,
        // after the 640×480 file already exists.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }
}
