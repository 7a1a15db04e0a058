/*
 * Reads the red-packet bike's number, id, lock type and position from the launching intent and
 * shows the number. The hot-spot list is fetched as soon as the view is set up, and again on each
 * refresh tap. A good reply rebuilds one text row per hot spot, with its straight-line distance
 * from the bike. Other outcomes only show a toast. Taking the task hands the bike's id, number and
 * lock type on to the scan screen and closes this one.
 */
package com.lorvario.kuaitu.activity;

import android.content.Intent;
import android.location.Location;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.RedBikeHotSpotInfoBean;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Red-packet bike task, reached by scanning or typing a red-packet bike's number: shows the bike
 * and the hot spots to ride it to, each with its distance from the bike. Taking the task opens the
 * task-bike scan (requestCode 8) for this bike.
 */
public class BikeRedTaskActivity extends BaseActivity {
    ImageView redtaskIvReturn;
    Toolbar redtaskToolbar;
    TextView redtaskTvBikenum;
    LinearLayout redtaskLl;
    RelativeLayout activityBikeRedTask;
    LinearLayout progressBar;
    ImageView imageView_refresh;

    /**
     * Set once in initData, which BaseActivity runs before initView, so the number label and the
     * first fetch see these values.
     */
    private String bikeLicense;
    private String bikeId;
    private int lockType;
    private double bikeLatitude;
    private double bikeLongitude;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bike_red_task;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        bikeLicense = intent.getStringExtra("scanedRedBikeLicense");
        bikeId = intent.getStringExtra("bikeId");
        // Stays -1 when the extra is absent, and is passed on unchanged to the scan screen.
        lockType = intent.getIntExtra("lockType", -1);
        // Both coordinates default to 0 when their extras are absent, and showHotSpots measures
        // from whatever values end up here.
        bikeLatitude = intent.getDoubleExtra("redBikeLatitude", 0);
        bikeLongitude = intent.getDoubleExtra("redBikeLongitude", 0);
    }

    @Override
    public void initView() {
        redtaskTvBikenum.setText("单车编号：" + bikeLicense);
        loadHotSpots();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.redtask_ivReturn:
                finish();
                break;
            case R.id.imageView_refresh:
                loadHotSpots();
                break;
            case R.id.red_task_red_help: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webViewTitle", "任务攻略");
                intent.putExtra("webViewUrl", "http://bikeshare.example/h5/app/luckypacket.html");
                startActivity(intent);
                break;
            }
            case R.id.red_task_receive: {
                Intent intent = new Intent(this, ScanBikeQrActivity.class);
                intent.putExtra("bikeId", bikeId);
                intent.putExtra("bikeLicenseDesignated", bikeLicense);
                intent.putExtra("lockType", lockType);
                // The code 8 travels as an ordinary extra: the scan screen is started with
                // startActivity, so no result comes back here.
                intent.putExtra("requestCode", 8);
                startActivity(intent);
                // Closing here means Back from the scan screen does not return to this task page.
                finish();
                break;
            }
        }
    }

    private void loadHotSpots() {
        // Shown before the request; the success, error and failure branches each hide it again
        // first.
        progressBar.setVisibility(View.VISIBLE);
        // Sends only the application's common request parameters; no bike field is added to this
        // request.
        ApiClient.getInstance().getService("https://api.bikeshare.example/")
                .getRedPackageHotspots(((MyApplication) getApplication()).buildRequestParams())
                .enqueue(new Callback<RedBikeHotSpotInfoBean>() {
                    @Override
                    public void onResponse(Call<RedBikeHotSpotInfoBean> call, Response<RedBikeHotSpotInfoBean> response) {
                        progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null) {
                            // A status other than 200, or a 200 with no attachment, shows the
                            // server's message without touching the list, so rows from an earlier
                            // fetch stay.
                            if (response.body().getStatus() == 200 && response.body().getAttachment() != null) {
                                showHotSpots(response.body().getAttachment());
                            } else {
                                ToastUtil.makeText(BikeRedTaskActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ToastUtil.makeText(BikeRedTaskActivity.this, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<RedBikeHotSpotInfoBean> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.makeText(BikeRedTaskActivity.this, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showHotSpots(List<RedBikeHotSpotInfoBean.AttachmentBean> spots) {
        // Clearing first keeps a refresh from stacking a second copy of the rows.
        redtaskLl.removeAllViews();
        for (int i = 0; i < spots.size(); i++) {
            RedBikeHotSpotInfoBean.AttachmentBean spot = spots.get(i);
            float[] distance = new float[1];
            // Writes the distance in metres into distance[0]; for example 1234.6 is rounded below
            // to 1235.
            Location.distanceBetween(bikeLatitude, bikeLongitude, spot.getCenterLatitude(), spot.getCenterLongitude(), distance);
            TextView row = new TextView(this);
            row.setPadding(0, 24, 0, 24);
            // A null or empty business name falls back to a label numbered from 1, so the third
            // unnamed spot gets the number 3.
            row.setText((TextUtils.isEmpty(spot.getBusinessName()) ? "红包热点" + (i + 1) : spot.getBusinessName()) + "  距单车约" + Math.round(distance[0]) + "米");
            redtaskLl.addView(row);
        }
    }
}
