/*
 * Runs a certification screen that pages through three fragments: DepositCarFragment,
 * IdcardFragment and LisenceFragment, in that order. initView builds the pager, reads two stored
 * status strings, and then jumps to the page named by the SubmitFlag intent extra. The page-change
 * listener sets the matching header panel and title for pages 1 and 2. For page 0,
 * showDepositStatus uses the stored statuses to pick between deposit panels. Every branch that
 * changes visibility shows exactly one of the five header panels and hides the other four.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.adapter.CertifyPagerAdapter;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.fragment.DepositCarFragment;
import com.lorvario.kuaitu.fragment.IdcardFragment;
import com.lorvario.kuaitu.fragment.LisenceFragment;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.widget.NoScrollViewPager;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CarCertificateActivity extends BaseActivity {

    /**
     * Used as the Context for the SharedPrefsHelper lookups in initView.
     */
    private Context context = CarCertificateActivity.this;
    private CarCertificateActivity activity = CarCertificateActivity.this;
    /*
    * viewPager的数据源
    * */
    private List<Fragment> fragments;
    private CertifyPagerAdapter pagerAdapter;
    /*
    * viewpager控件
    * */
    public NoScrollViewPager viewPager;
    /*
    * title控件
    * */
    public TextView titleView;
    /**
     * Raw status codes read from shared preferences in initView; showDepositStatus compares them
     * with "10" through "13".
     */
    private String realNameStatus;
    private String licenseCarStatus;
    private String extraStatus;
    /**
     * Five header panels, shown one at a time: jbzj, smrz and zzhy belong to pages 0, 1 and 2,
     * while jbzj10 and jbzj11 are alternative page-0 panels picked by showDepositStatus.
     */
    @BindView(R.id.certificate_ll_jbzj)
    public AutoLinearLayout certificateLlJbzj;
    @BindView(R.id.certificate_ll_smrz)
    public AutoLinearLayout certificateLlSmrz;
    @BindView(R.id.certificate_ll_zzhy)
    public AutoLinearLayout certificateLlZzhy;
    @BindView(R.id.certificate_ll_jbzj10)
    public AutoLinearLayout certificateLlJbzj10;
    @BindView(R.id.certificate_ll_jbzj11)
    public AutoLinearLayout certificateLlJbzj11;
    @BindView(R.id.fragment_vp)
    NoScrollViewPager fragmentVp;
    @BindView(R.id.image_dot1)
    ImageView imageDot1;
    @BindView(R.id.image_dot11)
    ImageView imageDot11;
    @BindView(R.id.image_dot111)
    ImageView imageDot111;
    @BindView(R.id.image_dot1111)
    ImageView imageDot1111;
    @BindView(R.id.image_dot11111)
    ImageView imageDot11111;
    @BindView(R.id.image_dot2)
    ImageView imageDot2;
    @BindView(R.id.image_dot22)
    ImageView imageDot22;
    @BindView(R.id.image_dot222)
    ImageView imageDot222;
    @BindView(R.id.image_dot2222)
    ImageView imageDot2222;
    @BindView(R.id.image_dot22222)
    ImageView imageDot22222;
    @BindView(R.id.image_dot3)
    ImageView imageDot3;
    @BindView(R.id.image_dot33)
    ImageView imageDot33;
    @BindView(R.id.image_dot333)
    ImageView imageDot333;
    @BindView(R.id.image_dot3333)
    ImageView imageDot3333;
    @BindView(R.id.image_dot33333)
    ImageView imageDot33333;
    @BindView(R.id.image_dot4)
    ImageView imageDot4;
    @BindView(R.id.image_dot44)
    ImageView imageDot44;
    @BindView(R.id.image_dot444)
    ImageView imageDot444;
    @BindView(R.id.image_dot4444)
    ImageView imageDot4444;
    @BindView(R.id.image_dot44444)
    ImageView imageDot44444;
    @BindView(R.id.return_certificate)
    ImageView returnCertificate;
    @BindView(R.id.toolbar_certificate)
    Toolbar toolbarCertificate;
    @BindView(R.id.tv_certificate_title)
    TextView tvCertificateTitle;


    private int pendingFlag;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }

    /**
     * The binding calls this for clicks on return_certificate; it only finishes the activity.
     */
    @OnClick(R.id.return_certificate)
    public void onClick() {
        finish();
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.colorPrimaryWhite), 0, true);

    }

    @Override
    public void initView() {
        // viewPager and titleView are found on the same ids as fragmentVp and tvCertificateTitle,
        // so each pair names one view.
        viewPager=(NoScrollViewPager) findViewById(R.id.fragment_vp);
        titleView = (TextView) findViewById(R.id.tv_certificate_title);
        viewPager.setNoScroll(true);
        // The order of this list fixes the page numbers used below: 0 is DepositCarFragment, 1 is
        // IdcardFragment and 2 is LisenceFragment.
        fragments = new ArrayList<>();
        fragments.add(new DepositCarFragment());
        fragments.add(new IdcardFragment());
        fragments.add(new LisenceFragment());
        pagerAdapter = new CertifyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Both values are read once here, so a status saved later while this screen stays open is
        // never seen by showDepositStatus.
        realNameStatus = SharedPrefsHelper.getInstance(context).getString("realNameStatus");
        licenseCarStatus = SharedPrefsHelper.getInstance(context).getString("licenseCarStatus");

        /*
        * 监听viewpager
        * */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Only pages 1 and 2 have a branch here; selecting page 0 leaves the panels and title
            // as they were, so that page's panel is set by showDepositStatus instead.
            @Override
            public void onPageSelected(int position) {


                Log.i("TAGn", position + "");
                if (position == 1) {
                    certificateLlJbzj.setVisibility(View.GONE);
                    certificateLlSmrz.setVisibility(View.VISIBLE);
                    certificateLlZzhy.setVisibility(View.GONE);
                    certificateLlJbzj10.setVisibility(View.GONE);
                    certificateLlJbzj11.setVisibility(View.GONE);
                    titleView.setText("实名认证");
                } else if (position == 2) {
                    certificateLlJbzj.setVisibility(View.GONE);
                    certificateLlSmrz.setVisibility(View.GONE);
                    certificateLlZzhy.setVisibility(View.VISIBLE);
                    certificateLlJbzj10.setVisibility(View.GONE);
                    certificateLlJbzj11.setVisibility(View.GONE);
                    titleView.setText("证照核验");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is registered before this jump because setCurrentItem(1) or (2) fires
        // onPageSelected, which sets the panel and title. Page 0 is already current, so no
        // callback fires and case 3 calls showDepositStatus directly. A missing extra reads as -1
        // and matches no case, which leaves page 0 with the layout's own visibilities.
        switch (getIntent().getIntExtra("SubmitFlag",-1)){
            case 1:
                viewPager.setCurrentItem(1);
                break;
            case 2:
                viewPager.setCurrentItem(2);
                break;
            case 3:
                viewPager.setCurrentItem(0);
                showDepositStatus();
                break;
        }
    }

    /**
     * Picks the page-0 panel in two steps: the realNameStatus group first, then licenseCarStatus
     * mapped to a certificateState from 0 to 3, which selects the panel. For example, "11" with
     * "12" gives state 1 and shows certificateLlJbzj10, while "13" with "11" gives state 2 and
     * shows certificateLlJbzj11.
     */
    private void showDepositStatus(){
        // Stays -1 when licenseCarStatus is not one of "10" to "13"; then no inner case matches
        // and only the title changes.
        int certificateState = -1;
        titleView.setText("缴保证金");
        // A realNameStatus outside "10" to "13" matches no case, so only the title is set.
        switch (realNameStatus){
            case "11":
            case "13":
                // States 0 and 1 lead to jbzj10 and states 2 and 3 lead to jbzj11, so license
                // codes "10" and "12" pick jbzj10, and "11" and "13" pick jbzj11.
                switch (licenseCarStatus){
                    case "10":
                        certificateState = 0;
                        break;
                    case "11":
                        certificateState = 2;
                        break;
                    case "12":
                        certificateState = 1;
                        break;
                    case "13":
                        certificateState = 3;
                        break;
                }
                switch (certificateState) {
                    case 0:
                    case 1:
                        certificateLlJbzj.setVisibility(View.GONE);
                        certificateLlSmrz.setVisibility(View.GONE);
                        certificateLlZzhy.setVisibility(View.GONE);
                        certificateLlJbzj10.setVisibility(View.VISIBLE);
                        certificateLlJbzj11.setVisibility(View.GONE);
                        break;
                    case 2:
                    case 3:
                        certificateLlJbzj.setVisibility(View.GONE);
                        certificateLlSmrz.setVisibility(View.GONE);
                        certificateLlZzhy.setVisibility(View.GONE);
                        certificateLlJbzj10.setVisibility(View.GONE);
                        certificateLlJbzj11.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "10":
            case "12":
                // In this group all four states show certificateLlJbzj, so the mapping only
                // decides whether any panel changes: a code from "10" to "13" shows it, and any
                // other code leaves the panels alone.
                switch (licenseCarStatus) {
                    case "10":
                        certificateState = 2;
                        break;
                    case "11":
                        certificateState = 0;
                        break;
                    case "12":
                        certificateState = 3;
                        break;
                    case "13":
                        certificateState = 1;
                        break;
                }
                switch (certificateState) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        certificateLlJbzj.setVisibility(View.VISIBLE);
                        certificateLlSmrz.setVisibility(View.GONE);
                        certificateLlZzhy.setVisibility(View.GONE);
                        certificateLlJbzj10.setVisibility(View.GONE);
                        certificateLlJbzj11.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }
}
