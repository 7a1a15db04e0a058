/*
 * Robolectric tests of the long-rent condition screen, each building it on its own. They check
 * that the day counter starts at 1, steps up and down with the plus and minus buttons, and holds
 * typed values above 30 to 30. They also check that the park field opens SearchPositionActivity
 * for a result with REQUEST_CODE_PARK, and that the 用车时间 picker fills in the start time.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvario.kuaitu.activity.LongRentConditionActivity;
import com.lorvario.kuaitu.activity.SearchPositionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class LongRentTest extends AppTestBase {

    // The screen has no caller in the app, so it is started on its own.
    @Test
    public void stepsTheDaysAndOpensThePlaceSearchForThePickUpPark() {
        LongRentConditionActivity screen = Robolectric.buildActivity(LongRentConditionActivity.class).setup().get();
        EditText days = screen.findViewById(R.id.text_count);
        click(screen, R.id.button_add);
        assertEquals("2", days.getText().toString());
        // From 2, one tap on minus returns the counter to 1.
        click(screen, R.id.button_sub);
        assertEquals("1", days.getText().toString());

        click(screen, R.id.long_rent_rent_park);
        // The search screen is started for a result, so the test reads an IntentForResult to check
        // the request code as well as the target class.
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SearchPositionActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(LongRentConditionActivity.REQUEST_CODE_PARK, next.requestCode);
    }

    @Test
    public void opensAtOneDayAndPicksTheStartTime() {
        LongRentConditionActivity screen = Robolectric.buildActivity(LongRentConditionActivity.class).setup().get();
        assertEquals("1", text(screen, R.id.text_count));
        assertEquals("取车时间", ((TextView) screen.findViewById(R.id.long_rent_rent_time)).getHint().toString());
        click(screen, R.id.long_rent_choose_time);
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The test relies on the picker being the last child added to the content view. Its first
        // child is a bar with the title at child 0 and the confirm control at child 1.
        ViewGroup bar = (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        assertEquals("用车时间", ((TextView) bar.getChildAt(0)).getText().toString());
        click(bar.getChildAt(1));
        // The chosen time must read as year/month/day and hour:minute, with the minutes ending in
        // :00 or :30.
        assertTrue(text(screen, R.id.long_rent_rent_time).matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:[03]0"));
    }

    @Test
    public void typedDaysAreHeldToThirty() {
        LongRentConditionActivity screen = Robolectric.buildActivity(LongRentConditionActivity.class).setup().get();
        EditText days = screen.findViewById(R.id.text_count);
        // 45 is rewritten to 30 as soon as it is set, while an in-range 7 is left as typed.
        days.setText("45");
        assertEquals("30", days.getText().toString());
        days.setText("7");
        assertEquals("7", days.getText().toString());
    }
}
