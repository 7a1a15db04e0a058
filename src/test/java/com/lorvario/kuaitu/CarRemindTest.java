/*
 * Checks the reminders a user can set for parks without cars, from three entry points: the
 * empty-park panel on the car map, the park list opened from the reminder icon, and a tapped push
 * message. Setting a reminder needs at least one park and a chosen time, and the list accepts at
 * most three parks. Cancelling from the list clears every tick at once. The private helpers find
 * list rows by their displayed name, so they only see rows currently laid out.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvario.kuaitu.activity.CarNetSystemActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CarRemindTest extends AppTestBase {

    @Test
    public void anEmptyParkOffersAReminderThatNeedsATime() throws Exception {
        MainActivity main = carMode(home(login("13800000021")));
        // The tap lands on a park that has no cars, so the no-car panel opens with a reminder
        // button instead of the car pager.
        tapMapAt(main.findViewById(R.id.map_mainActivity), new LatLng(29.99, 120.015));
        TextView remind = main.findViewById(R.id.havecar_remind_button);
        // The panel and the button label are filled asynchronously, so the test waits on both
        // together.
        idleUntil(() -> main.findViewById(R.id.layout_no_car).isShown() && "有车提醒".contentEquals(remind.getText()), 5000);
        assertEquals("科技园停车场", text(main, R.id.tv_address_no_car));
        assertTrue(text(main, R.id.nocar_text).startsWith("很抱歉，该网点暂时没有车辆"));

        click(main, R.id.havecar_remind_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_remind_ok).performClick();
        assertEquals("请选择一个有效时间", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) dialog.findViewById(R.id.dialog_remind_group)).getChildAt(1).performClick();
        dialog.findViewById(R.id.dialog_remind_ok).performClick();
        idleUntil(() -> "已设置提醒".contentEquals(remind.getText()), 5000);
        assertFalse(dialog.isShowing());
        assertEquals("您已设置有车提醒，请耐心等待", text(main, R.id.nocar_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.have_car_remind_setted).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.have_car_remind_unset).getVisibility());
    }

    @Test
    public void remindersForSeveralParksAreSetAndCancelledTogether() throws Exception {
        CarNetSystemActivity parks = carNetSystem("13800000022");
        row(parks, "中心广场停车场").performClick();
        row(parks, "科技园停车场").performClick();
        click(parks, R.id.carsystem_remind_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.dialog_remind_group)).getChildAt(2).performClick();
        dialog.findViewById(R.id.dialog_remind_ok).performClick();
        View cancelAll = parks.findViewById(R.id.carsystem_cancel_remind);
        idleUntil(cancelAll::isClickable, 5000);
        assertEquals("设置成功，有车时将通知您", ShadowToast.getTextOfLatestToast());

        click(parks, R.id.carsystem_cancel_remind);
        // Cancel-all asks for confirmation first. After confirming, the control turns unclickable
        // again and both ticks are cleared.
        confirmDialog("确定要取消全部网点提醒吗?");
        idleUntil(() -> !cancelAll.isClickable(), 5000);
        assertEquals("已取消全部网点提醒", ShadowToast.getTextOfLatestToast());
        assertFalse(ticked(parks, "中心广场停车场"));
        assertFalse(ticked(parks, "科技园停车场"));
    }

    @Test
    public void atLeastOneAndAtMostThreeParksAndATimeAreNeeded() throws Exception {
        CarNetSystemActivity parks = carNetSystem("13800000023");
        click(parks, R.id.carsystem_remind_button);
        assertEquals("请至少选择一个网点", ShadowToast.getTextOfLatestToast());

        for (String name : new String[]{"中心广场停车场", "火车站停车场", "科技园停车场", "体育馆停车场"}) {
            row(parks, name).performClick();
            // The condition never holds and the wait is zero, so this only lets each click's
            // pending work run before the next row is looked up.
            idleUntil(() -> false, 0);
        }
        assertEquals("最多可设置3个网点", ShadowToast.getTextOfLatestToast());
        // The fourth tick is refused, leaving the first three ticked.
        assertTrue(ticked(parks, "科技园停车场"));
        assertFalse(ticked(parks, "体育馆停车场"));

        click(parks, R.id.carsystem_remind_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_remind_ok).performClick();
        assertEquals("请选择一个有效时间", ShadowToast.getTextOfLatestToast());
        // Without a time the dialog stays open, so a choice can still be made.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aTappedCarAvailablePushOpensItsParkInCarMode() throws Exception {
        MainActivity main = home(login("13800000024"));
        UMessage push = new UMessage();
        push.extra = new HashMap<>();
        push.extra.put("id", "1");
        push.extra.put("locationName", "中心广场停车场");
        push.extra.put("latitude", "30.0");
        push.extra.put("longitude", "120.0");
        // The push carries the park's id, name and coordinates as extras. Tapping it makes the app
        // start an activity, which the test waits for.
        PushAgent.getInstance(main).tap(push);
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());

        // MainActivity is singleTask: the running one gets the intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, opened);
        idleUntil(() -> main.findViewById(R.id.layout_park_detail).isShown(), 5000);
        assertEquals("中心广场停车场", text(main, R.id.tv_address_park));
        // Besides showing the park detail, the tap leaves the app in trip mode 1.
        assertEquals(1, app().getTripMode());
    }

    /** Logs in, goes to the car map and taps the reminder icon at its top. */
    private CarNetSystemActivity carNetSystem(String phone) throws Exception {
        MainActivity main = carMode(home(login(phone)));
        click(main, R.id.have_car_remind_unset);
        CarNetSystemActivity parks = follow(main, CarNetSystemActivity.class);
        // The pull-to-refresh list counts its header and footer views, so they are subtracted
        // before waiting for exactly four park rows.
        idleUntil(() -> list(parks).getCount() - list(parks).getHeaderViewsCount() - list(parks).getFooterViewsCount() == 4, 5000);
        return parks;
    }

    private static ListView list(CarNetSystemActivity parks) {
        // The rows live in the inner list returned by getRefreshableView, not in the
        // pull-to-refresh wrapper.
        return ((PullToRefreshListView) parks.findViewById(R.id.refresh_listview)).getRefreshableView();
    }

    private static View row(CarNetSystemActivity parks, String name) {
        // Pending work runs first so rows changed by the last click are in place. Only laid-out
        // children are searched, and a name not found fails the test.
        idleUntil(() -> false, 0);
        ListView list = list(parks);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView n = list.getChildAt(i).findViewById(R.id.carsystem_name);
            if (n != null && name.contentEquals(n.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static boolean ticked(CarNetSystemActivity parks, String name) {
        ImageView box = row(parks, name).findViewById(R.id.carsystem_checkbox);
        // A row counts as ticked when its checkbox image was created from the selected drawable.
        return shadowOf(box.getDrawable()).getCreatedFromResId() == R.drawable.item_selected;
    }
}
