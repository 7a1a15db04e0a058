/*
 * Robolectric tests of what the launcher leads to. On a first launch the guide pager keeps its
 * enter button hidden until the last page, and the button then starts MainActivity. The next
 * launch finishes itself and goes straight to MainActivity, so the guide shows once. With a
 * festival running from an hour ago to an hour from now, a repeat launch shows FestivalActivity
 * first, and tapping it opens the map.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvario.kuaitu.activity.FestivalActivity;
import com.lorvario.kuaitu.activity.GuideActivity;
import com.lorvario.kuaitu.activity.MainActivity;

import org.junit.Test;

public class LauncherTest extends AppTestBase {

    @Test
    public void guidePagesEndWithTheEnterButtonAndAreShownOnce() throws Exception {
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = guide.findViewById(R.id.viewPager_guide);
        View enter = guide.findViewById(R.id.tv_guide_know);
        assertTrue(pager.getAdapter().getCount() >= 2);
        assertEquals(View.GONE, enter.getVisibility());

        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        started(guide, MainActivity.class);

        Activity again = launch();
        // A repeat launch finishes itself rather than showing the guide; idling until it is
        // finishing waits for that decision.
        idleUntil(again::isFinishing, 5000);
        started(again, MainActivity.class);
    }

    @Test
    public void aRunningFestivalIsShownBeforeTheMap() throws Exception {
        // A first launch is made and dropped, so the launch below is a repeat one, as in the guide
        // test.
        launch();
        // The festival window spans one hour (3600000 ms) on each side of the current time, so it
        // is running at the next launch.
        server.setFestival(System.currentTimeMillis() - 3600000, System.currentTimeMillis() + 3600000);
        Activity again = launch();
        idleUntil(again::isFinishing, 5000);
        Activity screen = follow(again, FestivalActivity.class);
        click(screen, R.id.activity_festival);
        started(screen, MainActivity.class);
    }
}
