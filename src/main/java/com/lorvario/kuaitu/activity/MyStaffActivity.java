/*
 * Shows a help-and-contact screen. initData tints the status bar and fills the phone label with
 * the hotline held by the application object. One click handler dispatches on view id. It can
 * close the screen, open a web page in WebViewActivity, or start the complaints or about screen.
 * For the phone label it asks for confirmation before handing the hotline to the dialer, reading
 * the hotline from the application each time instead of keeping it in a field.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyStaffActivity extends BaseActivity {
    @BindView(R.id.return_myStaff)
    ImageView returnMyStaff;
    @BindView(R.id.toolbar_myStaff)
    AutoRelativeLayout toolbarMyStaff;
    @BindView(R.id.myStaff_problem)
    AutoRelativeLayout myStaffProblem;
    @BindView(R.id.myStaff_guide)
    AutoRelativeLayout myStaffGuide;
    @BindView(R.id.myStaff_complain)
    AutoRelativeLayout myStaffComplain;
    @BindView(R.id.myStaff_tv_phone)
    TextView myStaffTvPhone;
    @BindView(R.id.myStaff_phone)
    AutoRelativeLayout myStaffPhone;
    @BindView(R.id.myStaff_tv_email)
    TextView myStaffTvEmail;
    @BindView(R.id.myStaff_email)
    AutoRelativeLayout myStaffEmail;
    @BindView(R.id.myStaff_contact)
    AutoRelativeLayout myStaffContact;
    @BindView(R.id.progress_bar_myStaff)
    RelativeLayout progressBarMyStaff;
    /**
     * The activity itself, captured at construction and used as the Context for intents and the
     * confirm dialog.
     */
    private Context context = this;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_staff;
    }

    /**
     * Writes to the bound myStaffTvPhone field, so it must run only after view binding, or that
     * field is still null and setText throws.
     */
    @Override
    public void initData() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
        myStaffTvPhone.setText(((MyApplication)MyStaffActivity.this.getApplication()).getHotLine());
    }


    /**
     * Each id here gets a debounced listener in the binding class that forwards to this method. A
     * new clickable entry needs its id both in this annotation and as a case in the switch.
     */
    @OnClick({R.id.return_myStaff, R.id.myStaff_complain, R.id.myStaff_tv_phone, R.id.myStaff_guide, R.id.myStaff_tv_email, R.id.myStaff_problem, R.id.myInfo_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_myStaff:
                finish();
                break;
            case R.id.myStaff_guide:
                // The page title and address travel as the string extras webViewTitle and
                // webViewUrl.
                Intent intent = new Intent (context, WebViewActivity.class);
                intent.putExtra("webViewTitle", "用户指南");
                intent.putExtra("webViewUrl", "http://webapp.example/h5/app/user_guide.html");
                startActivity(intent);
                break;
            case R.id.myStaff_problem:
                Intent problemsIntent = new Intent (context, WebViewActivity.class);
                problemsIntent.putExtra("webViewTitle", "常见问题");
                problemsIntent.putExtra("webViewUrl", "http://webapp.example/h5/app/problems.html");
                startActivity(problemsIntent);
                break;
            case R.id.myStaff_complain:
                startActivity(new Intent(this, ComplaintsActivity.class));
                break;
            case R.id.myInfo_about:
                Intent aboutIntent = new Intent();
                aboutIntent.setClass(context, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.myStaff_tv_phone:
                // Ask before opening the dialer with the hotline number
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle(getString(R.string.dialogTitle));
                // The hotline is appended straight after the prompt text, so the dialog shows
                // whatever string the application returns.
                dialog.setMessage("是否拨打客服电话"+((MyApplication)MyStaffActivity.this.getApplication()).getHotLine());
                dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        // ACTION_DIAL only opens the dialer with the tel: number filled in, and
                        // the user must still press call, so no call permission is involved.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:"+((MyApplication)MyStaffActivity.this.getApplication()).getHotLine()));
                        MyStaffActivity.this.startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                // Both listeners dismiss the dialog themselves, so nothing after show() depends on
                // which button is pressed.
                dialog.show();
                break;

        }
    }
}
