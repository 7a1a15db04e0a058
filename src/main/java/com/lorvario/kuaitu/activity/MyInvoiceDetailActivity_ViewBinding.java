/*
 * Connects MyInvoiceDetailActivity's annotated fields and click handler to the views of an
 * inflated layout, and disconnects them on unbind. The constructor finds each required id under
 * source, casts it to the field's type and assigns it to target. For the back icon and the done
 * button it also keeps the view and installs a debounced listener that calls target.onClick.
 * unbind nulls every field, removes both listeners through the kept views and clears target, so
 * calling it again throws.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyInvoiceDetailActivity_ViewBinding<T extends MyInvoiceDetailActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. A null here marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept separately because unbind nulls the activity's fields before it removes the listeners,
     * and it needs these references to do so.
     */
    private View returnView;
    private View doneView;

    public MyInvoiceDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id makes findRequiredView throw with this description, so the layout must
        // contain the back icon.
        View view = Utils.findRequiredView(source, R.id.return_myInvoice_detail, "field 'returnMyInvoiceDetail' and method 'onClick'");
        // castView rejects any widget under this id that is not an ImageView.
        target.returnMyInvoiceDetail = Utils.castView(view, R.id.return_myInvoice_detail, "field 'returnMyInvoiceDetail'", ImageView.class);
        returnView = view;
        // Debounced, so rapid repeated taps reach onClick once until the current click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The toolbar and the twelve text views that the activity writes to are found and cast in
        // one step each; none of them gets a listener.
        target.toolbarMyInvoiceDetail = Utils.findRequiredViewAsType(source, R.id.toolbar_myInvoice_detail, "field 'toolbarMyInvoiceDetail'", AutoRelativeLayout.class);
        target.invoiceDetailTvStatus = Utils.findRequiredViewAsType(source, R.id.invoice_detail_tv_status, "field 'invoiceDetailTvStatus'", TextView.class);
        target.invoiceDetailTvCreatTime = Utils.findRequiredViewAsType(source, R.id.invoice_detail_tv_creatTime, "field 'invoiceDetailTvCreatTime'", TextView.class);
        target.invoiceDetailTvName = Utils.findRequiredViewAsType(source, R.id.invoice_detail_tv_name, "field 'invoiceDetailTvName'", TextView.class);
        target.invoiceDetailTvPhone = Utils.findRequiredViewAsType(source, R.id.invoice_detail_tv_phone, "field 'invoiceDetailTvPhone'", TextView.class);
        target.invoiceDetailTvAddress = Utils.findRequiredViewAsType(source, R.id.invoice_detail_tv_address, "field 'invoiceDetailTvAddress'", TextView.class);
        target.invoiceDetailTvCompany = Utils.findRequiredViewAsType(source, R.id.invoice_detail_tv_company, "field 'invoiceDetailTvCompany'", TextView.class);
        target.invoiceDetailTvContent = Utils.findRequiredViewAsType(source, R.id.invoice_detail_tv_content, "field 'invoiceDetailTvContent'", TextView.class);
        target.invoiceDetailTvMoney = Utils.findRequiredViewAsType(source, R.id.invoice_detail_tv_money, "field 'invoiceDetailTvMoney'", TextView.class);
        target.invoiceDetailTvRequestTime = Utils.findRequiredViewAsType(source, R.id.invoice_detail_tv_requestTime, "field 'invoiceDetailTvRequestTime'", TextView.class);
        target.invoiceDetailTvNum = Utils.findRequiredViewAsType(source, R.id.invoice_detail_tv_num, "field 'invoiceDetailTvNum'", TextView.class);
        target.invoiceDetailTvStartToendTime = Utils.findRequiredViewAsType(source, R.id.invoice_detail_tv_startToendTime, "field 'invoiceDetailTvStartToendTime'", TextView.class);
        // The done button is bound the same way as the back icon and routes to the same onClick.
        view = Utils.findRequiredView(source, R.id.invoice_detail_tv_done, "field 'invoiceDetailTvDone' and method 'onClick'");
        target.invoiceDetailTvDone = Utils.castView(view, R.id.invoice_detail_tv_done, "field 'invoiceDetailTvDone'", TextView.class);
        doneView = view;
        // Clicks go through to target.onClick, where this id and the back id both end in finish.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The root layout is bound last. Like the other listener-free views, only the activity's
        // field is released on unbind.
        target.activityMyInvoiceDetail = Utils.findRequiredViewAsType(source, R.id.activity_my_invoice_detail, "field 'activityMyInvoiceDetail'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The constructor always sets target, and the end of this method clears it, so only a
        // second unbind reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.returnMyInvoiceDetail = null;
        target.toolbarMyInvoiceDetail = null;
        target.invoiceDetailTvStatus = null;
        target.invoiceDetailTvCreatTime = null;
        target.invoiceDetailTvName = null;
        target.invoiceDetailTvPhone = null;
        target.invoiceDetailTvAddress = null;
        target.invoiceDetailTvCompany = null;
        target.invoiceDetailTvContent = null;
        target.invoiceDetailTvMoney = null;
        target.invoiceDetailTvRequestTime = null;
        target.invoiceDetailTvNum = null;
        target.invoiceDetailTvStartToendTime = null;
        target.invoiceDetailTvDone = null;
        target.activityMyInvoiceDetail = null;

        // Removing the listeners drops the anonymous classes that reference target, so the views
        // no longer keep the activity reachable.
        returnView.setOnClickListener(null);
        returnView = null;
        doneView.setOnClickListener(null);
        doneView = null;

        // Cleared after every use of target above, which marks the bindings as spent.
        this.target = null;
    }
}
