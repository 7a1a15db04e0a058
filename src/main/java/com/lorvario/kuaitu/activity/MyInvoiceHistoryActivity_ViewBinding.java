/*
 * Fills the invoice-history activity's view fields from a root view and sends taps on the back
 * image to the activity's onClick. unbind reverses this by nulling the fields, removing the
 * listener and clearing target. It only works once after construction: a second call finds target
 * null and throws IllegalStateException.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyInvoiceHistoryActivity_ViewBinding<T extends MyInvoiceHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the activity's own field for the same
   * view has been nulled.
   */
  private View viewReturnMyInvoiceHistory;

  public MyInvoiceHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.return_myInvoice_history, "field 'returnMyInvoiceHistory' and method 'onClick'");
    target.returnMyInvoiceHistory = Utils.castView(view, R.id.return_myInvoice_history, "field 'returnMyInvoiceHistory'", ImageView.class);
    viewReturnMyInvoiceHistory = view;
    // The debouncing listener drops repeat taps that arrive before the current click is handled,
    // so a burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.toolbarMyInvoiceHistory = Utils.findRequiredViewAsType(source, R.id.toolbar_myInvoice_history, "field 'toolbarMyInvoiceHistory'", AutoRelativeLayout.class);
    target.invoiceLvHistory = Utils.findRequiredViewAsType(source, R.id.invoice_lv_history, "field 'invoiceLvHistory'", ListView.class);
    target.invoicePbHistory = Utils.findRequiredViewAsType(source, R.id.invoice_pb_history, "field 'invoicePbHistory'", ProgressBar.class);
    target.activityMyInvoiceHistory = Utils.findRequiredViewAsType(source, R.id.activity_my_invoice_history, "field 'activityMyInvoiceHistory'", AutoRelativeLayout.class);
    target.layoutNoInvoice = Utils.findRequiredViewAsType(source, R.id.layout_noInvoice, "field 'layoutNoInvoice'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnMyInvoiceHistory = null;
    target.toolbarMyInvoiceHistory = null;
    target.invoiceLvHistory = null;
    target.invoicePbHistory = null;
    target.activityMyInvoiceHistory = null;
    target.layoutNoInvoice = null;

    viewReturnMyInvoiceHistory.setOnClickListener(null);
    viewReturnMyInvoiceHistory = null;

    this.target = null;
  }
}
