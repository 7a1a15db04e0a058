/*
 * Switches the home map to car mode and checks how parks and their cars are shown, both on the map
 * and in the car list screen. The phone sits at (30.0, 120.005), a little east of the first park,
 * so each detail panel shows a distance that the test recomputes with the same formatting. The
 * list screen hands the chosen car back as an activity result, which the test passes to the home
 * screen by hand.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lorvario.kuaitu.activity.CarListActivity;
import com.lorvario.kuaitu.activity.MainActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CarParksTest extends AppTestBase {

    @Test
    public void parksBecomeMarkersAndTappingOneShowsItsCars() throws Exception {
        setLocation(30.0, 120.005);
        MainActivity main = carMode(homeFromLauncher());
        List<String> names = new ArrayList<>();
        // In car mode each of these markers carries a map whose parkName is read in the list's
        // order.
        for (Marker m : overlays().bikeMarkers) {
            names.add((String) ((Map<?, ?>) m.getObject()).get("parkName"));
        }
        assertEquals("[中心广场停车场, 火车站停车场, 科技园停车场, 体育馆停车场]", names.toString());

        tapMapAt(main.findViewById(R.id.map_mainActivity), new LatLng(30.0, 120.0));
        TextView distance = main.findViewById(R.id.tv_distance_park);
        idleUntil(() -> distance.getText().length() > 0, 5000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_park_detail).getVisibility());
        assertEquals("中心广场停车场", text(main, R.id.tv_address_park));
        // From (30.0, 120.005) to the park at (30.0, 120.0) is about 480 metres, which formats as
        // 0.48 followed by the unit.
        assertEquals(kilometres(new LatLng(30.0, 120.005), new LatLng(30.0, 120.0)), distance.getText().toString());
        ViewPager pager = main.findViewById(R.id.viewPager_parkDetail);
        assertEquals(2, pager.getAdapter().getCount());
        View first = pager.getChildAt(0);
        assertEquals("示例E1", text(first, R.id.tv_vp_car_brand));
        assertEquals("250公里", text(first, R.id.tv_vp_car_battery));
        assertEquals("5座", text(first, R.id.tv_vp_car_seats));
        assertEquals("0.3 元", text(first, R.id.tv_vp_day_price));
        // There is one indicator per car page, matching the pager's two cars.
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.radioGroup_viewPager)).getChildCount());
    }

    @Test
    public void theCarListShowsParksWithCarsAndTheChosenCarOpensOnTheMap() throws Exception {
        setLocation(30.0, 120.005);
        MainActivity main = carMode(homeFromLauncher());
        click(main, R.id.imageView_list);
        Intent listIntent = started(main, CarListActivity.class);
        CarListActivity list = Robolectric.buildActivity(CarListActivity.class, listIntent).setup().get();
        ExpandableListView parks = list.findViewById(R.id.expandableListView_carList);
        idleUntil(() -> parks.getExpandableListAdapter() != null, 5000);
        // Two groups are listed, fewer than the four park markers on the map, and group 1 is the
        // second of them.
        assertEquals(2, parks.getExpandableListAdapter().getGroupCount());
        View group = parks.getExpandableListAdapter().getGroupView(1, true, null, parks);
        assertEquals("火车站停车场", text(group, R.id.tx_list_group_locationName));

        // The flat position counts group and child rows together. Scrolling to it brings the row
        // into view, and subtracting the first visible position turns it into an index among the
        // child views, which cover only the rows laid out.
        int car = parks.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        parks.setSelection(car);
        idleUntil(() -> text(parks.getChildAt(car - parks.getFirstVisiblePosition()), R.id.tx_list_child_carPosition)
                .length() > 0, 5000);
        View row = parks.getChildAt(car - parks.getFirstVisiblePosition());
        assertEquals("30.010000, 120.010000", text(row, R.id.tx_list_child_carPosition));
        assertEquals("浙A00003", text(row, R.id.tx_car_list_plate));
        parks.performItemClick(row, car, 0);
        // The list finishes with result code 3, and the test hands that result to the home screen
        // itself with receiveResult.
        assertEquals(3, shadowOf(list).getResultCode());
        shadowOf(main).receiveResult(listIntent, 3, shadowOf(list).getResultIntent());
        TextView distance = main.findViewById(R.id.tv_distance_park);
        idleUntil(() -> distance.getText().length() > 0, 5000);
        assertEquals("站前区", text(main, R.id.tv_address_park));
        assertEquals("示例E3", text(((ViewGroup) main.findViewById(R.id.viewPager_parkDetail)).getChildAt(0), R.id.tv_vp_car_brand));
        // The distance is now to the car's own position (30.01, 120.01), not to a park. That is
        // roughly 1.1 km north and 0.48 km east, or about 1.21 km.
        assertEquals(kilometres(new LatLng(30.0, 120.005), new LatLng(30.01, 120.01)), distance.getText().toString());
    }

    private static String kilometres(LatLng from, LatLng to) {
        // Divides metres by 1000 and formats to two decimals before the suffix, so 482 m becomes
        // 0.48 followed by the unit.
        return new DecimalFormat("0.00").format(AMapUtils.calculateLineDistance(from, to) / 1000.0) + "千米";
    }
}
