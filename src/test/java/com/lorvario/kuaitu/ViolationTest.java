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

public class ViolationTest extends AppTestBase {

    /** Opens the violations from the personal center once it has loaded the account summary. */
    private ViolationRecordedActivity openViolations(String expectedCount) {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        View progress = center.findViewById(R.id.progress_bar_myInfo);
        idleUntil(() -> progress.getVisibility() == View.GONE, 5000);
        TextView count = center.findViewById(R.id.center_violate);
        if (expectedCount == null) {
            assertEquals(View.GONE, count.getVisibility());
        } else {
            idleUntil(() -> expectedCount.equals(count.getText().toString()), 3000);
            assertEquals(expectedCount, count.getText().toString());
        }
        click(center, R.id.myInfo_violate);
        ViolationRecordedActivity screen = follow(center, ViolationRecordedActivity.class);
        View loading = screen.findViewById(R.id.violation_progress);
        idleUntil(() -> loading.getVisibility() == View.GONE, 5000);
        return screen;
    }

    @Test
    public void listsTheViolationOfABikeLeftOutsideTheArea() throws Exception {
        login("13800000041");
        ViolationRecordedActivity none = openViolations(null);
        assertEquals(View.VISIBLE, none.findViewById(R.id.violation_empty).getVisibility());

        qualifyForBikes();
        rideBike("201", 0, 30.04, 120.0);
        ViolationRecordedActivity screen = openViolations("1");
        ListView list = screen.findViewById(R.id.violation_list);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).contains("运营区域外还车"));
        assertEquals(View.GONE, screen.findViewById(R.id.violation_empty).getVisibility());
    }
}
