/*
 * Pop-up ad banner that grows out of a screen point given by the launching Intent and shrinks back
 * to it when closed. initData reads the image, URL and title lists and the launch point, and works
 * out the offset between that point and the screen centre. It builds an entry animation that
 * starts at once and an exit animation held for the close button. The banner pages through the
 * images, keeps a row of dots in step with the selected page, and opens WebViewActivity for a
 * tapped page. When the exit animation ends, it posts AnimalEvent(true) on EventBus and finishes.
 */
package com.lorvario.kuaitu.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.bean.AnimalEvent;
import com.lorvario.kuaitu.utils.ActivityStack;
import com.lorvario.kuaitu.utils.DensityUtil;
import com.lorvario.kuaitu.utils.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdPopActivity extends Activity {

    private Context context = this;
    private Activity activity = this;
    private Animation animation = null;
    private AnimatorSet enterAnimatorSet;
    private AnimatorSet exitAnimatorSet;
    private ConvenientBanner convenientBanner;
    private LinearLayout pointsLayout;
    private ImageView bannerCancel;
    private List<String> imageList;
    private List<String> urlList;
    private List<String> titleList;
    /**
     * Launch point from the Intent extras after DensityUtil.px2dp. The entry animation starts at
     * this point and the exit animation ends at it.
     */
    private float startX ;
    private float startY;
    private FrameLayout bannerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_pop);
        // Only the close button uses ButterKnife, through its @OnClick; initViews looks up the
        // other views with findViewById.
        ButterKnife.bind(this);
        // Touches outside the window are ignored instead of finishing the activity.
        setFinishOnTouchOutside(false);
        ActivityStack.getInstance().push(activity);
        initViews();
        initData();
    }

    private void initViews() {

        bannerCancel = (ImageView) findViewById(R.id.banner_cancel);
        convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        pointsLayout = (LinearLayout) findViewById(R.id.llPoints);
        bannerLayout = (FrameLayout) findViewById(R.id.activity_dialog_banner);
    }

    private void initData() {

        Intent intent = getIntent();
        // The three lists are used index by index. A page position picks the image, and on tap the
        // same position picks the title and URL, so all three must be in the same order.
        imageList = intent.getStringArrayListExtra("imageList");
        urlList = intent.getStringArrayListExtra("urlList");
        titleList = intent.getStringArrayListExtra("titleList");
        // Missing location extras default to 0.
        startX = DensityUtil.px2dp(context,intent.getIntExtra("xLocation",0));
        startY = DensityUtil.px2dp(context,intent.getIntExtra("yLocation",0));

        //处理自行通知栏高度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int resourceId = getResources().getIdentifier("status_bar_height","dimen", "android");
        // Stays -1 when the platform dimen is not found, which makes the height below one pixel
        // larger instead of smaller.
        int statusBarHeight = -1;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        float appWidth = DensityUtil.px2dp(context, dm.widthPixels);
        float appHeight = DensityUtil.px2dp(context, dm.heightPixels-statusBarHeight);
        // Simplifies to startX - appWidth/2, the launch point's horizontal distance from the
        // centre. With appWidth 360 and startX 300 it is 120, so the banner starts 120 units right
        // of where it rests.
        float moveX = appWidth/2 - (appWidth - startX);
        float moveY = appHeight/2 - startY;
        float moveXPx = DensityUtil.dp2px(context,moveX);
        // Negated so the sign matches view translation, where positive is downward. With appHeight
        // 600 and startY 100, moveY is 200 and the start offset is -200, which is above the
        // centre.
        float moveYPx = -DensityUtil.dp2px(context,moveY);


        // The entry scales, fades and slides the banner from the launch point to its resting place
        // over 800 ms at constant speed.
        ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(bannerLayout, "scaleX", 0f, 1f);
        ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(bannerLayout, "scaleY", 0f, 1f);
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(bannerLayout, "alpha", 0f, 1f);
        ObjectAnimator translateXIN = ObjectAnimator.ofFloat(bannerLayout, "translationX", moveXPx, 0f);
        ObjectAnimator translateYIN = ObjectAnimator.ofFloat(bannerLayout, "translationY", moveYPx, 0f);
        enterAnimatorSet = new AnimatorSet();
        enterAnimatorSet.setDuration(800);
        enterAnimatorSet.setInterpolator(new LinearInterpolator());
        enterAnimatorSet.playTogether(scaleXIn,scaleYIn,alphaIn,translateXIN,translateYIN);

        // Builds one dot per image, and onPageSelected later recolors these dots by index.
        initDots();
        // Each page is an image URL shown by a BannerViewHolder. The banner's own indicator is
        // hidden because pointsLayout draws the dots.
        convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            public BannerViewHolder createHolder() {
                return new BannerViewHolder();
            }
        }, imageList)
                .setPointViewVisible(false)
                .stopTurning();

            convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {

                    // Opens the tapped page's link with its title, then finishes this pop-up
                    // directly without playing the exit animation.
                    Intent intent = new Intent(context,WebViewActivity.class);
                    intent.putExtra("webViewTitle",titleList.get(position));
                    intent.putExtra("webViewUrl",urlList.get(position));
                    startActivity(intent);
                    finish();

            }
        });
        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int position) {
                // Every dot is reset, then the one at position % imageList.size() is marked. With
                // 3 images, position 4 marks dot 1.
                for (int j = 0; j <pointsLayout.getChildCount(); j++) {
                    pointsLayout.getChildAt(j)
                            .setBackgroundResource(R.drawable.dot_unchoose);
                    if (j == position % imageList.size()) {
                        pointsLayout.getChildAt(j)
                                .setBackgroundResource(R.drawable.dot_choose);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        enterAnimatorSet.start();

        // The exit reverses the entry's scale and slide back to the launch point, and the close
        // button's onClick is what starts it.
        ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(bannerLayout, "scaleX", 1f, 0f);
        ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(bannerLayout, "scaleY", 1f, 0f);
        ObjectAnimator translateXOut = ObjectAnimator.ofFloat(bannerLayout, "translationX", 0f, moveXPx);
        ObjectAnimator translateYOut = ObjectAnimator.ofFloat(bannerLayout, "translationY", 0f, moveYPx);
        exitAnimatorSet = new AnimatorSet();
        exitAnimatorSet.setDuration(800);
        exitAnimatorSet.setInterpolator(new LinearInterpolator());
        exitAnimatorSet.playTogether(scaleXOut,scaleYOut,translateXOut,translateYOut);
        exitAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Posted once the shrink has completed, just before the activity finishes.
                EventBus.getDefault().post(new AnimalEvent(true));
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }



    private void initDots() {
        for (int i = 0; i < imageList.size(); i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.dot_unchoose);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(context,6),
                    DensityUtil.dp2px(context,6));
            params.leftMargin = DensityUtil.dp2px(context,10);
            view.setLayoutParams(params);
            pointsLayout.addView(view);
        }
        // Starts with the first dot marked to match the first page.
        pointsLayout.getChildAt(0).setBackgroundResource(R.drawable.dot_choose);
    }

    /**
     * Makes one full-size ImageView per page and loads that page's image URL into it through
     * ImageLoader, using the application context.
     */
    public class BannerViewHolder implements  com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;

        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Loads into the view created by createView(Context), so that call must come first on this
            // holder.
            ImageLoader.getInstance().loadImage(getApplicationContext(),data,imageView);
        }
    }

    @OnClick(R.id.banner_cancel)
    public void onClick() {
        // Finishing is left to the exit animation's end listener, so the activity closes only
        // after the banner has shrunk away.
        exitAnimatorSet.start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the class's simple name, and onPause ends the same page, so the Umeng
        // start and end calls stay paired.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
