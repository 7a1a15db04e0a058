/*
 * Feeds an ExpandableListView with two levels: each group is a string map describing a location
 * (locationName, areaName, distance), and its cars are the list stored in children under that
 * group's "groupName" value. Every child count and lookup goes through that key, so the two
 * collections must agree. Group and child rows are inflated fresh on each call and sized with
 * AutoUtils. Child rows also start an image load and an address lookup from the car's coordinates.
 */
package com.lorvario.kuaitu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.location.AddressTextUpdater;
import com.lorvario.kuaitu.utils.ImageLoader;
import com.lorvario.kuaitu.utils.MyApplication;

import java.util.List;
import java.util.Map;

public class CarListExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<Map<String, String>> groups = null; //一级列表项 group
    private Map<String, List<Map<String, String>>> children = null; //二级列表项 child
    private LayoutInflater inflater = null;

    public CarListExpandableAdapter(Context context,
                                    List<Map<String, String>> groups,
                                    Map<String, List<Map<String, String>>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group map needs a "groupName" whose value is a key in children; otherwise
        // children.get returns null and size() throws NullPointerException.
        String key = groups.get(groupPosition).get("groupName");
        return children.get(key).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String key = groups.get(groupPosition).get("groupName");
        return children.get(key).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, and hasStableIds is false, so they are not kept across data
        // changes; child ids start again from 0 in every group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated every time, so no state from a recycled
        // row carries over.
        convertView = inflater.inflate(R.layout.item_carlist_group, parent, false);
        com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        TextView tx_list_group_locationName = (TextView) convertView.findViewById(R.id.tx_list_group_locationName);
        TextView tx_list_group_areaName = (TextView) convertView.findViewById(R.id.tx_list_group_areaName);
        TextView tx_list_group_distance = (TextView) convertView.findViewById(R.id.tx_list_group_distance);
        ImageView tx_list_group_arrow = (ImageView)convertView.findViewById(R.id.tx_list_group_arrow);
        tx_list_group_locationName.setText(groups.get(groupPosition).get("locationName"));
        tx_list_group_areaName.setText(groups.get(groupPosition).get("areaName"));
        tx_list_group_distance.setText(groups.get(groupPosition).get("distance"));
        // The arrow follows the expanded state the list passes in: the up icon when the group is
        // open, the down icon when it is closed.
        if (isExpanded){
            tx_list_group_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_details_up));
        }else{
            tx_list_group_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_details_down));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.item_carlist_child, parent, false);
        com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        ImageView iv_car_list_car = (ImageView) convertView.findViewById(R.id.iv_car_list_car);
        TextView tx_list_child_carPosition = (TextView) convertView.findViewById(R.id.tx_list_child_carPosition);
        TextView tx_car_list_brand = (TextView) convertView.findViewById(R.id.tx_car_list_brand);
        TextView tx_car_list_plate = (TextView) convertView.findViewById(R.id.tx_car_list_plate);
        TextView tx_car_list_duration = (TextView) convertView.findViewById(R.id.tx_car_list_duration);
        TextView tx_car_list_day = (TextView) convertView.findViewById(R.id.tx_car_list_day);
        TextView tx_car_list_night = (TextView) convertView.findViewById(R.id.tx_car_list_night);

        // This is the same group-to-children lookup as getChildrenCount, so the same key rule
        // applies here.
        final String key = groups.get(groupPosition).get("groupName");
        Map<String, ?> map = children.get(key).get(childPosition);

        // The picture path is appended to the base URL from MyApplication; the application context
        // must be a MyApplication or the cast throws ClassCastException.
        ImageLoader.getInstance().loadImageRounded(context,((MyApplication)context.getApplicationContext()).getImageUrl()+map.get("carPicture"),iv_car_list_car);

        AddressTextUpdater addressUpdater = new AddressTextUpdater();
        // The position text is emptied before the lookup, and the TextView itself is handed to
        // lookupAddress to be filled with the address for these coordinates.
        tx_list_child_carPosition.setText("");
        // Coordinates are read through +"" and Double.parseDouble, so a missing key becomes "null"
        // and throws NumberFormatException.
        addressUpdater.lookupAddress(context, Double.parseDouble(map.get("carLatitude")+""), Double.parseDouble(map.get("carLongitude")+""), tx_list_child_carPosition);

        tx_car_list_brand.setText(map.get("carBrand")+"");
        tx_car_list_plate.setText(map.get("carLicense")+"");
        // carDuration is shown as it is with the kilometre suffix, e.g. "120" becomes "120公里".
        tx_car_list_duration.setText(map.get("carDuration")+"公里");
        // Prices are stored in hundredths: a dayPrice of "1500" parses to 1500.0 and shows as
        // "15.0"; nightPrice below works the same way.
        tx_car_list_day.setText(Double.parseDouble(map.get("dayPrice")+"")/100+"");
        tx_car_list_night.setText(Double.parseDouble(map.get("nightPrice")+"")/100+"");

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
