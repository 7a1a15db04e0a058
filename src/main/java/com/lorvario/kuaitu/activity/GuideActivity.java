/*
 * Runs the first-launch guide: a full-screen ViewPager of images from a resource array, with a
 * radio-button dot per page and a button that appears on the last page and opens MainActivity.
 * initData compares the stored version code with the app's current one. On a match it asks the
 * server for festival data and, on a successful reply, opens either FestivalActivity or
 * MainActivity depending on a time window and status, then finishes. It then stores the current
 * version code and fills imageViews, the same list object handed to GuidePagerAdapter in initView.
 * Page changes and dot checks drive each other through two listeners.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.adapter.GuidePagerAdapter;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.FestivalBean;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.AppUpdater;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuideActivity extends BaseActivity {
  private Context context = this;

  private RadioGroup radioGroup;

  private TextView knowButton;

  private GuidePagerAdapter pagerAdapter = null;

  /**
   * Shared with GuidePagerAdapter; the i-th view is shown as the i-th page.
   */
  private List<ImageView> imageViews = new ArrayList();

  private ViewPager viewPager;

  private TypedArray images = null;

  /**
   * One dot per image, indexed like the pager pages, so dots[i] and page i refer to the same
   * position.
   */
  private RadioButton[] dots = null;

  private RelativeLayout progressBar;

  @Override
  public int getLayoutId() {
    return R.layout.activity_guide;
  }

  @Override
  public void initView() {
    // Hides the status bar so the guide images fill the screen.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    knowButton = (TextView) findViewById(R.id.tv_guide_know);
    progressBar = (RelativeLayout) findViewById(R.id.progress_bar);
    knowButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Shows the progress overlay before starting MainActivity; finish() then removes the guide
        // from the back stack.
        progressBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
      }
    });

    radioGroup = (RadioGroup) findViewById(R.id.radioGroup_guide);
    viewPager = (ViewPager) findViewById(R.id.viewPager_guide);

    pagerAdapter = new GuidePagerAdapter(imageViews);
    viewPager.setAdapter(pagerAdapter);
    initDots();

    /**
     * 设置ViewPager页面监听事件
     */
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        // Checking the dot fires the group's OnCheckedChangeListener, which calls setCurrentItem
        // with the same index, the page already shown.
        dots[i].setChecked(true);
        // On the last page, for example page 3 when getCount() is 4, the dots hide and the button
        // slides in with guide_button_in; returning to any earlier page hides the button again.
        if (i == (pagerAdapter.getCount() - 1)) {
          radioGroup.setVisibility(View.GONE);
          knowButton.setAnimation(AnimationUtils.loadAnimation(context, R.anim.guide_button_in));
          knowButton.setVisibility(View.VISIBLE);
        } else {
          radioGroup.setVisibility(View.VISIBLE);
          knowButton.setVisibility(View.GONE);
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
  }

  @Override
  public void initData() {
    //获取VersionCode并保存到本地
    AppUpdater appUpdater = new AppUpdater(context);
    // The guide was already shown for this version: go on through the festival check.
    if (SharedPrefsHelper.getInstance(context).getInt("oldVersionCode") == appUpdater.getVersionCode()) {
      requestFestival();
    }
    // Written on every launch, so a later launch of the same version matches the check above.
    SharedPrefsHelper.getInstance(context).putInt("oldVersionCode", appUpdater.getVersionCode());

    // Each entry of arrImages becomes one page image stretched with FIT_XY.
    images = getResources().obtainTypedArray(R.array.arrImages);

    for (int i = 0; i < images.length(); i++) {
      ImageView imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);

      Drawable drawable = images.getDrawable(i);
      imageView.setImageDrawable(drawable);

      //添加到数据源
      imageViews.add(imageView);
    }
  }

  private void initDots() {
    // Sized from the image array, giving one dot per page; dots[0] below needs at least one image.
    dots = new RadioButton[images.length()];
    for (int i = 0; i < images.length(); i++) {
      RadioButton button = new RadioButton(context);
      button.setButtonDrawable(R.drawable.dots);
      button.setPadding(15, 0, 15, 0);

      // RadioGroup gives each added child without an id a generated one, which the change listener
      // matches against checkedId to find the index.
      radioGroup.addView(button);
      dots[i] = button;
    }

    dots[0].setChecked(true);

    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Linear scan for the dot whose id was checked; its index is the page to show.
        for (int i = 0; i < dots.length; i++) {
          if (dots[i].getId() == checkedId) {
            viewPager.setCurrentItem(i);
          }
        }
      }
    });
  }

  /**
   * 请求节日活动数据
   */
  private void requestFestival() {
    // Parameters come from the application's buildRequestParams; on Android, Retrofit delivers the
    // callback on the main thread, so it can start activities directly.
    ApiClient.getInstance().getService("https://u.rental.example/").openRedPacket(((MyApplication) getApplication()).buildRequestParams())
        .enqueue(new Callback<FestivalBean>() {
          @Override
          public void onResponse(Call<FestivalBean> call, Response<FestivalBean> response) {
            if (response.isSuccessful() && response.body() != null) {
              Date date = new Date();
              // The festival screen opens only when now lies within [start, end] inclusive, in
              // milliseconds like Date.getTime(), and the status is 1; for example start 1000, end
              // 2000, now 1500 and status 1 open FestivalActivity.
              if (date.getTime() >= response.body().getStart() && date.getTime() <= response.body().getEnd()
                  && response.body().getStauts() == 1) {
                Intent intent = new Intent(context, FestivalActivity.class);
                startActivity(intent);
              } else {
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);

              }
              // Either way the guide closes once a usable reply arrives; on an error reply or a
              // network failure it stays open and shows only a toast.
              finish();
            } else {
              ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
            }
          }

          @Override
          public void onFailure(Call<FestivalBean> call, Throwable t) {
            ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            Log.i("netError", "Guide-001" + t.toString());
          }
        });
  }
}
