/*
 * Registers each activity in ActivityStack as it is created, and removes it when it is destroyed
 * while finishing. Subclasses override only the hooks they need; all of them are empty here.
 * Subclasses can also show one shared, non-cancellable loading dialog with showLoading and close
 * it with hideLoading.
 */
package com.lorvario.kuaitu.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorvario.kuaitu.utils.ActivityStack;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views and then runs the hooks in this order: initStatusBar,
 * registerEventBus, readIntentExtras, initData, initMapView, initView, initListener, init.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        setContentView(getLayoutId());
        // Binding comes after setContentView so the views exist; every hook below can use them.
        ButterKnife.bind(this);
        initStatusBar();
        registerEventBus();
        readIntentExtras();
        initData();
        initMapView(savedInstanceState);
        initView();
        initListener();
        init();
    }

    public void initStatusBar() {
    }

    /**
     * Subclasses register themselves; the base registers nothing.
     */
    public void registerEventBus() {
    }

    public void readIntentExtras() {
    }

    public void initData() {
    }

    protected void initMapView(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void init() {
    }

    public void showLoading(String message) {
        // Created once and reused, so repeated calls only change the message of the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        // Only a finishing activity is removed; a destroy for recreation, such as on rotation,
        // leaves its entry in place.
        if (isFinishing()) {
            ActivityStack.getInstance().finishActivity(this);
        }
        super.onDestroy();
    }
}
