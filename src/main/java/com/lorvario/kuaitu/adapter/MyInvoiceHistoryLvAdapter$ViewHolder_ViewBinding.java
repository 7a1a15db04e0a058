/*
 * Binds the five views of an invoice history row by id into MyInvoiceHistoryLvAdapter.ViewHolder,
 * and clears those fields again on unbind.
 */
package com.lorvario.kuaitu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MyInvoiceHistoryLvAdapter$ViewHolder_ViewBinding<T extends MyInvoiceHistoryLvAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyInvoiceHistoryLvAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if its id is missing from the row layout or the view has
    // another type, so invoice_history_lv_item must keep all five ids with these view classes.
    target.invoiceLvHistoryItemTvMoney = Utils.findRequiredViewAsType(source, R.id.invoice_lv_history_item_tvMoney, "field 'invoiceLvHistoryItemTvMoney'", TextView.class);
    target.invoiceLvHistoryItemLl = Utils.findRequiredViewAsType(source, R.id.invoice_lv_history_item_ll, "field 'invoiceLvHistoryItemLl'", AutoLinearLayout.class);
    target.invoiceLvHistoryItemTvTime = Utils.findRequiredViewAsType(source, R.id.invoice_lv_history_item_tvTime, "field 'invoiceLvHistoryItemTvTime'", TextView.class);
    target.invoiceLvHistoryItemTvStatus = Utils.findRequiredViewAsType(source, R.id.invoice_lv_history_item_tvStatus, "field 'invoiceLvHistoryItemTvStatus'", TextView.class);
    target.invoiceLvHistoryItemIv = Utils.findRequiredViewAsType(source, R.id.invoice_lv_history_item_iv, "field 'invoiceLvHistoryItemIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.invoiceLvHistoryItemTvMoney = null;
    target.invoiceLvHistoryItemLl = null;
    target.invoiceLvHistoryItemTvTime = null;
    target.invoiceLvHistoryItemTvStatus = null;
    target.invoiceLvHistoryItemIv = null;

    // Clearing target marks the binding as used up, which the null check above relies on.
    this.target = null;
  }
}
