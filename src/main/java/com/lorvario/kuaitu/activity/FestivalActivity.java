package com.lorvario.kuaitu.activity;

import android.content.Intent;
import android.view.View;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Festival page shown at start while a festival runs; a tap goes on to the main screen.
 */
public class FestivalActivity extends BaseActivity {
    AutoRelativeLayout activityFestival;

    @Override
    public int getLayoutId() {
        return R.layout.activity_festival;
    }

    @Override
    public void initView() {
        // The whole page is the tap target.
        activityFestival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FestivalActivity.this, MainActivity.class));
                // Finishing means Back from the main screen does not return to this page.
                finish();
            }
        });
    }
}
