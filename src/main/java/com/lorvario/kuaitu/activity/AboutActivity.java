/*
 * About screen that shows the app version and customer hotline read from MyApplication, and
 * handles three taps: back, upgrade check and calling the hotline. Views arrive through the
 * @BindView fields, and one onClick routes each tap by view id. The call path goes through a
 * ConfirmDialog before any dialer is opened.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.tencent.bugly.beta.Beta;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoRelativeLayout;

public class AboutActivity extends BaseActivity{

    private Context context = this;
    @BindView(R.id.return_about)
    ImageView returnAbout;
    @BindView(R.id.toolbar_about)
    Toolbar toolbarAbout;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.about_version)
    TextView aboutVersion;
    @BindView(R.id.about_phone)
    TextView aboutPhone;
    @BindView(R.id.about_rl_phone)
    AutoRelativeLayout aboutRlPhone;
    private PushAgent pushAgent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0,true);
        // Both labels read from MyApplication, so the hotline shown here is the same number that
        // onClick later offers to dial.
        aboutVersion.setText("当前版本:"+((MyApplication)getApplication()).getAppVersion());
        aboutPhone.setText(((MyApplication) getApplication()).getHotLine());
        // Registers an app start with the Umeng push agent each time this screen's initData runs.
        pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();
    }

    @OnClick({R.id.return_about, R.id.version_update, R.id.about_rl_phone})
    public void onClick(View view) {
        // One handler serves all three @OnClick ids, and the switch picks the action from the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.return_about:
                finish();
                break;
            case R.id.version_update:
                Beta.checkUpgrade(); //检查升级信息

                break;
            case R.id.about_rl_phone:
                // Declared final so the anonymous confirm and cancel listeners can dismiss it
                // themselves.
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage("是否拨打客服电话"+((MyApplication) getApplication()).getHotLine());
                dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so the user still has to press call.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:"+((MyApplication) getApplication()).getHotLine()));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }
}
