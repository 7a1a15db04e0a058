/*
 * Lists the user's past invoice applications and opens the detail screen for the one tapped. init
 * sets the status bar colour, starts loadHistory, registers the item click listener and sets
 * layoutNoInvoice as the list's empty view. loadHistory's callback replaces the invoices field
 * with the server's list and builds the adapter over that same list object. The click listener
 * looks rows up in invoices by position, so the field and the adapter's data have to stay one list
 * for positions to match.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.adapter.MyInvoiceHistoryLvAdapter;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.MyInvoiceHistoryBean;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyInvoiceHistoryActivity extends BaseActivity {
    @BindView(R.id.return_myInvoice_history)
    ImageView returnMyInvoiceHistory;
    @BindView(R.id.toolbar_myInvoice_history)
    AutoRelativeLayout toolbarMyInvoiceHistory;
    @BindView(R.id.invoice_lv_history)
    ListView invoiceLvHistory;
    @BindView(R.id.activity_my_invoice_history)
    AutoRelativeLayout activityMyInvoiceHistory;
    @BindView(R.id.invoice_pb_history)
    ProgressBar invoicePbHistory;
    @BindView(R.id.layout_noInvoice)
    RelativeLayout layoutNoInvoice;
    /**
     * Lets the anonymous callback pass the activity to the adapter and to toasts without
     * qualifying this.
     */
    private Context context = this;
    /**
     * Starts as an empty list so the field is never null before the first response arrives. A
     * successful load replaces it instead of adding to it.
     */
    private List<MyInvoiceHistoryBean.AttachmentBean.InvoiceApplyModelsBean> invoices = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invoice_history;
    }

    @Override
    public void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
        // The request is asynchronous and its callback runs on the main thread after init has
        // returned. The listener and empty view set below are therefore in place before the list
        // is first filled.
        loadHistory();
        invoiceLvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyInvoiceHistoryActivity.this, MyInvoiceDetailActivity.class);
                // The position indexes invoices directly: tapping the third row gives position 2
                // and the third element. This holds because the adapter was built on this same
                // list.
                MyInvoiceHistoryBean.AttachmentBean.InvoiceApplyModelsBean invoicesBean = invoices.get(position);
                // Passed under the "invoiceId" key, which is the extra MyInvoiceDetailActivity
                // reads.
                intent.putExtra("invoiceId", invoicesBean.getId());
                startActivity(intent);
            }
        });
        // The list shows layoutNoInvoice whenever it has no adapter or the adapter holds no items,
        // which covers the time before the response arrives and an empty result.
        invoiceLvHistory.setEmptyView(layoutNoInvoice);
    }

    private void loadHistory() {
        // Made visible before the call. Both callbacks hide it, so it never stays up after the
        // request ends.
        invoicePbHistory.setVisibility(View.VISIBLE);
        // Only the application's shared request params are sent; this request carries no paging
        // argument.
        Call<MyInvoiceHistoryBean> call = ApiClient.getInstance().getService("https://api.rideshare.example/")
                .getInvoiceHistory(((MyApplication) getApplication()).buildRequestParams());
        call.enqueue(new Callback<MyInvoiceHistoryBean>() {
            @Override
            public void onResponse(Call<MyInvoiceHistoryBean> call, Response<MyInvoiceHistoryBean> response) {
                // Only a 2xx response with a body is handled. Anything else only hides the
                // progress bar.
                invoicePbHistory.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            //历史开票列表数据
                            invoices = response.body().getAttachment().getInvoiceApplyModels();
                            // The adapter wraps the very list just stored in invoices, so row
                            // positions line up with the click listener's lookups.
                            MyInvoiceHistoryLvAdapter lvAdapter = new MyInvoiceHistoryLvAdapter(invoices, context);
                            invoiceLvHistory.setAdapter(lvAdapter);
                        } else {
                            // A body status other than 200 shows the server's own message text.
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MyInvoiceHistoryBean> call, Throwable t) {
                // A network or conversion failure hides the bar and shows the fixed network-error
                // string. The list stays empty, so the empty view remains visible.
                invoicePbHistory.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.return_myInvoice_history)
    public void onClick() {
        // The single bound id is the back icon, so the handler takes no View and simply closes the
        // screen.
        this.finish();
    }
}
