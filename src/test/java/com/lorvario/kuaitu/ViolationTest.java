package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.activity.ViolationRecordedActivity;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.api.KuaituApi;
import com.lorvario.kuaitu.utils.MyApplication;

import java.util.Map;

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
    Intent next = shadowOf(center).getNextStartedActivity();
    ViolationRecordedActivity screen = Robolectric.buildActivity(ViolationRecordedActivity.class, next).setup().get();
    View loading = screen.findViewById(R.id.violation_progress);
    idleUntil(() -> loading.getVisibility() == View.GONE, 5000);
    return screen;
  }

  /** Rides bike 201 and leaves it outside the bike area, through the calls the bike screens make. */
  private void rideAndLeaveTheBikeOutside(MyApplication app) throws Exception {
    KuaituApi api = ApiClient.getInstance().getService("https://api.bikeshare.example/");
    assertEquals(200, api.submitIdentityExamination(app.buildRequestParams(), "张三", "110101199003070011").execute().body().getStatus());
    api.payBail(app.buildRequestParams(), "299", "1", "2").execute();
    assertTrue(server.markPaid(server.lastTradeNo()));
    String orderId = api.scanUnlock(app.buildRequestParams(), "201", "1").execute().body().getAttachment().getOrderModel().getId();
    Map<String, String> outside = app.buildRequestParams();
    outside.put("latitude", "30.04");
    outside.put("longitude", "120.0");
    assertEquals(200, api.returnBike(outside, orderId, "201", "1", "90", "").execute().body().getStatus());
  }

  @Test
  public void listsTheViolationOfABikeLeftOutsideTheArea() throws Exception {
    MyApplication app = (MyApplication) login("13800000041").getApplication();
    ViolationRecordedActivity none = openViolations(null);
    assertEquals(View.VISIBLE, none.findViewById(R.id.violation_empty).getVisibility());

    rideAndLeaveTheBikeOutside(app);
    ViolationRecordedActivity screen = openViolations("1");
    ListView list = screen.findViewById(R.id.violation_list);
    assertEquals(1, list.getAdapter().getCount());
    assertTrue(String.valueOf(list.getAdapter().getItem(0)).contains("运营区域外还车"));
    assertEquals(View.GONE, screen.findViewById(R.id.violation_empty).getVisibility());
  }
}
