/*
 * Lists parks and their cars, fetched from the server, in an expandable list and returns the
 * chosen car to the calling activity. initView starts loadCarList, which shows a loading overlay
 * and requests all parks asynchronously. It turns each park into a group map and that park's cars
 * into child maps, both keyed by the same group name. setupListView then attaches the adapter and
 * expands every group. On a child tap it copies the car and park values into a result Intent with
 * code 3 and finishes. An empty park list shows an empty view, and a non-200 status or a network
 * failure shows a toast.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.adapter.CarListExpandableAdapter;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.CarListBean;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarListActivity extends BaseActivity {

    private CarListExpandableAdapter adapter;
    /**
     * One map per park, in server order. It stays null until a successful, non-empty response has
     * been processed.
     */
    private List<Map<String, String>> groups;
    /**
     * Each key is "group" plus the park's index, the same string stored under groupName in groups,
     * so a group and its cars share one key.
     */
    private Map<String, List<Map<String, String>>> childrenByGroup;

    @BindView(R.id.expandableListView_carList)
    ExpandableListView expandableListViewCarList;
    @BindView(R.id.iv_return_list)
    ImageView ivReturnList;
    @BindView(R.id.progressBar_car_list)
    AutoRelativeLayout progressBar_car_list;
    @BindView(R.id.lin_empty)
    AutoRelativeLayout lin_empty;
    /**
     * Kept as a field so the Retrofit callbacks can pass the activity to ToastUtil.
     */
    private Context context = this;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_list;
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
    }

    @Override
    public void initView() {
        super.initView();
        // The request starts before the back listener is set. Because the call is asynchronous,
        // the list fills in only after initView has returned.
        loadCarList();
        ivReturnList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarListActivity.this.finish();
            }
        });
    }

    private void loadCarList() {
        progressBar_car_list.setVisibility(View.VISIBLE);
        // Request parameters come from the application object. The response is delivered through
        // the callback below, not returned here.
        Call<CarListBean> call = ApiClient.getInstance().getService("https://api.carrental.example/").getAllParks(((MyApplication) getApplication()).buildRequestParams());
        call.enqueue(new Callback<CarListBean>() {
            @Override
            public void onResponse(Call<CarListBean> call, Response<CarListBean> response) {
                // If the HTTP call fails or the body is null, none of the branches below run, so
                // neither the overlay nor a message is changed.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        List<CarListBean.AttachmentBean.ParksBean> list = response.body().getAttachment().getParks();
                        // An empty park list skips list setup entirely and shows lin_empty
                        // instead.
                        if (list.size() != 0) {
                            groups = new ArrayList<>();
                            childrenByGroup = new HashMap<>();
                            for (int i = 0; i < list.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                // The group name is built from the index, so park 0 becomes
                                // "group0", park 1 "group1", and so on, matching the
                                // childrenByGroup key written after the inner loop.
                                map.put("groupName", "group" + i);
                                map.put("locationName", list.get(i).getLocationName());
                                map.put("areaName", list.get(i).getAreaName());
                                // For an integer distance of 12345, the first division truncates
                                // to 1234 and the float division gives 12.34, so "12.34" followed
                                // by the unit suffix is stored as text.
                                map.put("distance", list.get(i).getDistance() / 10 / 100.0F + "公里");
                                groups.add(map);
                                // Child values keep the bean's own types
                                List cars = new ArrayList<>();
                                for (int j = 0; j < list.get(i).getCarModelList().size(); j++) {
                                    Map car = new HashMap<>();
                                    car.put("carId", list.get(i).getCarModelList().get(j).getId());
                                    car.put("parkId", list.get(i).getCarModelList().get(j).getParkId());
                                    car.put("carPicture", list.get(i).getCarModelList().get(j).getPicture());
                                    car.put("carLatitude", list.get(i).getCarModelList().get(j).getLatitude());
                                    car.put("carLongitude", list.get(i).getCarModelList().get(j).getLongitude());
                                    car.put("carBrand", list.get(i).getCarModelList().get(j).getBrand());
                                    car.put("seats", list.get(i).getCarModelList().get(j).getSeat());
                                    car.put("carModel", list.get(i).getCarModelList().get(j).getModel());
                                    car.put("parkName", list.get(i).getCarModelList().get(j).getParkName());
                                    car.put("carLicense", list.get(i).getCarModelList().get(j).getLicenseTag());
                                    car.put("carDuration", list.get(i).getCarModelList().get(j).getMileage());
                                    car.put("dayPrice", list.get(i).getCarModelList().get(j).getValuationRuleModel().getWeekDayPrice());
                                    car.put("nightPrice", list.get(i).getCarModelList().get(j).getValuationRuleModel().getWeekNightPrice());
                                    car.put("passengerRisk", list.get(i).getCarModelList().get(j).getCompanyByRisk());
                                    car.put("sdew", list.get(i).getCarModelList().get(j).getAbatement());
                                    cars.add(car);
                                }
                                // Each park's car list is stored even when it is empty, so every
                                // group has an entry.
                                childrenByGroup.put("group" + i, cars);
                            }
                            // The adapter is built only after all parks are converted, and the
                            // overlay is hidden once the list is in place.
                            setupListView();
                            progressBar_car_list.setVisibility(View.GONE);
                        } else {
                            progressBar_car_list.setVisibility(View.GONE);
                            lin_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-200 status shows the server's own message text.
                        progressBar_car_list.setVisibility(View.GONE);
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CarListBean> call, Throwable t) {
                // On a transport failure the overlay is hidden and a generic bad-network string
                // resource is shown.
                progressBar_car_list.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupListView() {
        // The view is looked up again here even though Butter Knife has already bound this field
        // to the same id.
        expandableListViewCarList = (ExpandableListView) findViewById(R.id.expandableListView_carList);
        adapter = new CarListExpandableAdapter(getApplicationContext(), groups, childrenByGroup);
        expandableListViewCarList.setAdapter(adapter);

        // Every group is expanded up front, so all cars are visible without tapping a park.
        for (int i = 0; i < groups.size(); i++) {
            expandableListViewCarList.expandGroup(i);
        }

        // A null indicator removes the expand or collapse arrow next to each group.
        expandableListViewCarList.setGroupIndicator(null);

        expandableListViewCarList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The casts rely on the adapter returning entries from the groups and
                // childrenByGroup passed to its constructor.
                Map car = (Map) adapter.getChild(groupPosition, childPosition);
                Map park = (Map) adapter.getGroup(groupPosition);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("carBrand", car.get("carBrand") + "");
                bundle.putString("carModel", car.get("carModel") + "");
                bundle.putString("carLicense", car.get("carLicense") + "");
                // Values are turned into text before parsing. A null value becomes "null", which
                // parseInt or parseDouble rejects with a NumberFormatException, so every numeric
                // field must be present and numeric.
                bundle.putInt("carDuration", Integer.parseInt(car.get("carDuration") + ""));
                bundle.putString("carId", car.get("carId") + "");
                bundle.putString("parkId", car.get("parkId") + "");
                bundle.putString("picture", car.get("carPicture") + "");
                bundle.putDouble("longitude", Double.parseDouble(car.get("carLongitude") + ""));
                bundle.putDouble("latitude", Double.parseDouble(car.get("carLatitude") + ""));
                bundle.putString("areaName", park.get("areaName") + "");
                bundle.putString("parkName", car.get("parkName") + "");
                bundle.putString("locationName", park.get("locationName") + "");
                bundle.putInt("seats", Integer.parseInt(car.get("seats") + ""));
                String seatsText = car.get("seats") + "";
                bundle.putString("dayPrice", car.get("dayPrice") + "");
                bundle.putString("nightPrice", car.get("nightPrice") + "");
                bundle.putDouble("passengerRisk", Double.parseDouble(car.get("passengerRisk") + ""));
                bundle.putDouble("sdew", Double.parseDouble(car.get("sdew") + ""));
                intent.putExtras(bundle);
                // The caller receives result code 3 with the car's and park's details in the
                // extras, and this activity closes right after.
                CarListActivity.this.setResult(3, intent);
                CarListActivity.this.finish();
                // Returning false reports the click as not handled by this listener.
                return false;
            }
        });
    }
}
