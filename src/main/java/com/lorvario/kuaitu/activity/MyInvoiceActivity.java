/*
 * Fetches one page of the user's orders from the server and lists them, with buttons to leave,
 * open the invoice history screen or go on to settlement. getLayoutId names the layout. init sets
 * the status bar colour and starts loadInvoices, which reads the progress bar and list fields, so
 * the bound views must already be set when init runs. The Retrofit callback runs after init
 * returns. It hides the progress bar, then either puts a new InvoiceListAdapter on the
 * pull-to-refresh list or shows a toast.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.adapter.InvoiceListAdapter;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.MyInvoiceBean;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoRelativeLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyInvoiceActivity extends BaseActivity {
    @BindView(R.id.return_myInvoice)
    ImageView returnMyInvoice;
    @BindView(R.id.toolbar_myInvoice)
    AutoRelativeLayout toolbarMyInvoice;
    @BindView(R.id.invoice_tv_all)
    TextView invoiceTvAll;
    @BindView(R.id.invoice_tv_guide)
    TextView invoiceTvGuide;
    @BindView(R.id.invoice_tv_history)
    TextView invoiceTvHistory;
    @BindView(R.id.invoice_ll_all)
    AutoRelativeLayout invoiceLlAll;
    @BindView(R.id.invoice_lv)
    PullToRefreshListView invoiceLv;
    @BindView(R.id.invoice_tv_allMoney)
    TextView invoiceTvAllMoney;
    @BindView(R.id.invoice_tv_totalRoute)
    TextView invoiceTvTotalRoute;
    @BindView(R.id.invoice_tv_next)
    TextView invoiceTvNext;
    @BindView(R.id.activity_my_invoice)
    AutoRelativeLayout activityMyInvoice;
    @BindView(R.id.invoice_pBar)
    ProgressBar invoicePBar;
    /**
     * Kept so the anonymous callback can hand the activity to the adapter and to toasts without
     * writing MyInvoiceActivity.this.
     */
    private Context context = this;
    /**
     * The page sent with each request, starting at 1. String concatenation turns it into text, so
     * page 1 goes out as "1".
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invoice;
    }

    @Override
    public void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
        loadInvoices();
    }

    // Loads the current page of invoice data
    private void loadInvoices() {
        // Shown before the call is made. Both callbacks set it back to GONE, so any new way of
        // ending the request must hide it too.
        invoicePBar.setVisibility(View.VISIBLE);
        // The application's shared request params, the page as a string and the literal "6" are
        // passed to getMyInvoices. enqueue runs the call in the background and delivers the
        // callback on the main thread, so views can be touched directly.
        Call<MyInvoiceBean> call = ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getMyInvoices(((MyApplication) getApplication()).buildRequestParams(), page + "", "6");
        call.enqueue(new Callback<MyInvoiceBean>() {
            @Override
            public void onResponse(Call<MyInvoiceBean> call, Response<MyInvoiceBean> response) {
                // Hidden first, so the bar goes away even when the response below turns out to be
                // unusable.
                invoicePBar.setVisibility(View.GONE);
                // A non-2xx HTTP code or a null body falls through silently; the user gets no
                // message in either case.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The body's own status field decides success, separately from the HTTP
                        // code. 200 lists the orders; anything else shows the server's message.
                        if (response.body().getStatus() == 200) {
                            // Each success sets a new adapter instead of adding to the old one, so
                            // the list shows only the rows from the latest response.
                            invoiceLv.setAdapter(new InvoiceListAdapter(response.body().getAttachment().getOrderModelList(), context));
                        } else {
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MyInvoiceBean> call, Throwable t) {
                invoicePBar.setVisibility(View.GONE);
                // Reached on network or conversion errors. A fixed string resource is shown rather
                // than any detail from t.
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.return_myInvoice, R.id.invoice_tv_all, R.id.invoice_tv_guide, R.id.invoice_tv_history, R.id.invoice_tv_next})
    public void onClick(View v) {
        // The back button closes the screen. History and next each start a new activity with no
        // extras and leave this one on the back stack.
        switch (v.getId()) {
            case R.id.return_myInvoice:
                this.finish();
                break;
            case R.id.invoice_tv_history:
                Intent intentHistory = new Intent(this, MyInvoiceHistoryActivity.class);
                startActivity(intentHistory);
                break;
            case R.id.invoice_tv_next:
                Intent intentInvoice = new Intent(this, InvoiceSettlementActivity.class);
                startActivity(intentInvoice);
                break;
        }
    }
}
