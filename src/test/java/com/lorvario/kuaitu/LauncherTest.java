package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvario.kuaitu.activity.FestivalActivity;
import com.lorvario.kuaitu.activity.GuideActivity;
import com.lorvario.kuaitu.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LauncherTest extends AppTestBase {

  /** Starts the manifest's launcher the way Android does. */
  static Activity launch() throws Exception {
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
    idleUntil(() -> false, 0);
    return activity;
  }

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
    assertEquals(MainActivity.class.getName(),
        shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

    Activity again = launch();
    idleUntil(again::isFinishing, 5000);
    assertEquals(MainActivity.class.getName(),
        shadowOf(again).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aRunningFestivalIsShownBeforeTheMap() throws Exception {
    launch();
    server.setFestival(System.currentTimeMillis() - 3600000, System.currentTimeMillis() + 3600000);
    Activity again = launch();
    idleUntil(again::isFinishing, 5000);
    Intent festival = shadowOf(again).getNextStartedActivity();
    assertEquals(FestivalActivity.class.getName(), festival.getComponent().getClassName());

    Activity screen = Robolectric.buildActivity(FestivalActivity.class, festival).setup().get();
    click(screen, R.id.activity_festival);
    assertEquals(MainActivity.class.getName(),
        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }
}
