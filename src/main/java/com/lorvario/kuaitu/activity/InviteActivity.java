/*
 * Shows an invite screen and shares an invite link to WeChat, WeChat Moments or QQ. orderType,
 * read from shared preferences in initData, drives three things: the background drawable, the
 * analytics event name and the order-type argument of every invite request. The screen loads the
 * invite picture from the server once. Each share tap requests the same invite data again and
 * builds a Umeng web share from the reply. shareType, taken from the launching intent, decides
 * whether leaving the screen first opens MainActivity.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.InviteFriendsBean;
import com.lorvario.kuaitu.utils.DensityUtil;
import com.lorvario.kuaitu.utils.ImageLoader;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteActivity extends BaseActivity {

    /**
     * Alias of the activity, used as the Context inside anonymous callbacks.
     */
    private Context context = this;
    private Button shareWechatButton;
    private Button shareWxCircleButton;
    private Button shareQqButton;
    private ImageView inviteImage;
    private ImageView inviteBgImage;
    private RelativeLayout toolbar;
    private int shareType; //1: 返回时打开主页面，2: 返回时直接关闭
    /**
     * "1" selects the car background and the car analytics event; any other value, or "", selects
     * the default ones.
     */
    private String orderType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void initView() {
        toolbar = (RelativeLayout) findViewById(R.id.toolbar_invite);
        StatusBarUtil.setTranslucentForView(this,toolbar);
        inviteImage = (ImageView) findViewById(R.id.invite_iv);
        shareWechatButton = (Button) findViewById(R.id.button_share_wechat);
        shareWxCircleButton = (Button) findViewById(R.id.button_share_wxcircle);
        shareQqButton = (Button) findViewById(R.id.button_share_qq);
        inviteBgImage = (ImageView) findViewById(R.id.invite_bgimage);
        // Relies on initData having run before initView, since orderType is only assigned there;
        // a null value here would throw before loadInviteImage replaces it with "".
        if (orderType.equals("1")){
            // Uses the Resources.getDrawable overload that takes no theme argument.
            inviteBgImage.setImageDrawable(getResources().getDrawable(R.drawable.invite_bg_car));
        }else {
            inviteBgImage.setImageDrawable(getResources().getDrawable(R.drawable.invite_bg));
        }
        // Sizing runs after the background is set because it also changes the background's margin.
        adjustImageSize();
        // All three share listeners differ only in the SHARE_MEDIA they pass; each logs its event
        // before starting the share request.
        shareWechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderType.equals("1")){
                    MobclickAgent.onEvent(InviteActivity.this, "share_action_car");
                }else {
                    MobclickAgent.onEvent(InviteActivity.this, "shareAction");
                }
                shareTo(SHARE_MEDIA.WEIXIN);
            }
        });
        shareWxCircleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderType.equals("1")){
                    MobclickAgent.onEvent(InviteActivity.this, "share_action_car");
                }else {
                    MobclickAgent.onEvent(InviteActivity.this, "shareAction");
                }
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        shareQqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderType.equals("1")){
                    MobclickAgent.onEvent(InviteActivity.this, "share_action_car");
                }else {
                    MobclickAgent.onEvent(InviteActivity.this, "shareAction");
                }
                shareTo(SHARE_MEDIA.QQ);
            }
        });
    }

    /**
     * Only the return button is bound here, through the generated InviteActivity_ViewBinding and
     * its debouncing listener.
     */
    @OnClick({R.id.return_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_invite:
                // This branch matches onBackPressed; with a shareType other than 1 or 2 the tap
                // does nothing.
                if (shareType==1){
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }else if (shareType==2){
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so only the shareType branches can close the
        // screen.
        if (shareType==1){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }else if (shareType==2){
            finish();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // An intent without the extra defaults to 2, so back just closes the screen.
        shareType = getIntent().getIntExtra("shareType", 2);
        orderType = SharedPrefsHelper.getInstance(context).getString("orderType");
        loadInviteImage();
    }

    private void adjustImageSize() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inviteImage.getLayoutParams();
        // The width is the screen width less 30dp on each side, and the height is half the width.
        // For example, a 1080px screen where 30dp is 90px gives width 900, height 450 and a
        // background bottomMargin of 225.
        int imageWidth = DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(context, 30f) * 2;
        int imageHeight = imageWidth / 2;
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        inviteImage.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams bgLayoutParams = (RelativeLayout.LayoutParams) inviteBgImage.getLayoutParams();
        // The background's bottom margin is half the invite image's height.
        bgLayoutParams.bottomMargin = imageHeight / 2;
        inviteBgImage.setLayoutParams(bgLayoutParams);
    }

    /**
     * 加载图片
     */
    private void loadInviteImage() {
        // A missing preference is sent as an empty order type rather than null.
        if (orderType==null){
            orderType = "";
        }
        // Retrofit on Android delivers enqueue callbacks on the main thread, so the callbacks
        // below touch views and show toasts directly.
        Call<InviteFriendsBean> inviteFriendsBeanCall = ApiClient.getInstance().getService("https://api.rideshare.example/").getInviteShare(((MyApplication) getApplication()).buildRequestParams(), orderType);
        inviteFriendsBeanCall.enqueue(new Callback<InviteFriendsBean>() {
            @Override
            public void onResponse(Call<InviteFriendsBean> call, Response<InviteFriendsBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        // The response holds a relative path, which is appended to the app's image
                        // base URL.
                        String picture =
                                ((MyApplication) getApplication()).getImageUrl() + response.body().getAttachment().getInvitePicture();
                        ImageLoader.getInstance().loadImage(getApplicationContext(), picture, inviteImage);
                    } else {
                        // Any status other than 200 shows the server's own message.
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Covers an HTTP error code or an empty body.
                    ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InviteFriendsBean> call, Throwable t) {
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 友盟分享
     * 不同平台分享
     *share_media 目标平台
     */
    private void shareTo(final SHARE_MEDIA share_media) {
        // The invite data is fetched again on every share tap instead of reusing the result from
        // loadInviteImage.
        if (orderType==null){
            orderType = "";
        }
        Call<InviteFriendsBean> inviteFriendsBeanCall = ApiClient.getInstance().getService("https://api.rideshare.example/").getInviteShare(((MyApplication) getApplication()).buildRequestParams(), orderType);
        inviteFriendsBeanCall.enqueue(new Callback<InviteFriendsBean>() {
            @Override
            public void onResponse(Call<InviteFriendsBean> call, Response<InviteFriendsBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        // The session user's uid is appended as a query parameter. For example,
                        // url "…/invite" and uid 42 give "…/invite?uid=42".
                        String url = response.body().getAttachment().getUrl() + "?uid=" + response.body().getAttachment().getSessionUser().getUid();
                        UMWeb web = new UMWeb(url);
                        web.setTitle(response.body().getAttachment().getTitle());
                        web.setDescription(response.body().getAttachment().getDescriptions());
                        Log.i("inviteContent",response.body().getAttachment().getTitle()+"     "+response.body().getAttachment().getDescriptions());
                        // The thumbnail is the attachment's picture field, not its invitePicture
                        // field, prefixed with the same image base URL.
                        UMImage image = new UMImage(context, ((MyApplication) getApplication()).getImageUrl() + response.body().getAttachment().getPicture());
                        web.setThumb(image);
                        // The outcome of the share is reported through shareListener, not through
                        // this Retrofit callback.
                        new ShareAction(InviteActivity.this).setPlatform(share_media).withMedia(web).setCallback(shareListener)
                                .share();
                    } else {
                        ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InviteFriendsBean> call, Throwable t) {
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Turns each share outcome into a toast; onStart shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            ToastUtil.makeText(InviteActivity.this, "分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            ToastUtil.makeText(InviteActivity.this, "分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

            ToastUtil.makeText(InviteActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
