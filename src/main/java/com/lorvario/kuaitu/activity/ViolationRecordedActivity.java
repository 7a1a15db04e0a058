/*
 * Fetches the user's violation records once, when the view is set up, and lists them as two-line
 * text rows through a plain ArrayAdapter. The progress bar is shown before the request and hidden
 * on every outcome. A status-200 reply replaces the adapter and toggles the empty message. An
 * error status, an HTTP error or a network failure only shows a toast and leaves the list as it
 * was.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.ViolRecordBean;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's violation records, one row per record of the first page.
 */
public class ViolationRecordedActivity extends BaseActivity {
    private ListView listView;
    private TextView emptyText;
    private ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_violation_recorded;
    }

    @Override
    public void initView() {
        // findViewById works here because BaseActivity sets the content view before it calls
        // initView.
        listView = (ListView) findViewById(R.id.violation_list);
        emptyText = (TextView) findViewById(R.id.violation_empty);
        progressBar = (ProgressBar) findViewById(R.id.violation_progress);
        findViewById(R.id.violation_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadRecords();
    }

    private void loadRecords() {
        progressBar.setVisibility(View.VISIBLE);
        // Besides the common request parameters, the call passes the fixed strings "1" and "50";
        // no further request follows.
        ApiClient.getInstance().getService("https://api.bikeshare.example/")
                .getViolationRecords(((MyApplication) getApplication()).buildRequestParams(), "1", "50")
                .enqueue(new Callback<ViolRecordBean>() {
                    @Override
                    public void onResponse(Call<ViolRecordBean> call, Response<ViolRecordBean> response) {
                        progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                // Each record: what, how much, when and which order.
                                List<String> rows = new ArrayList<>();
                                // A 200 reply without an attachment counts as no records: the list
                                // is emptied and the empty message shown.
                                if (response.body().getAttachment() != null) {
                                    for (ViolRecordBean.AttachmentBean record : response.body().getAttachment()) {
                                        // Content and amount go on the first line, time and order
                                        // number on the second; an amount of 2.5 reads as 2.5
                                        // followed by the yuan sign, and a null field prints as
                                        // the text null.
                                        rows.add(record.getContent() + "  " + record.getViolationMoney() + "元\n"
                                                + record.getViolationTime() + "  订单：" + record.getOrderNum());
                                    }
                                }
                                // A new adapter is set on each successful load rather than the old
                                // one being updated.
                                listView.setAdapter(new ArrayAdapter<>(ViolationRecordedActivity.this, android.R.layout.simple_list_item_1, rows));
                                // The empty message is visible only when no row was built.
                                emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                            } else {
                                ToastUtil.makeText(ViolationRecordedActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ToastUtil.makeText(ViolationRecordedActivity.this, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ViolRecordBean> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.makeText(ViolationRecordedActivity.this, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
