/*
 * Screen that hosts a SearchPositionView. initView colours the status bar, then hands the view
 * this activity as its FinishListener, so the view can close the screen through onFinish.
 */
package com.lorvario.kuaitu.activity;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.widget.SearchPositionView;

public class SearchPositionActivity extends BaseActivity implements SearchPositionView.FinishListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_position;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0, true);
        SearchPositionView searchPositionView = (SearchPositionView) findViewById(R.id.searchPositionView);
        searchPositionView.setFinishActivity(this);
    }

    @Override
    public void onFinish() {
        finish();
    }
}
