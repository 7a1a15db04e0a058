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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Invoice request form; only the commit button sends a request.
 */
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
        // Colours the status bar white with alpha 0; the final true flag is passed to
        // StatusBarUtil as given.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
    }

    /**
     * 提交发票申请
     */
    private void commitInvoice() {
        // Only the token is sent; no form field is read or included.
        Call<CommitInvoiceBean> commitInvoiceBeanCall = ApiClient.getInstance().getService("https://api.rideshare.example/").applyInvoice(((MyApplication) (getApplication())).buildRequestParams());
        commitInvoiceBeanCall.enqueue(new Callback<CommitInvoiceBean>() {
            @Override
            public void onResponse(Call<CommitInvoiceBean> call, Response<CommitInvoiceBean> response) {
                // A successful response produces no feedback, while a network failure shows a
                // toast.
                if (response.isSuccessful() && response.body() != null) {
                }
            }

            @Override
            public void onFailure(Call<CommitInvoiceBean> call, Throwable t) {
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The return button is bound here but has no case, so tapping it does nothing; the rule entry
     * also does nothing.
     */
    @OnClick({R.id.return_myInvoice_commit, R.id.invoice_tv_rule, R.id.invoice_tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invoice_tv_rule:
                break;
            case R.id.invoice_tv_commit:
                commitInvoice();
                break;
        }
    }
}
