/*
 * Builds the account summary screen and sends taps on its entries to other screens. Each time the
 * screen resumes, refreshHeader checks whether the application holds a uid. It shows either the
 * signed-in or the signed-out scroll view, picks an avatar source and, for signed-in users, calls
 * loadUserInfo. That request fills the counters, badges, notice marquee and member icons from the
 * response and writes two status values to shared preferences. It also sets vipType, which onClick
 * later passes to the member screen, while the view fields and the click routing into onClick come
 * from the companion binding class.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.PersonalCenterBean;
import com.lorvario.kuaitu.bean.ResultBean;
import com.lorvario.kuaitu.utils.ActivityStack;
import com.lorvario.kuaitu.utils.ImageLoader;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.widget.EasyTransitionOptions;
import com.lorvario.kuaitu.widget.EasyTransitionStarter;
import com.lorvario.kuaitu.widget.MarqueeView;
import com.lorvario.kuaitu.widget.MyScrollView;
import com.lorvario.kuaitu.widget.NumberRunningTextView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalCenterActivity extends BaseActivity {

    /**
     * Refers to this activity itself and is used for preferences, intents and toasts, so anything
     * holding this field holds the activity.
     */
    private Context context = this;
    /**
     * Last member type received from the server. It keeps the Java default of 0 until a load
     * succeeds, so a tap on the member card before then passes 0.
     */
    private int vipType;
    @BindView(R.id.backdrop)
    ImageView backdrop;
    @BindView(R.id.title_center)
    AutoRelativeLayout title_center;
    @BindView(R.id.scrollView_center)
    MyScrollView scrollview_center;
    @BindView(R.id.scrollView_center_unSign)
    MyScrollView scrollview_centerUnsign;
    @BindView(R.id.myInfo_head)
    CircleImageView myInfoHead;
    @BindView(R.id.center_username)
    TextView centerUsername;
    @BindView(R.id.center_speaker)
    ImageView centerSpeaker;
    @BindView(R.id.center_more)
    ImageView centerMore;
    @BindView(R.id.center_count)
    NumberRunningTextView centerCount;//余额
    @BindView(R.id.center_coupon)
    NumberRunningTextView centerCoupon;//优惠券
    @BindView(R.id.center_card)
    NumberRunningTextView centerCard;//次卡
    @BindView(R.id.center_violate)
    NumberRunningTextView centerViolate;//违章
    @BindView(R.id.center_certify_status)
    ImageView center_certify_status;//实名认证
    @BindView(R.id.myInfo_member)
    ImageView myInfo_member;
    @BindView(R.id.center_back)
    ImageView returnAccount;
    @BindView(R.id.progress_bar_myInfo)
    RelativeLayout progressBarMyInfo;
    @BindView(R.id.scroll_textView)
    MarqueeView scroll_textView;
    @BindView(R.id.center_login)
    TextView center_login;
    @BindView(R.id.center_unit4)
    TextView centerUnit4;
    @BindView(R.id.mes_red_hot)
    ImageView mesRedHot;
    @BindView(R.id.center_member)
    ImageView centerMember;

    @Override
    public int getLayoutId() {
        // Every required id that the binding class looks up must exist in this layout, or binding
        // fails when the views are bound.
        return R.layout.activity_personal_center;
    }

    /**
     * Left empty because loading happens through onResume and refreshHeader, so the data is
     * fetched again each time the screen comes back to the front.
     */
    @Override
    public void initData() {

    }

    // 加载我的信息
    private void loadUserInfo() {
        // The spinner is shown before the request starts. Both callbacks hide it, so it stays up
        // only while the call is in flight.
        progressBarMyInfo.setVisibility(View.VISIBLE);
        // Retrofit's enqueue runs the call asynchronously and delivers the callbacks on the
        // Android main thread, which lets them touch views directly. The request parameters come
        // from the application object.
        ApiClient.getInstance().getService("https://api.carshare.example/")
                .getPersonalCenter(((MyApplication) getApplication()).buildRequestParams())
                .enqueue(new Callback<PersonalCenterBean>() {
                    @Override
                    public void onResponse(Call<PersonalCenterBean> call, Response<PersonalCenterBean> response) {
                        progressBarMyInfo.setVisibility(View.GONE);
                        // For a non-2xx reply or an empty body the spinner is hidden, no field
                        // changes and no message is shown.
                        if (response.isSuccessful() && response.body() != null) {
                            // This is the status inside the response body, checked apart from the
                            // HTTP status already tested above.
                            if (response.body().getStatus() == 200) {

                                // Both statuses are turned into text by string concatenation
                                // before they are stored, so readers of these preference keys get
                                // strings rather than numbers.
                                SharedPrefsHelper.getInstance(context).putString("realNameStatus", response.body().getAttachment().getIdentityStatus() + "");
                                SharedPrefsHelper.getInstance(context).putString("licenseCarStatus", response.body().getAttachment().getLicenseStatus() + "");
                                DecimalFormat formater = new DecimalFormat("0.00");
                                // The balance arrives in hundredths. Dividing by 100.0 and
                                // formatting with "0.00" turns 12345 into "123.45" and 5 into
                                // "0.05".
                                double balance = response.body().getAttachment().getBalance() / 100.0;
                                centerCount.setContent(formater.format(balance));
                                centerCoupon.setContent(response.body().getAttachment().getCouponCount() + "");
                                centerCard.setContent(response.body().getAttachment().getCardCouponCount() + "");
                                centerUsername.setText(response.body().getAttachment().getUserName());
                                // With zero violations the count and its unit label are hidden.
                                if (response.body().getAttachment().getViolationNum() == 0) {
                                    centerUnit4.setVisibility(View.GONE);
                                    centerViolate.setVisibility(View.GONE);
                                } else {
                                    // Both views are made visible again here because an earlier
                                    // load with zero violations may have hidden them.
                                    centerUnit4.setVisibility(View.VISIBLE);
                                    centerViolate.setVisibility(View.VISIBLE);
                                    centerViolate.setContent(response.body().getAttachment().getViolationNum() + "");
                                }
                                // Only an identity status of exactly 13 shows the certify_ok
                                // drawable; every other value shows certify_no.
                                if (response.body().getAttachment().getIdentityStatus() == 13) {
                                    center_certify_status.setImageDrawable(getResources().getDrawable(R.drawable.certify_ok));
                                }else {
                                    center_certify_status.setImageDrawable(getResources().getDrawable(R.drawable.certify_no));
                                }

                                // Putting the literal first means a null isRead does not throw.
                                // Only the string "1" shows the unread dot, and any other value,
                                // including null, hides it.
                                if ("1".equals(response.body().getAttachment().getIsRead())) {
                                    mesRedHot.setVisibility(View.VISIBLE);
                                } else {
                                    mesRedHot.setVisibility(View.GONE);
                                }
                                //平台公告滚动消息
                                if (response.body().getAttachment().getAdList() != null && response.body().getAttachment().getAdList().size() != 0) {
                                    // Contents are copied in adList order, so the position the
                                    // marquee reports on a click is also the index into adList. If
                                    // the list is null or empty, the previous notices and listener
                                    // stay as they were.
                                    List<String> infos = new ArrayList<>();
                                    for (int i = 0; i < response.body().getAttachment().getAdList().size(); i++) {
                                        infos.add(response.body().getAttachment().getAdList().get(i).getContent());
                                    }
                                    scroll_textView.setNotices(infos, null);
                                    // 设置滚动消息监听
                                    scroll_textView.setOnItemClickListener(new MarqueeView.MarqueeItemClickListener() {
                                        @Override
                                        public void onItemClick(int position, LinearLayout ll_item) {
                                            // Records an analytics event before opening the web
                                            // page for the tapped notice.
                                            MobclickAgent.onEvent(PersonalCenterActivity.this, "usercenter_public");
                                            Intent intent = new Intent(PersonalCenterActivity.this, WebViewActivity.class);
                                            // Title and URL are read from the captured response
                                            // when the click happens, using the marquee position
                                            // as the adList index.
                                            intent.putExtra("webViewTitle", response.body().getAttachment().getAdList().get(position).getH5Title());
                                            intent.putExtra("webViewUrl", response.body().getAttachment().getAdList().get(position).getH5Url());
                                            startActivity(intent);
                                        }
                                    });
                                }
                                //会员专享卡
                                if (response.body().getAttachment().getIsShowConcessionCard() == 1) {
                                    //显示会员专享卡图片
                                    myInfo_member.setVisibility(View.VISIBLE);
                                    // The full address is the application's image base URL joined
                                    // directly to the picture path from the response.
                                    ImageLoader.getInstance().loadImage(getApplicationContext(),
                                            ((MyApplication) getApplication()).getImageUrl() + response.body().getAttachment().getConcessionCardPicture(), myInfo_member);
                                } else {
                                    myInfo_member.setVisibility(View.GONE);
                                }
                                //是否显示包月/包季会员图标
                                vipType = response.body().getAttachment().getUserVipType();
                                // Values 1 and 2 pick the month and quarter drawables and 0 hides
                                // the icon. Any other value leaves the icon exactly as the
                                // previous load set it.
                                if (vipType == 0) {
                                    centerMember.setVisibility(View.GONE);
                                } else if (vipType == 1) {
                                    centerMember.setVisibility(View.VISIBLE);
                                    centerMember.setImageDrawable(getResources().getDrawable(R.drawable.member_month));
                                } else if (vipType == 2) {
                                    centerMember.setVisibility(View.VISIBLE);
                                    centerMember.setImageDrawable(getResources().getDrawable(R.drawable.member_quarter));
                                }
                            } else {
                                // A body status other than 200 shows the server's message and
                                // leaves every displayed value unchanged.
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<PersonalCenterBean> call, Throwable t) {
                        // On a network failure the spinner is hidden and the generic bad-network
                        // string is shown. The earlier values stay on screen.
                        progressBarMyInfo.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void initView() {
        // 实现沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only on API 19 and 20 is the translucent status flag used. Below API 19 neither
            // branch runs and the window is left unchanged.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        //滑块渐变标题
        scrollview_center.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Any offset other than 50 paints the title bar in the primary colour, and offset
                // 0 then resets it to transparent. For example, y = 120 gives the primary colour,
                // y = 0 gives transparent, and y = 50 leaves the colour from the previous scroll
                // event.
                if (y != 50) {
                    title_center.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
                if (y == 0) {
                    title_center.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
        //未登录状态下的滑块渐变标题
        scrollview_centerUnsign.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Uses the same rule as the signed-in view. Both listeners write to the one shared
                // title_center.
                if (y != 50) {
                    title_center.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
                if (y == 0) {
                    title_center.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
        //添加默认头像
        myInfoHead.setImageDrawable(getResources().getDrawable(R.drawable.user_profile));
    }

    //根据是否登陆显示相应信息
    private void refreshHeader() {
        //如果未登录，显示空默认，已登录，显示个人头像
        if (((MyApplication) getApplication()).getUid() == null) {
            // With no uid no request is made. The counters from an earlier session stay inside the
            // now hidden signed-in view.
            scrollview_center.setVisibility(View.GONE);
            scrollview_centerUnsign.setVisibility(View.VISIBLE);
        } else {
            scrollview_center.setVisibility(View.VISIBLE);
            scrollview_centerUnsign.setVisibility(View.GONE);

            // Avatar precedence is a local file path saved under avatarPath, then the server
            // picture under picture unless it equals "0", then the bundled default.
            if (SharedPrefsHelper.getInstance(context).getString("avatarPath") != null) {
                String path = SharedPrefsHelper.getInstance(context).getString("avatarPath");
                File file = new File(path);
                ImageLoader.getInstance().loadFileCircle(getApplicationContext(),file, myInfoHead);
            } else if (SharedPrefsHelper.getInstance(context).getString("picture") != null && !SharedPrefsHelper.getInstance(context).getString("picture").equals("0")) {
                // The server picture path is appended to the application's image base URL, the
                // same way the member card image is built.
                ImageLoader.getInstance().loadImageCircle(getApplicationContext(),((MyApplication) getApplication()).getImageUrl() + SharedPrefsHelper.getInstance(context).getString("picture"), myInfoHead);
            } else {
                myInfoHead.setImageDrawable(getResources().getDrawable(R.drawable.user_profile));
            }
            // The profile request runs only for signed-in users, and again on every resume.
            loadUserInfo();
        }
    }

    @OnClick({R.id.center_back, R.id.myInfo_message, R.id.center_more, R.id.center_login,
            R.id.myInfo_wallet, R.id.myInfo_coupon, R.id.myInfo_card, R.id.myInfo_route,
            R.id.center_head, R.id.myInfo_violate, R.id.myInfo_staff, R.id.myInfo_member,
            R.id.myInfo_invite})
    public void onClick(View view) {
        // One empty intent is filled per case. An id that matches no case starts nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            // Head and more-arrow taps share one transition that always uses center_head as the
            // shared view, whichever of the two was tapped.
            case R.id.center_head:
            case R.id.center_more:
                //点击查看个人详细
                EasyTransitionOptions options = EasyTransitionOptions.create(
                        PersonalCenterActivity.this,
                        findViewById(R.id.center_head)
                );
                intent.setClass(context, PersonalInfoActivity.class);
                EasyTransitionStarter.start(intent, options);
                break;
            case R.id.center_login:
                //跳转登录页
                intent.setClass(context, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.myInfo_wallet:
                //跳转钱包
                MobclickAgent.onEvent(this, "purse");
                intent.setClass(context, MyWalletActivity.class);
                startActivity(intent);
                break;
            case R.id.myInfo_coupon:
                //优惠券
                intent.setClass(context, MyCouponActivity.class);
                startActivity(intent);
                break;
            case R.id.myInfo_card:
                //次卡
                intent.setClass(context, MyCardActivity.class);
                startActivity(intent);
                break;
            case R.id.myInfo_route:
                //行程
                MobclickAgent.onEvent(this, "travel");
                intent.setClass(context, MyRouteActivity.class);
                startActivity(intent);
                break;
            case R.id.myInfo_violate:
                //违章
                intent.setClass(context, ViolationRecordedActivity.class);
                startActivity(intent);
                break;
            case R.id.myInfo_invite:
                //邀请入口
                intent.setClass(context, InviteActivity.class);
                // The invite screen receives share type 2 as an extra.
                intent.putExtra("shareType", 2);
                startActivity(intent);
                break;
            case R.id.myInfo_staff:
                //联系客服
                intent.setClass(context, MyStaffActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(this, "customer_service");
                break;
            case R.id.myInfo_member:
                //官方会员卡
                intent.setClass(context, MemberActivity.class);
                // Passes whatever vipType the most recent successful load stored.
                intent.putExtra("memberType", vipType);
                startActivity(intent);
                break;

            case R.id.center_back:
                // The back button finishes this activity through ActivityStack rather than by
                // calling finish directly.
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.myInfo_message:
                // The mark-read request is sent without waiting for its result, and the dot is
                // hidden at once. A later resume reloads isRead from the server, so the dot
                // reappears if the server still reports "1".
                markMessagesRead();
                mesRedHot.setVisibility(View.GONE);
                intent.setClass(context, MyMessageActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks the server to mark all messages read. Both callbacks are empty, so success, failure and
     * the response body are all ignored.
     */
    private void markMessagesRead() {
        ApiClient.getInstance().getService("https://api.carshare.example/")
                .setAllMessagesRead(((MyApplication) getApplication()).buildRequestParams())
                .enqueue(new Callback<ResultBean>() {
                    @Override
                    public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                    }

                    @Override
                    public void onFailure(Call<ResultBean> call, Throwable t) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running refreshHeader here picks up a login, a new avatar or changed counts when the
        // user comes back from another screen.
        refreshHeader();
    }
}
