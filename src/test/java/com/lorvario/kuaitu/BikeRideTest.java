/*
 * Rides a bike from the scanner to settlement and checks how the ride screen handles returning the
 * bike and starting without a position. The rider is qualified first, and the ride intent comes
 * from either a scanned QR frame or a typed bike number. The ride screen is built from that
 * intent. Returning waits on the lock's closed state, or warns about the out-of-area fee, before
 * opening settlement.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.inuker.bluetooth.library.SimulatedLock;
import com.lorvario.kuaitu.activity.BikeInRidingActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.ScanBikeQrActivity;
import com.lorvario.kuaitu.activity.SettlementActivity;
import com.lorvario.kuaitu.location.MapOverlayManager;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class BikeRideTest extends BikeTestBase {

    @Test
    public void returnsABluetoothBikeOnceItsLockIsClosed() throws Exception {
        MainActivity main = rider("13800000031");
        // The lock is placed before the number is confirmed so the unlock triggered by confirming
        // can reach it.
        SimulatedLock lock = placeLock("202");
        Intent started = confirmNumber(typeNumber(scanner(tapScan(main)), "10000002"));
        BikeInRidingActivity ride = Robolectric.buildActivity(BikeInRidingActivity.class, started).setup().get();
        awaitText(ride, R.id.red_bike_inRide_bikeid, "10000002");

        click(ride, R.id.red_bike_inRide_tvReturn);
        // The first tap, made while the lock is still open, only prompts the rider to close it.
        awaitDialog(R.id.dialog_confirm_message, "请您关闭车锁后再点“还车”进行结算", Duration.ZERO);
        lock.closeByHand();
        // Closing the lock by hand is reported asynchronously, so the second return tap waits
        // until the preference recording it turns true.
        idleUntil(() -> SharedPrefsHelper.getInstance(ride).getBoolean("LockIsClose"), 5000);
        click(ride, R.id.red_bike_inRide_tvReturn);
        Intent settle = next(ride);
        assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
        // Settlement carries the order id from the intent that started the ride, and the open
        // order's status on the server is then 15.
        assertEquals(started.getStringExtra("orderId"), settle.getStringExtra("orderId"));
        assertTrue(ride.isFinishing());
        assertEquals(15, openOrderStatus());
    }

    @Test
    public void returningOutsideTheAreaWarnsOfTheMoveFeeFirst() throws Exception {
        ScanBikeQrActivity scan = scanner(tapScan(rider("13800000032")));
        showFrame(scan, QR + "10000001");
        Intent started = next(scan);
        // The location moves outside the operating area after the scan but before the ride screen
        // exists, so the screen starts with the phone outside.
        setLocation(29.96, 119.96);
        BikeInRidingActivity ride = Robolectric.buildActivity(BikeInRidingActivity.class, started).setup().get();
        awaitText(ride, R.id.red_bike_inRide_bikeid, "10000001");

        click(ride, R.id.red_bike_inRide_tvReturn);
        awaitDialog(R.id.dialog_confirm_message, "您当前在运营区域外，在此还车将收取5元挪车费，是否继续还车？", Duration.ZERO)
                .findViewById(R.id.dialog_confirm_ok).performClick();
        assertEquals(SettlementActivity.class.getName(), next(ride).getComponent().getClassName());
        assertEquals(15, openOrderStatus());
    }

    @Test
    public void aRideStartedWithoutAFixShowsThePhoneOnceOneComes() throws Exception {
        ScanBikeQrActivity scan = scanner(tapScan(rider("13800000033")));
        showFrame(scan, QR + "10000001");
        Intent started = next(scan);
        ShadowLocationManager locations = shadowOf((LocationManager) scan.getSystemService(Context.LOCATION_SERVICE));
        // Clearing the last known location of both providers leaves the ride screen with no
        // position when it is created.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        BikeInRidingActivity ride = Robolectric.buildActivity(BikeInRidingActivity.class, started).setup().get();
        // The overlay helper is a private field of the ride screen, so it is read by reflection to
        // confirm that no location marker is drawn yet.
        MapOverlayManager overlays = ReflectionHelpers.getField(ride, "mapOverlayHelper");
        assertNull(overlays.locationMarker);

        setLocation(30.01, 120.01);
        idleUntil(() -> overlays.locationMarker != null, Duration.ofSeconds(5), 6000);
        // The marker lands on the newly set position, checked to within 1e-9 degrees of latitude.
        assertEquals(30.01, overlays.locationMarker.getPosition().latitude, 1e-9);
    }
}
