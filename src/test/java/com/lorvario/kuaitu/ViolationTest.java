/*
 * Checks how violations for bikes returned outside the operating area reach the user.
 * openViolations builds a fresh personal center and waits for its summary to load. It checks the
 * violation count badge, hidden when null is passed, then opens the violation list and waits for
 * it to load. One test counts violations before and after two out-of-area rides. The other keeps
 * the center open and expects its badge to appear after a pause and resume.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.activity.ViolationRecordedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ViolationTest extends AppTestBase {

    /** The personal center once it has loaded the account summary. */
    private static PersonalCenterActivity loaded(PersonalCenterActivity center) {
        View progress = center.findViewById(R.id.progress_bar_myInfo);
        // The badge is only meaningful once the summary request has ended, which is when the
        // progress bar is gone.
        idleUntil(() -> progress.getVisibility() == View.GONE, 5000);
        return center;
    }

    /** Opens the violations from the personal center, with this violation count shown (null: hidden). */
    private ViolationRecordedActivity openViolations(String expectedCount) {
        // A new activity on each call runs the whole lifecycle again, so the count reflects the
        // server's latest state.
        PersonalCenterActivity center = loaded(Robolectric.buildActivity(PersonalCenterActivity.class).setup().get());
        TextView count = center.findViewById(R.id.center_violate);
        if (expectedCount == null) {
            assertEquals(View.GONE, count.getVisibility());
        } else {
            // Waits up to 3000 ms for the badge text, then asserts so a timeout still fails.
            idleUntil(() -> expectedCount.equals(count.getText().toString()), 3000);
            assertEquals(expectedCount, count.getText().toString());
        }
        click(center, R.id.myInfo_violate);
        ViolationRecordedActivity screen = follow(center, ViolationRecordedActivity.class);
        View loading = screen.findViewById(R.id.violation_progress);
        // Waits until the list request ends before the caller reads the list or the empty view.
        idleUntil(() -> loading.getVisibility() == View.GONE, 5000);
        return screen;
    }

    @Test
    public void listsTheViolationsOfBikesLeftOutsideTheArea() throws Exception {
        login("13800000041");
        ViolationRecordedActivity none = openViolations(null);
        // With no violations, the empty placeholder shows.
        assertEquals(View.VISIBLE, none.findViewById(R.id.violation_empty).getVisibility());

        qualifyForBikes();
        recharge(100);
        // Latitude 30.04 lies outside the area in this setup. The first ride is paid and the
        // second is left unpaid, and both still count as violations.
        assertEquals(200, api().payBikeOrder(params(), rideBike("201", 0, 30.04, 120.0), "").execute().body().getStatus());
        rideBike("201", 0, 30.04, 120.0);
        ViolationRecordedActivity screen = openViolations("2");
        ListView list = screen.findViewById(R.id.violation_list);
        assertEquals(2, list.getAdapter().getCount());
        for (int row = 0; row < 2; row++) {
            String text = String.valueOf(list.getAdapter().getItem(row));
            // Each item has the reason and a 5元 fine, a newline, a yyyy-MM-dd HH:mm time and the
            // order id; for example "运营区域外还车  5元\n2024-01-01 08:00  订单：abc".
            assertTrue(text, text.matches("运营区域外还车  5元\n\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d  订单：\\w+"));
        }
        assertEquals(View.GONE, screen.findViewById(R.id.violation_empty).getVisibility());
    }

    @Test
    public void theOpenCenterShowsTheCountOnceAViolationComes() throws Exception {
        login("13800000042");
        ActivityController<PersonalCenterActivity> controller = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        PersonalCenterActivity center = loaded(controller.get());
        TextView count = center.findViewById(R.id.center_violate);
        assertEquals(View.GONE, count.getVisibility());

        qualifyForBikes();
        rideBike("201", 0, 30.04, 120.0);
        // Only the pause and resume cycle makes the open center fetch the summary again.
        controller.pause().resume();
        idleUntil(() -> count.getVisibility() == View.VISIBLE && "1".equals(count.getText().toString()), 5000);
        assertEquals("1", count.getText().toString());
        // The unit holding the badge becomes visible along with it.
        assertEquals(View.VISIBLE, center.findViewById(R.id.center_unit4).getVisibility());
    }
}
