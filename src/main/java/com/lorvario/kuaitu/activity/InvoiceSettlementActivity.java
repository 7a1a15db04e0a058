/*
 * Collects invoice details in a form: company, content, receiver name, phone and address. Tapping
 * the commit entry posts them with the app's common request parameters. The generated binding
 * injects the views and routes clicks to onClick, and initView only colors the status bar. A
 * successful reply shows the server's message and closes the screen once the status is 200. A
 * network failure shows the badNetwork text.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.CommitInvoiceBean;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceSettlementActivity extends BaseActivity {
    @BindView(R.id.return_myInvoice_commit)
    ImageView returnMyInvoiceCommit;
    @BindView(R.id.toolbar_myInvoice_commit)
    AutoRelativeLayout toolbarMyInvoiceCommit;
    @BindView(R.id.invoice_et_companyName)
    EditText invoiceEtCompanyName;
    @BindView(R.id.invoice_et_content)
    EditText invoiceEtContent;
    @BindView(R.id.invoice_tv_money)
    TextView invoiceTvMoney;
    @BindView(R.id.invoice_et_receive)
    EditText invoiceEtReceive;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.invoice_et_phone)
    EditText invoiceEtPhone;
    @BindView(R.id.invoice_et_address)
    EditText invoiceEtAddress;
    @BindView(R.id.invoice_tv_rule)
    AutoLinearLayout invoiceTvRule;
    @BindView(R.id.invoice_tv_commit)
    TextView invoiceTvCommit;
    @BindView(R.id.activity_invoice_settlement)
    AutoLinearLayout activityInvoiceSettlement;
    private Context context = this;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_settlement;
    }

    @Override
    public void initView() {
        // White status bar with alpha 0; the final true is passed through to StatusBarUtil.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
    }

    /**
     * 提交发票申请
     */
    private void commitInvoice() {
        // The form's values go with the common request parameters.
        Map<String, String> map = ((MyApplication) (getApplication())).buildRequestParams();
        // Values go out exactly as typed, empty strings included, with no validation here; put
        // replaces any common parameter that has the same key.
        map.put("company", invoiceEtCompanyName.getText().toString());
        map.put("content", invoiceEtContent.getText().toString());
        map.put("name", invoiceEtReceive.getText().toString());
        map.put("phone", invoiceEtPhone.getText().toString());
        map.put("address", invoiceEtAddress.getText().toString());
        Call<CommitInvoiceBean> commitInvoiceBeanCall = ApiClient.getInstance().getService("https://api.rideshare.example/").applyInvoice(map);
        commitInvoiceBeanCall.enqueue(new Callback<CommitInvoiceBean>() {
            @Override
            public void onResponse(Call<CommitInvoiceBean> call, Response<CommitInvoiceBean> response) {
                // The server's message is shown, and the form closes once the body's status is 200.
                if (response.isSuccessful() && response.body() != null) {
                    // The message is shown whatever the status; an HTTP error or empty body shows
                    // nothing at all.
                    ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (response.body().getStatus() == 200) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommitInvoiceBean> call, Throwable t) {
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The return button closes the form; the rule entry does nothing.
     */
    @OnClick({R.id.return_myInvoice_commit, R.id.invoice_tv_rule, R.id.invoice_tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_myInvoice_commit:
                this.finish();
                break;
            case R.id.invoice_tv_rule:
                break;
            case R.id.invoice_tv_commit:
                // Every tap sends a new request; nothing here blocks a second submit while one is
                // in flight.
                commitInvoice();
                break;
        }
    }
}
