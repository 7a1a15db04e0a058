/*
 * Displays one message, using the "date" and "content" strings from the intent. initData reads
 * both extras. initView then sets a white status bar, formats the date and fills the two text
 * views. The return icon closes the screen.
 */
package com.lorvario.kuaitu.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.TimeUtils;

public class MesDetailActivity extends BaseActivity {
    @BindView(R.id.mes_detail_date)
    TextView mesDetailDate;
    @BindView(R.id.mes_detail_content)
    TextView mesDetailContent;
    private String date;
    private String content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mes_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        content = intent.getStringExtra("content");
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0, true);
        // The date extra is passed to TimeUtils.formatTimestamp and displayed in "MM-dd HH:mm"
        // form.
        mesDetailDate.setText(TimeUtils.formatTimestamp(date, "MM-dd HH:mm"));
        mesDetailContent.setText(content);
    }


    @OnClick(R.id.iv_message_return)
    public void onClick() {
        finish();
    }
}
