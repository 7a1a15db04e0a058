/*
 * Drives a rider from the main screen through entering or scanning a bike number to the ride
 * screen, opens its repair screen and presses repair, then checks the dialogs that follow. Each
 * test ends on a different outcome: the screen finishing, an out-of-range message that leaves no
 * dialog open, a hotline dial intent together with the lock status held by the backend, and a
 * destroyed repair screen ignoring a later Bluetooth switch-on. The static lock set and the shadow
 * dialog list are shared between steps, so tests clear them before the step whose dialogs they
 * count.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.inuker.bluetooth.library.SimulatedLock;
import com.lorvario.kuaitu.activity.BikeInRidingActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.RepairBTBikeActivity;
import com.lorvario.kuaitu.activity.ScanBikeQrActivity;
import com.lorvario.kuaitu.bluetooth.BleHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class LockRepairTest extends BikeTestBase {

    @Test
    public void repairsABluetoothLockSoThatItCanBeClosedByHand() throws Exception {
        MainActivity main = rider("13800000051");
        placeLock("202");
        // The scan, type and confirm steps yield the unlock intent, and repairFrom turns that into
        // a repair screen already showing the same number.
        RepairBTBikeActivity repair = repairFrom(confirmNumber(typeNumber(scanner(tapScan(main)), "10000002")), "10000002").get();
        click(repair, R.id.repair_bike_repair);
        // Answering no on the hand-close dialog must finish the repair screen, not just dismiss
        // the dialog.
        awaitDialog(R.id.bzj_message, "操作完成，请手动关闭车锁。", Duration.ZERO).findViewById(R.id.bzj_no).performClick();
        assertTrue(repair.isFinishing());
    }

    @Test
    public void aLockOutOfRangeIsReportedAndTheScreenFreed() throws Exception {
        MainActivity main = rider("13800000053");
        placeLock("202");
        RepairBTBikeActivity repair = repairFrom(confirmNumber(typeNumber(scanner(tapScan(main)), "10000002")), "10000002").get();
        // Emptying the present locks makes the repair scan find nothing, and resetting the dialog
        // list keeps the earlier dialogs out of the final check.
        SimulatedLock.PRESENT.clear();
        ShadowDialog.reset();
        click(repair, R.id.repair_bike_repair);
        // A plain idle would not finish here because the ride panel keeps reposting, so the clock
        // is stepped one frame per task.
        awaitFrameByFrame("未扫描到该单车，请将手机靠近车锁再试");
        confirmDialog("未扫描到该单车，请将手机靠近车锁再试");
        // Every dialog shown since the reset must be closed once the message is confirmed.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void aNetworkLockIsSentOpenThenCloseAndTheHotlineIsOffered() throws Exception {
        ScanBikeQrActivity scan = scanner(tapScan(rider("13800000052")));
        // The number comes from a scanned QR frame and no lock is placed, so the repair takes the
        // network path.
        showFrame(scan, QR + "10000001");
        RepairBTBikeActivity repair = repairFrom(next(scan), "10000001").get();
        click(repair, R.id.repair_bike_repair);
        // Yes on the first dialog must lead on to the hand-close dialog.
        awaitDialog(R.id.bzj_message, "已向车锁发出修复指令，请尝试手动关闭车锁。", Duration.ZERO).findViewById(R.id.bzj_yes).performClick();
        Dialog second = awaitDialog(R.id.bzj_message, "操作完成，请手动关闭车锁。", Duration.ZERO);
        assertEquals(View.VISIBLE, second.findViewById(R.id.hotLine_bike_repair_dialog).getVisibility());
        // The lock status read back through the same API must be 0 after the repair commands.
        assertEquals(0, api().queryLockStatus(params(), "201", "0").execute().body().getAttachment().getLockstatus());
        second.findViewById(R.id.bzj_yes).performClick();
        // Yes on the second dialog must start a dial intent, not place a call.
        Intent dial = next(repair);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void aRepairThatSwitchedBluetoothOnIsDeafToLaterSwitchesOnceClosed() throws Exception {
        MainActivity main = rider("13800000054");
        placeLock("202");
        ActivityController<RepairBTBikeActivity> repair = repairFrom(confirmNumber(typeNumber(scanner(tapScan(main)), "10000002")), "10000002");
        // Bluetooth is off before repair, so the repair screen has to switch it on itself.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(repair.get(), R.id.repair_bike_repair);
        awaitDialog(R.id.bzj_message, "操作完成，请手动关闭车锁。", Duration.ZERO).findViewById(R.id.bzj_no).performClick();
        // The repair screen is fully destroyed before Bluetooth is toggled again.
        repair.pause().stop().destroy();

        ShadowDialog.reset();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BleHelper.getInstance().openBluetooth();
        // idleUntil returns early only if a repair dialog shows up, and the assertion below then
        // fails.
        idleUntil(() -> repairDialogShown(), 1000);
        assertFalse(repairDialogShown());
    }

    /**
     * Waits for the confirm dialog's message while the clock moves on a frame (16 ms) per task, so that
     * the ride screen's panel, which opens itself after 8 s and reposts each step at once, can end.
     */
    private static void awaitFrameByFrame(String message) {
        // The 5000 ms cap uses real time, not the shadow clock, so the loop ends even if the
        // message never shows; at 16 ms per task, an 8 s panel delay takes about 500 turns.
        long end = System.currentTimeMillis() + 5000;
        while (!message.equals(dialogText(R.id.dialog_confirm_message)) && System.currentTimeMillis() < end) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static boolean repairDialogShown() {
        // Only the repair dialogs contain bzj_message, and findViewById returns null for any other
        // dialog.
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.findViewById(R.id.bzj_message) != null);
    }

    /** Opens the ride screen from the unlock's intent and taps its repair row once the ride has loaded. */
    private static ActivityController<RepairBTBikeActivity> repairFrom(Intent riding, String number) {
        BikeInRidingActivity ride = Robolectric.buildActivity(BikeInRidingActivity.class, riding).setup().get();
        // Waiting for the bike number makes sure the ride has loaded before the repair row is
        // tapped.
        awaitText(ride, R.id.red_bike_inRide_bikeid, number);
        click(ride, R.id.red_bike_inRide_llrepair);
        // The repair screen is built from the intent the ride screen actually started.
        ActivityController<RepairBTBikeActivity> repair = Robolectric.buildActivity(RepairBTBikeActivity.class,
                started(ride, RepairBTBikeActivity.class)).setup();
        assertEquals(number, text(repair.get(), R.id.bikeLicense_bike_repair));
        return repair;
    }
}
