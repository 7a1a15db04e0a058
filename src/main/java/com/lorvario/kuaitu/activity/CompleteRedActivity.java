/*
 * Shows an outcome passed in by the launching screen. initView reads two string extras, formats
 * them into text views and wires the share and return views to one click handler, which finishes
 * the activity in either case.
 */
package com.lorvario.kuaitu.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;

public class CompleteRedActivity extends BaseActivity implements View.OnClickListener {
    private String couponsCount;
    private String prizeAmount;
    private TextView shareTextView;
    private ImageView returnImageView;
    private TextView couponsCountView;
    private TextView prizeAmountView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_red;
    }

    @Override
    public void initView() {
        // Both extras are plain strings; prizeAmount must be present because replaceAll is called
        // on it below, while a missing couponsCount would show up as the text null.
        couponsCount = getIntent().getStringExtra("couponsCount");
        prizeAmount = getIntent().getStringExtra("prizeAmount");
        shareTextView = (TextView) findViewById(R.id.complete_to_share);
        couponsCountView = (TextView) findViewById(R.id.complete_couponscount);
        prizeAmountView = (TextView) findViewById(R.id.complete_prizeamount);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_complete);
        returnImageView = (ImageView) findViewById(R.id.return_complete);

        StatusBarUtil.setTranslucentForView(CompleteRedActivity.this, toolbar);

        couponsCountView.setText("获得" + couponsCount + "张");
        // drops everything up to and including the last "张"
        prizeAmountView.setText(prizeAmount.replaceAll("(.+)张", ""));
        shareTextView.setOnClickListener(this);
        returnImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.return_complete:
                finish();
                break;
            case R.id.complete_to_share:
                Intent intent = new Intent(this, InviteActivity.class);
                intent.putExtra("shareType", 1);
                // The order type is saved before the invite screen starts, and finish then removes
                // this screen so that going back skips it.
                SharedPrefsHelper.getInstance(this).putString("orderType", "2");
                startActivity(intent);
                finish();
                break;
        }
    }
}
