/*
 * Shows a help carousel, opened with a dialog-style animation, whose pages depend on the trip mode
 * held by the application. onCreate binds views, pushes the activity onto ActivityStack and calls
 * loadContent. loadContent fills three parallel lists of images, titles and body texts: four pages
 * for mode 2 or -1, three for mode 1. It also builds one dot per image. The banner gets those
 * images with its own indicator hidden and auto-turning stopped, and its page listener moves the
 * highlighted dot and swaps title and text by page index. Buttons open the login screen or close
 * the help.
 */
package com.lorvario.kuaitu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ActivityStack;
import com.lorvario.kuaitu.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends Activity {
    private ConvenientBanner banner;
    private Context context = this;
    private Activity activity = this;
    /**
     * Image resource ids, one per page; titles and contents hold the same number of entries, so
     * one index serves all three lists.
     */
    private List<Integer> imageIds = new ArrayList<>();
    private LinearLayout dotsLayout;
    /**
     * Trip mode read from the application; 1, 2 and -1 select the page sets in loadContent.
     */
    private int mode;

    @BindView(R.id.ad_content)
    TextView adContent;
    private List<String> titles;
    private TextView titleView;
    private List<String> contents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //为Activity设置自定义动画
        getWindow().getAttributes().windowAnimations = R.style.DialogActivityShowAnimation;
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        // Touching outside the window does not close it; only the cancel button or Back does.
        setFinishOnTouchOutside(false);

        ActivityStack.getInstance().push(activity);
        findViews();
        // findViews must run first, because loadContent uses banner, dotsLayout and titleView.
        loadContent();
    }

    private void loadContent() {
        /*
        1. 获取当前模式
        2. 根据模式获取相应的轮播图片和标题
         */
        mode = ((MyApplication) getApplication()).getTripMode();

        // Mode -1 shares mode 2's four pages.
        if (mode == 2 || mode == -1) {
            imageIds = new ArrayList<>();
            imageIds.add(R.drawable.help_open);
            imageIds.add(R.drawable.help_close);
            imageIds.add(R.drawable.help_return);
            imageIds.add(R.drawable.help_staff);
            titles = new ArrayList<>();
            titles.add("如何开锁");
            titles.add("如何锁车");
            titles.add("如何还车");
            titles.add("客户服务");
            contents = new ArrayList<>();
            contents.add("在速行单车的车身、车锁都有二维码，用手机扫码车锁会自动打开，订单开始计费。");
            contents.add("用车后需手动合上锁环，听到“滴”一声则锁车成功。");
            contents.add("锁上车锁后，点击还车按钮即可结束计费。");
            contents.add("寻找客服帮助或发现故障车，请点击右下角客户服务图标。");
            // initDots runs after imageIds is replaced, so the dot count matches the page count.
            initDots();
        } else if (mode == 1) {
            imageIds = new ArrayList<>();
            imageIds.add(R.drawable.help_order);
            imageIds.add(R.drawable.help_open_car);
            imageIds.add(R.drawable.help_return_car);
            titles = new ArrayList<>();
            titles.add("如何预约");
            titles.add("如何开门");
            titles.add("如何还车");
            contents = new ArrayList<>();
            contents.add("在地图上点击您要使用的车辆即可预约，预约车辆为您保留15分钟。");
            contents.add("点击开门按钮则汽车车锁打开，订单开始计费。");
            contents.add("汽车使用完成后，需将车辆停在网点内还车，然后点击还不按钮即可结束计费。");
            initDots();
        }



        // For a mode other than 1, 2 or -1, imageIds stays the empty list from the field
        // initialiser and no dots are built.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, imageIds)
                .setPointViewVisible(false)
                .stopTurning();

        // Only modes 2 and 1 set the first title and text here; with mode -1 they are filled only
        // when the listener below reports a page.
        if (mode == 2) {
            titleView.setText(titles.get(0));
            adContent.setText(contents.get(0));
        } else if (mode == 1) {
            titleView.setText(titles.get(0));
            adContent.setText(contents.get(0));
        }


        // 监听Banner页面变化和标题设置
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //更新指示点的选中状态
                for (int j = 0; j < dotsLayout.getChildCount(); j++) {
                    dotsLayout.getChildAt(j).setBackgroundResource(R.drawable.dot_unchoose);
                    // The index is reduced modulo the page count before comparing, so i = 5 with
                    // four images highlights dot 1; titles and contents are read with i unreduced.
                    if (j == i % imageIds.size()) {//选中点
                        dotsLayout.getChildAt(j).setBackgroundResource(R.drawable.dot_choose);
                    }
                }
                titleView.setText(titles.get(i));
                adContent.setText(contents.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }




    private void findViews() {
        banner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        dotsLayout = (LinearLayout) findViewById(R.id.llPoints);
        titleView = (TextView) findViewById(R.id.ad_title);
    }

    /**
     * Each dot is a 6dp square with a 10dp left margin; converting dp to px keeps the dots the
     * same physical size across screen densities.
     */
    private void initDots() {
        for (int i = 0; i < imageIds.size(); i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.dot_unchoose);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 6));
            params.leftMargin = DensityUtil.dp2px(context, 10);
            view.setLayoutParams(params);
            dotsLayout.addView(view);


        }
        // Starts with the first dot highlighted to match the banner's first page; this needs at
        // least one image.
        dotsLayout.getChildAt(0).setBackgroundResource(R.drawable.dot_choose);
    }

    @OnClick({R.id.help_login, R.id.banner_cancel})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.help_login:
                // The help screen is not finished here, so it stays open beneath the login screen.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;

            case R.id.banner_cancel:
                finish();
                break;

            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back only finishes this activity.
        finish();
    }

    /**
     * Holder the banner uses per page: createView makes one ImageView, and UpdateUI sets that
     * page's drawable id into it.
     */
    public class BannerImageHolder implements Holder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            //数据绑定
            imageView.setImageResource(data);
        }
    }


}
