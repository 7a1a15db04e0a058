/*
 * Wires ChargeMoneyActivity's annotated fields and its click handler: the constructor looks up
 * each view by id in the source view, assigns it to the matching field, and routes clicks on the
 * charge button and the back view to target.onClick. unbind reverses this by nulling the fields,
 * detaching both listeners and dropping the target, and may run only once.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.widget.NoScrollGridView;

public class ChargeMoneyActivity_ViewBinding<T extends ChargeMoneyActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept here only so unbind can remove their listeners.
     */
    private View chargeButtonView;
    private View returnChargeView;

    public ChargeMoneyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error message.
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.charge_money_options, "field 'mGridView'", NoScrollGridView.class);
        target.myselfMoney = Utils.findRequiredViewAsType(source, R.id.wallet_tv_geren, "field 'myselfMoney'", TextView.class);
        // One lookup serves both the btCharge field and the click handler, so castView checks the
        // type separately.
        view = Utils.findRequiredView(source, R.id.charge_button, "field 'btCharge' and method 'onClick'");
        target.btCharge = Utils.castView(view, R.id.charge_button, "field 'btCharge'", TextView.class);
        chargeButtonView = view;
        // The debouncing listener ignores further clicks until a runnable posted on the view
        // re-enables them, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rbWeixin = Utils.findRequiredViewAsType(source, R.id.weixin_radiobutton, "field 'rbWeixin'", RadioButton.class);
        target.rbZfb = Utils.findRequiredViewAsType(source, R.id.zfb_radiobutton, "field 'rbZfb'", RadioButton.class);
        target.chargeMoneyWx = Utils.findRequiredViewAsType(source, R.id.charge_money_wx, "field 'chargeMoneyWx'", RelativeLayout.class);
        target.chargeMoneyZfb = Utils.findRequiredViewAsType(source, R.id.charge_money_zfb, "field 'chargeMoneyZfb'", RelativeLayout.class);
        // chargeMoneyLine is a plain View, so no type check is needed.
        target.chargeMoneyLine = Utils.findRequiredView(source, R.id.charge_money_line, "field 'chargeMoneyLine'");
        target.scrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scrollContent'", ScrollView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_my_account, "field 'progressBar'", RelativeLayout.class);
        target.tvPromptMsg = Utils.findRequiredViewAsType(source, R.id.prompt_message, "field 'tvPromptMsg'", TextView.class);
        // return_charge has no field; its view is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.return_charge, "method 'onClick'");
        returnChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGridView = null;
        target.myselfMoney = null;
        target.btCharge = null;
        target.rbWeixin = null;
        target.rbZfb = null;
        target.chargeMoneyWx = null;
        target.chargeMoneyZfb = null;
        target.chargeMoneyLine = null;
        target.scrollContent = null;
        target.progressBar = null;
        target.tvPromptMsg = null;

        // Detaching the listeners drops their references to the activity.
        chargeButtonView.setOnClickListener(null);
        chargeButtonView = null;
        returnChargeView.setOnClickListener(null);
        returnChargeView = null;

        this.target = null;
    }
}
