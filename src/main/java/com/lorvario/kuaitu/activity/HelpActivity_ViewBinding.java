/*
 * Connects a HelpActivity to its layout. The constructor stores the ad content TextView in the
 * target's adContent field and gives the banner-cancel and login views debounced click listeners
 * that both call the target's onClick(View). unbind() undoes this once, clearing the field, the
 * listeners and the stored views. A second call throws.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept here so unbind() can remove their listeners after the target's
     * own references are gone.
     */
    private View viewBannerCancel;

    private View viewHelpLogin;

    public HelpActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.adContent = Utils.findRequiredViewAsType(source, R.id.ad_content, "field 'adContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.banner_cancel, "method 'onClick'");
        viewBannerCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_login, "method 'onClick'");
        viewHelpLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran, so a repeated call fails at once instead of
        // hitting null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.adContent = null;

        viewBannerCancel.setOnClickListener(null);
        viewBannerCancel = null;
        viewHelpLogin.setOnClickListener(null);
        viewHelpLogin = null;

        this.target = null;
    }
}
