/*
 * Reputation screen that only supplies its layout; initView performs no further setup.
 */
package com.lorvario.kuaitu.activity;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseActivity;

public class MyReputationActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_reputation;
    }

    @Override
    public void initView() {

    }
}
