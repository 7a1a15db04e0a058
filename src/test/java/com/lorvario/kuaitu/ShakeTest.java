/*
 * Drives the shake-for-prizes screen under Robolectric: a user logs in, opens the screen from the
 * home shake icon, and a simulated accelerometer event stands in for shaking the phone. The tests
 * then check the win panel, the loss panel, the no-chance text and what each claim opens.
 * shakeScreen has to add the accelerometer to the shadow SensorManager before the activity reaches
 * start and resume. shake() sends one event, advances the main looper and waits until one of the
 * three outcomes is on screen. A guest tapping the icon is sent to help instead.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import com.lorvario.kuaitu.activity.HelpActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.MyCardDetailActivity;
import com.lorvario.kuaitu.activity.MyCouponActivity;
import com.lorvario.kuaitu.activity.ShakeActivity;
import com.lorvario.kuaitu.activity.WebViewActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

public class ShakeTest extends AppTestBase {

    @Test
    public void shakingWinsCouponsThatAreThenClaimed() {
        ActivityController<ShakeActivity> controller = shakeScreen(home(login("13800000091")));
        ShakeActivity shake = controller.get();
        shake(shake);
        // The shadow Vibrator keeps the duration of the last vibrate call, so this checks that a
        // win buzzes for 200 ms.
        assertEquals(200, shadowOf((Vibrator) shake.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(View.VISIBLE, shake.findViewById(R.id.shake_success_layout).getVisibility());
        assertEquals("获得2张", text(shake, R.id.shake_success_message));
        assertEquals("获得骑行优惠券2张", text(shake, R.id.shake_result_message));

        claim(shake);
        assertNotNull(started(shake, MyCouponActivity.class));
        // Pausing and resuming has to hide the success panel, or the earlier win would still show
        // when the user returns.
        controller.pause().resume();
        assertEquals(View.GONE, shake.findViewById(R.id.shake_success_layout).getVisibility());
    }

    @Test
    public void aLosingShakeACardNoChancesLeftTodayAndALotteryTicketTomorrow() {
        ActivityController<ShakeActivity> controller = shakeScreen(home(login("13800000092")));
        ShakeActivity shake = controller.get();
        shake(shake);
        // Continue closes the first win without claiming it, so the next shake starts from a clear
        // screen.
        click(shake, R.id.shake_button_continue);

        shake(shake);
        assertEquals(View.VISIBLE, shake.findViewById(R.id.shake_failed_layout).getVisibility());
        assertEquals("很遗憾，本次没有摇中奖品", text(shake, R.id.shake_failed_message));
        click(shake, R.id.shake_failed_close);

        shake(shake);
        assertEquals("获得1张", text(shake, R.id.shake_success_message));
        claim(shake);
        // The card prize opens its detail screen, and the card itself travels in the serializable
        // extra "cardDetail".
        Intent card = started(shake, MyCardDetailActivity.class);
        assertNotNull(card.getSerializableExtra("cardDetail"));
        controller.pause().resume();

        // For this account the fourth shake of the day shows neither panel, only the no-chance
        // text.
        shake(shake);
        assertEquals(View.GONE, shake.findViewById(R.id.shake_success_layout).getVisibility());
        assertEquals(View.GONE, shake.findViewById(R.id.shake_failed_layout).getVisibility());
        assertEquals("今天的摇奖次数已用完，明天再来吧", text(shake, R.id.shake_result_nochance));

        // 24 × 3600 × 1000 = 86,400,000 ms moves the server a full day ahead, so the next shake is
        // allowed again.
        server.advance(24 * 3600 * 1000L);
        shake(shake);
        assertEquals(View.GONE, shake.findViewById(R.id.shake_result_nochance).getVisibility());
        claim(shake);
        Intent lottery = started(shake, WebViewActivity.class);
        assertEquals("双色球", lottery.getStringExtra("webViewTitle"));
        // The lottery page address carries the user's phone number as its phone parameter.
        assertEquals("http://lottery.example/huoDong/ticket.jsp?phone=13800000092", lottery.getStringExtra("webViewUrl"));
    }

    @Test
    public void aGuestIsSentToHelp() throws Exception {
        // There is no login here, so the home screen is opened as a guest.
        setLocation(30.0, 120.0);
        MainActivity main = homeFromLauncher();
        click(main, R.id.imageView_shake);
        assertNotNull(started(main, HelpActivity.class));
    }

    /** The shake screen opened from the home screen's shake icon, with the phone's accelerometer. */
    private static ActivityController<ShakeActivity> shakeScreen(MainActivity main) {
        click(main, R.id.imageView_shake);
        // The intent recorded for the tap is used to build the activity, and create() runs first
        // so getSystemService works on it.
        ActivityController<ShakeActivity> controller =
                Robolectric.buildActivity(ShakeActivity.class, started(main, ShakeActivity.class)).create();
        shadowOf((SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The sensor is already in place when the later lifecycle steps run, so the activity can
        // find an accelerometer.
        return controller.start().postCreate(null).resume().visible();
    }

    /** Taps 领取 and waits for the server's answer. */
    private static void claim(ShakeActivity shake) {
        // Clears recorded toasts so a "领取成功" left from an earlier claim cannot end the wait early.
        ShadowToast.reset();
        click(shake, R.id.shake_button_take);
        awaitToast("领取成功");
    }

    /** One shake of the phone, then the draw a second later, until its result shows. */
    private static void shake(ShakeActivity shake) {
        SensorManager sensors = (SensorManager) shake.getSystemService(Context.SENSOR_SERVICE);
        // The no-chance text is read before shaking, so a change to it afterwards counts as a
        // result.
        CharSequence noChance = text(shake, R.id.shake_result_nochance);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {3f, 18f, 9.8f})
                .setTimestamp(1).build());
        // Advancing the looper clock by 2000 ms runs the delayed draw, which comes a second after
        // the shake.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Waits up to 5000 ms for a visible success panel, a visible failure panel or a changed
        // no-chance text, whichever comes first.
        idleUntil(() -> shake.findViewById(R.id.shake_success_layout).getVisibility() == View.VISIBLE
                || shake.findViewById(R.id.shake_failed_layout).getVisibility() == View.VISIBLE
                || !noChance.equals(text(shake, R.id.shake_result_nochance)), 5000);
    }
}
