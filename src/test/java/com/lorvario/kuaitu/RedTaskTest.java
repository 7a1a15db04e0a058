/*
 * Tests red-packet bike tasks, built on BikeTestBase. takeTask scans the task bike and checks that
 * the task screen lists its number and hotspots. It then takes the task and returns the scanner
 * that opens next. A second scan of the same bike starts a ride marked as a red bike. Riding into
 * the hotspot at (30.005, 120.005) shows a popup, and returning the bike there earns a coupon and
 * a bonus. Any other bike is refused, both when scanned and when its number is typed.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvario.kuaitu.activity.BikeInRidingActivity;
import com.lorvario.kuaitu.activity.BikeRedTaskActivity;
import com.lorvario.kuaitu.activity.CompleteRedActivity;
import com.lorvario.kuaitu.activity.InputSNActivity;
import com.lorvario.kuaitu.activity.ScanBikeQrActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class RedTaskTest extends BikeTestBase {

    @Test
    public void ridesARedBikeIntoAHotspotForCoupons() throws Exception {
        ScanBikeQrActivity taskScan = takeTask("13800000041");
        showFrame(taskScan, QR + "10000004");
        Intent started = next(taskScan);
        // The scanned bike is the task's own, and the ride intent marks it as a red-bike ride.
        assertTrue(started.getBooleanExtra("isRedBike", false));

        // The location is set inside the hotspot before the ride screen starts, so the return
        // happens within it.
        setLocation(30.005, 120.005);
        BikeInRidingActivity ride = Robolectric.buildActivity(BikeInRidingActivity.class, started).setup().get();
        awaitText(ride, R.id.red_bike_inRide_bikeid, "10000004");
        click(ride, R.id.red_bike_inRide_tvReturn);
        CompleteRedActivity done = follow(ride, CompleteRedActivity.class);
        assertEquals("获得1张", text(done, R.id.complete_couponscount));
        assertEquals("获得2元红包车奖励", text(done, R.id.complete_prizeamount));
    }

    @Test
    public void theHotspotPopupShowsOnEnteringAndGoesOnLeaving() throws Exception {
        ScanBikeQrActivity taskScan = takeTask("13800000043");
        showFrame(taskScan, QR + "10000004");
        setLocation(30.005, 120.005);
        BikeInRidingActivity ride = Robolectric.buildActivity(BikeInRidingActivity.class, next(taskScan)).setup().get();
        idleUntil(() -> popupShown(ride), 5000);
        assertTrue(popupShown(ride));
        setLocation(30.0, 120.0);
        // After moving back to (30.0, 120.0), two seconds of looper time let the ride screen react
        // to the new location and hide the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(popupShown(ride));
    }

    @Test
    public void onlyTheTaskBikeIsAccepted() throws Exception {
        ScanBikeQrActivity taskScan = takeTask("13800000042");
        showFrame(taskScan, QR + "10000001");
        // A bike other than the task's is refused on scanning, and refused again when its number
        // is typed by hand.
        assertEquals("请扫描任务中的单车", ShadowToast.getTextOfLatestToast());
        InputSNActivity input = typeNumber(taskScan, "10000001");
        click(input, R.id.tv_input_use_ok);
        assertEquals("请输入任务中的单车码", ShadowToast.getTextOfLatestToast());
    }

    /** Scans a red-packet bike, which shows its task and hotspots, and takes the task. */
    private ScanBikeQrActivity takeTask(String phone) throws Exception {
        ScanBikeQrActivity scan = scanner(tapScan(rider(phone)));
        showFrame(scan, QR + "10000004");
        BikeRedTaskActivity task = follow(scan, BikeRedTaskActivity.class);
        LinearLayout spots = task.findViewById(R.id.redtask_ll);
        // The hotspot list fills in later, so the test waits for it before reading its first row.
        idleUntil(() -> spots.getChildCount() > 0, 5000);
        assertEquals("单车编号：10000004", text(task, R.id.redtask_tvBikenum));
        assertTrue(((TextView) spots.getChildAt(0)).getText().toString().startsWith("示例咖啡  距单车约"));
        click(task, R.id.red_task_receive);
        return scanner(next(task));
    }

    /** Whether the ride screen shows the popup of having entered a hotspot. */
    private static boolean popupShown(BikeInRidingActivity ride) {
        // popupWindow is a private field of the ride screen, read by reflection; it can be null,
        // which counts as not shown.
        PopupWindow popup = ReflectionHelpers.getField(ride, "popupWindow");
        return popup != null && popup.isShowing();
    }
}
