/*
 * Robolectric tests drive bike unlocking from the QR scan screen through to the ride screen or an
 * error. Each test sets up a rider, opens the scanner, and feeds it a decoded frame or a typed
 * bike number. It then checks what the app did on screen: the next started intent, finishing
 * screens, toasts and dialogs. It also checks the backend through api() calls. One case places a
 * simulated Bluetooth lock so the test can see it open. The other cases cover refused codes, the
 * pause after a refusal, an out-of-range lock, an order left unopened, and a scanner destroyed
 * while it waits for a location fix.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.inuker.bluetooth.library.SimulatedLock;
import com.lorvario.kuaitu.activity.BikeInRidingActivity;
import com.lorvario.kuaitu.activity.InputSNActivity;
import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.ScanBikeQrActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class BikeUnlockTest extends BikeTestBase {

    @Test
    public void scansANetworkLockBikeAndStartsTheRide() throws Exception {
        ScanBikeQrActivity scan = scanner(tapScan(rider("13800000021")));
        // The toast count is taken first so the test can show that a frame with nothing decoded
        // (null) adds no toast and leaves the progress bar hidden.
        int toasts = ShadowToast.shownToastCount();
        showFrame(scan, null);
        assertEquals(View.GONE, scan.findViewById(R.id.progressBar_scan).getVisibility());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // A code is the QR prefix plus eight digits; for 10000001 the ride screen starts with no
        // simulated lock, and the backend then reports lock status 1 for bike "201".
        showFrame(scan, QR + "10000001");
        Intent riding = next(scan);
        assertEquals(BikeInRidingActivity.class.getName(), riding.getComponent().getClassName());
        assertTrue(scan.isFinishing());
        assertEquals(1, api().queryLockStatus(params(), "201", "0").execute().body().getAttachment().getLockstatus());
    }

    @Test
    public void typesABluetoothBikeNumberAndOpensItsLock() throws Exception {
        ScanBikeQrActivity scan = scanner(tapScan(rider("13800000022")));
        // The lock is placed before the number is typed, so the unlock the app performs on confirm
        // can be observed through lock.isOpen().
        SimulatedLock lock = placeLock("202");
        InputSNActivity input = typeNumber(scan, "10000002");
        Intent riding = confirmNumber(input);
        assertEquals(BikeInRidingActivity.class.getName(), riding.getComponent().getClassName());
        assertTrue(lock.isOpen());
        assertTrue(input.isFinishing());
        assertTrue(scan.isFinishing());
        // 10 is the open order's status after a successful Bluetooth unlock; the test for an
        // abandoned order expects 0 instead.
        assertEquals(10, openOrderStatus());
    }

    @Test
    public void aForeignCodeIsRefusedAndScanningResumesFourSecondsLater() throws Exception {
        ScanBikeQrActivity scan = scanner(tapScan(rider("13800000023")));
        // A URL without the bike QR prefix is refused with a toast asking for the bike's QR code.
        showFrame(scan, "https://example.org/some/other/code");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("单车的二维码"));
        // Right after a refusal, even a valid bike code starts no activity.
        showFrame(scan, QR + "10000001");
        assertNull(shadowOf(scan).peekNextStartedActivity());

        // Once four seconds of main-looper time pass, decoding resumes, and the unknown bike
        // 99999999 now reaches the server and gets the no-such-bike toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        showFrame(scan, QR + "99999999");
        awaitToast("单车不存在，请核对车辆编号");
    }

    @Test
    public void theNumberMustBeEightLettersOrDigitsOfAKnownBike() throws Exception {
        ScanBikeQrActivity scan = scanner(tapScan(rider("13800000024")));
        // Seven characters leave the OK button unclickable; "1000-001" has eight, so the button
        // becomes clickable. The hyphen is then refused on click with the same toast a foreign QR
        // code gets.
        InputSNActivity input = typeNumber(scan, "1000000");
        assertFalse(input.findViewById(R.id.tv_input_use_ok).isClickable());
        type(input, "1000-001");
        assertTrue(input.findViewById(R.id.tv_input_use_ok).isClickable());
        click(input, R.id.tv_input_use_ok);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("单车的二维码"));
        type(input, "99999999");
        click(input, R.id.tv_input_use_ok);
        awaitToast("单车不存在，请核对车辆编号");
    }

    @Test
    public void aBluetoothLockOutOfRangeIsReportedAfterTheSearch() throws Exception {
        ScanBikeQrActivity scan = scanner(tapScan(rider("13800000025")));
        // Bike 10000003 has no simulated lock placed, so the Bluetooth search finds nothing and
        // ends in the out-of-range dialog.
        showFrame(scan, QR + "10000003");
        awaitDialog(R.id.dialog_confirm_message, "未扫描到该单车，请您将手机靠近车锁再试", Duration.ofSeconds(1));
    }

    @Test
    public void aBluetoothOrderLeftBeforeItsLockOpenedIsCancelledAtStartWithoutARideScreen() throws Exception {
        LoginActivity login = login("13800000026");
        qualifyForBikes();
        // The order for "202" is made with no simulated lock present, so its lock never opens
        // before the home screen appears.
        unlockBike("202");
        MainActivity main = home(login);
        // Every activity the home screen started is drained, and none of them may be the ride
        // screen.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(BikeInRidingActivity.class.getName(), started.getComponent().getClassName());
        }
        // Once the home progress bar is gone, the order must report status 0, unlike the 10 of an
        // opened ride.
        idleUntil(() -> main.findViewById(R.id.progressBar_mainActivity).getVisibility() == View.GONE, 5000);
        assertEquals(0, openOrderStatus());
    }

    @Test
    public void aScannerLeftWhileWaitingForAFixStopsLocating() throws Exception {
        Intent scan = tapScan(rider("13800000029"));
        // Clearing the last GPS fix leaves the scanner waiting for a location.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // The screen runs its whole lifecycle through destroy while it is still waiting for that
        // fix.
        Robolectric.buildActivity(ScanBikeQrActivity.class, scan).create().start().resume().pause().stop().destroy();
        try {
            // settles(50) must return true after the destroy, showing no locating work keeps
            // going.
            assertTrue(settles(50));
        } finally {
            // a fix ends a screen that would ask again forever
            setLocation(30.0, 120.0);
        }
    }
}
