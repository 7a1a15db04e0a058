/*
 * Connects MyInvoiceActivity's annotated fields and click handler to the views of an inflated
 * layout, and later disconnects them. The constructor finds every required id under source, casts
 * each view to its field's type and stores it in target. For the five clickable ids it also keeps
 * the view in a field of its own and installs a debounced listener that forwards to
 * target.onClick. unbind reverses this: it nulls the activity's fields, takes the listeners off
 * the kept views and drops target, so a second unbind throws.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyInvoiceActivity_ViewBinding<T extends MyInvoiceActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * These five fields exist only so that unbind can remove listeners. By the time it does so,
     * the activity's own fields have already been set to null.
     */
    private View returnView;
    private View allView;
    private View guideView;
    private View historyView;
    private View nextView;

    public MyInvoiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws an exception carrying this description when the id is absent
        // from source, so a layout without the back button cannot be bound at all.
        View view = Utils.findRequiredView(source, R.id.return_myInvoice, "field 'returnMyInvoice' and method 'onClick'");
        // castView checks the view against ImageView, so a different widget under this id fails
        // here at bind time rather than at first use.
        target.returnMyInvoice = Utils.castView(view, R.id.return_myInvoice, "field 'returnMyInvoice'", ImageView.class);
        returnView = view;
        // The debouncing listener drops a repeated click until the current one has been handled,
        // so a quick double tap on back calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are found and cast in one step. Nothing is kept for them
        // beyond the activity's field, which unbind nulls.
        target.toolbarMyInvoice = Utils.findRequiredViewAsType(source, R.id.toolbar_myInvoice, "field 'toolbarMyInvoice'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.invoice_tv_all, "field 'invoiceTvAll' and method 'onClick'");
        target.invoiceTvAll = Utils.castView(view, R.id.invoice_tv_all, "field 'invoiceTvAll'", TextView.class);
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invoice_tv_guide, "field 'invoiceTvGuide' and method 'onClick'");
        target.invoiceTvGuide = Utils.castView(view, R.id.invoice_tv_guide, "field 'invoiceTvGuide'", TextView.class);
        guideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invoice_tv_history, "field 'invoiceTvHistory' and method 'onClick'");
        target.invoiceTvHistory = Utils.castView(view, R.id.invoice_tv_history, "field 'invoiceTvHistory'", TextView.class);
        historyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The list and the two summary text views are bound without listeners. The activity
        // reaches the list directly through invoiceLv.
        target.invoiceLlAll = Utils.findRequiredViewAsType(source, R.id.invoice_ll_all, "field 'invoiceLlAll'", AutoRelativeLayout.class);
        target.invoiceLv = Utils.findRequiredViewAsType(source, R.id.invoice_lv, "field 'invoiceLv'", PullToRefreshListView.class);
        target.invoiceTvAllMoney = Utils.findRequiredViewAsType(source, R.id.invoice_tv_allMoney, "field 'invoiceTvAllMoney'", TextView.class);
        target.invoiceTvTotalRoute = Utils.findRequiredViewAsType(source, R.id.invoice_tv_totalRoute, "field 'invoiceTvTotalRoute'", TextView.class);
        view = Utils.findRequiredView(source, R.id.invoice_tv_next, "field 'invoiceTvNext' and method 'onClick'");
        target.invoiceTvNext = Utils.castView(view, R.id.invoice_tv_next, "field 'invoiceTvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.activityMyInvoice = Utils.findRequiredViewAsType(source, R.id.activity_my_invoice, "field 'activityMyInvoice'", AutoRelativeLayout.class);
        target.invoicePBar = Utils.findRequiredViewAsType(source, R.id.invoice_pBar, "field 'invoicePBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind ends by clearing this.target, so this check turns any later call into
        // an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.returnMyInvoice = null;
        target.toolbarMyInvoice = null;
        target.invoiceTvAll = null;
        target.invoiceTvGuide = null;
        target.invoiceTvHistory = null;
        target.invoiceLlAll = null;
        target.invoiceLv = null;
        target.invoiceTvAllMoney = null;
        target.invoiceTvTotalRoute = null;
        target.invoiceTvNext = null;
        target.activityMyInvoice = null;
        target.invoicePBar = null;

        // Each listener is an anonymous class that refers to target. Removing it stops the views
        // from keeping the activity reachable after unbind.
        returnView.setOnClickListener(null);
        returnView = null;
        allView.setOnClickListener(null);
        allView = null;
        guideView.setOnClickListener(null);
        guideView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        // Cleared last, after every use of target above, which leaves this binder spent.
        this.target = null;
    }
}
