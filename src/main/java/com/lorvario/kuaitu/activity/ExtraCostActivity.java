/*
 * Shows the extra-cost screen, which offers two actions: going back and calling the customer
 * hotline. initView tints the status bar white. onClick, reached through the bindings on the two
 * ids, either finishes the activity or opens a confirmation dialog. Confirming launches the phone
 * dialer with the hotline number from the application object, and both buttons dismiss the dialog.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ConfirmDialog;

/**
 * 加钱页面
 */
public class ExtraCostActivity extends BaseActivity {
    /**
     * Stored once so the inner dialog listeners can reach the activity as a Context.
     */
    private Context context = this;

    @Override
    public int getLayoutId() {
        return R.layout.activity_extra_cost;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(ExtraCostActivity.this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
    }

    @OnClick({R.id.return_extracost, R.id.call_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_extracost:
                finish();
                break;
            case R.id.call_customer:
                // Declared final so the confirm and cancel listeners can dismiss this same dialog
                // instance.
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage("是否拨打客服电话" + ((MyApplication) getApplication()).getHotLine());
                dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        // ACTION_DIAL only fills in the dialer with the tel: URI; the user still
                        // places the call, so no call permission is needed.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + ((MyApplication) getApplication()).getHotLine()));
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
            default:
                break;
        }
    }

}
