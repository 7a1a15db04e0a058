/*
 * Shows one invoice application in full, fetched by the id that the starting Intent carries as the
 * "invoiceId" extra. init reads that extra and passes it to loadDetail. loadDetail's callback
 * writes the invoice's status, company, content, amount, contact details, order count and
 * formatted times into the bound text views. No progress indicator is shown. A non-2xx code, a
 * null body or a body status other than 200 leaves the fields as the layout defines them. Both the
 * back icon and the done button close the screen.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.MyInvoiceDetailBean;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.TimeUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyInvoiceDetailActivity extends BaseActivity {
    @BindView(R.id.return_myInvoice_detail)
    ImageView returnMyInvoiceDetail;
    @BindView(R.id.toolbar_myInvoice_detail)
    AutoRelativeLayout toolbarMyInvoiceDetail;
    @BindView(R.id.invoice_detail_tv_status)
    TextView invoiceDetailTvStatus;
    @BindView(R.id.invoice_detail_tv_creatTime)
    TextView invoiceDetailTvCreatTime;
    @BindView(R.id.invoice_detail_tv_name)
    TextView invoiceDetailTvName;
    @BindView(R.id.invoice_detail_tv_phone)
    TextView invoiceDetailTvPhone;
    @BindView(R.id.invoice_detail_tv_address)
    TextView invoiceDetailTvAddress;
    @BindView(R.id.invoice_detail_tv_company)
    TextView invoiceDetailTvCompany;
    @BindView(R.id.invoice_detail_tv_content)
    TextView invoiceDetailTvContent;
    @BindView(R.id.invoice_detail_tv_money)
    TextView invoiceDetailTvMoney;
    @BindView(R.id.invoice_detail_tv_requestTime)
    TextView invoiceDetailTvRequestTime;
    @BindView(R.id.invoice_detail_tv_num)
    TextView invoiceDetailTvNum;
    @BindView(R.id.invoice_detail_tv_startToendTime)
    TextView invoiceDetailTvStartToendTime;
    @BindView(R.id.invoice_detail_tv_done)
    TextView invoiceDetailTvDone;
    @BindView(R.id.activity_my_invoice_detail)
    AutoLinearLayout activityMyInvoiceDetail;
    /**
     * Lets the anonymous callback pass the activity to ToastUtil without qualifying this.
     */
    private Context context = this;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invoice_detail;
    }

    @Override
    public void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
        Intent intent = getIntent();
        // getStringExtra returns null when the starter supplied no such extra, and loadDetail
        // passes the value on without a check.
        String invoiceId = intent.getStringExtra("invoiceId");
        loadDetail(invoiceId);
    }

    private void loadDetail(String invoiceId) {
        // The application's shared request params and the invoice id go to getInvoiceDetail. The
        // callback arrives on the main thread, so the text views below can be set directly.
        Call<MyInvoiceDetailBean> call = ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getInvoiceDetail(((MyApplication) getApplication()).buildRequestParams(), invoiceId);
        call.enqueue(new Callback<MyInvoiceDetailBean>() {
            @Override
            public void onResponse(Call<MyInvoiceDetailBean> call, Response<MyInvoiceDetailBean> response) {
                if (response.isSuccessful()) {
                    // A body with status 200 fills the screen's fields from the invoice it carries.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        // Every field set below comes from this one attachment object.
                        MyInvoiceDetailBean.AttachmentBean invoice = response.body().getAttachment();
                        // A status of 1 picks the first label; every other value, 0 included,
                        // picks the second.
                        invoiceDetailTvStatus.setText(invoice.getStatus() == 1 ? "已发出" : "未发出");
                        invoiceDetailTvCompany.setText(invoice.getCompany());
                        invoiceDetailTvContent.setText(invoice.getContent());
                        invoiceDetailTvMoney.setText(invoice.getApplyMount());
                        // Both ends use the date-only pattern yyyy.MM.dd and are joined by a bare
                        // hyphen with no spaces, producing one text for the whole period.
                        invoiceDetailTvStartToendTime.setText(TimeUtils.formatTimestamp(invoice.getStartTime(), "yyyy.MM.dd") + "-" + TimeUtils.formatTimestamp(invoice.getEndTime(), "yyyy.MM.dd"));
                        invoiceDetailTvName.setText(invoice.getName());
                        invoiceDetailTvPhone.setText(invoice.getPhone());
                        invoiceDetailTvAddress.setText(invoice.getAddress());
                        // String.valueOf turns the count into text; an int passed straight to
                        // setText would be read as a string resource id instead.
                        invoiceDetailTvNum.setText(String.valueOf(invoice.getOrderCount()));
                        // The creation and request times include hours and minutes, unlike the
                        // date-only range above.
                        invoiceDetailTvCreatTime.setText(TimeUtils.formatTimestamp(invoice.getCreateTime(), "yyyy-MM-dd HH:mm"));
                        invoiceDetailTvRequestTime.setText(TimeUtils.formatTimestamp(invoice.getRequestTime(), "yyyy-MM-dd HH:mm"));
                    }
                }
            }

            @Override
            public void onFailure(Call<MyInvoiceDetailBean> call, Throwable t) {
                // Only the network-error toast is shown; the fields keep whatever text they
                // already had.
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both bound ids close the screen.
     */
    @OnClick({R.id.return_myInvoice_detail, R.id.invoice_detail_tv_done})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_myInvoice_detail:
            // Falling through from the back case lets both ids share the single finish call.
            case R.id.invoice_detail_tv_done:
                this.finish();
                break;
        }
    }
}
