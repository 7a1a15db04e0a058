/*
 * Binds the twelve @BindView fields of InvoiceSettlementActivity by id and type and wires three
 * clickable views to its onClick. Those three are the return icon, the rule entry and the commit
 * entry, and each gets a DebouncingOnClickListener. The three views are kept in fields so unbind
 * can detach their listeners. unbind nulls every target field, clears the listeners and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class InvoiceSettlementActivity_ViewBinding<T extends InvoiceSettlementActivity> implements Unbinder {
  protected T target;

  private View returnMyInvoiceCommitView;

  private View invoiceTvRuleView;

  private View invoiceTvCommitView;

  public InvoiceSettlementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is found once and then cast, so the same instance fills the field and
    // receives the listener; castView throws if the type does not match.
    view = Utils.findRequiredView(source, R.id.return_myInvoice_commit, "field 'returnMyInvoiceCommit' and method 'onClick'");
    target.returnMyInvoiceCommit = Utils.castView(view, R.id.return_myInvoice_commit, "field 'returnMyInvoiceCommit'", ImageView.class);
    returnMyInvoiceCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.toolbarMyInvoiceCommit = Utils.findRequiredViewAsType(source, R.id.toolbar_myInvoice_commit, "field 'toolbarMyInvoiceCommit'", AutoRelativeLayout.class);
    target.invoiceEtCompanyName = Utils.findRequiredViewAsType(source, R.id.invoice_et_companyName, "field 'invoiceEtCompanyName'", EditText.class);
    target.invoiceEtContent = Utils.findRequiredViewAsType(source, R.id.invoice_et_content, "field 'invoiceEtContent'", EditText.class);
    target.invoiceTvMoney = Utils.findRequiredViewAsType(source, R.id.invoice_tv_money, "field 'invoiceTvMoney'", TextView.class);
    target.invoiceEtReceive = Utils.findRequiredViewAsType(source, R.id.invoice_et_receive, "field 'invoiceEtReceive'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.invoiceEtPhone = Utils.findRequiredViewAsType(source, R.id.invoice_et_phone, "field 'invoiceEtPhone'", EditText.class);
    target.invoiceEtAddress = Utils.findRequiredViewAsType(source, R.id.invoice_et_address, "field 'invoiceEtAddress'", EditText.class);
    // Bound as an AutoLinearLayout; the activity's onClick ignores this id.
    view = Utils.findRequiredView(source, R.id.invoice_tv_rule, "field 'invoiceTvRule' and method 'onClick'");
    target.invoiceTvRule = Utils.castView(view, R.id.invoice_tv_rule, "field 'invoiceTvRule'", AutoLinearLayout.class);
    invoiceTvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Clicks on the commit view lead to commitInvoice through target.onClick.
    view = Utils.findRequiredView(source, R.id.invoice_tv_commit, "field 'invoiceTvCommit' and method 'onClick'");
    target.invoiceTvCommit = Utils.castView(view, R.id.invoice_tv_commit, "field 'invoiceTvCommit'", TextView.class);
    invoiceTvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityInvoiceSettlement = Utils.findRequiredViewAsType(source, R.id.activity_invoice_settlement, "field 'activityInvoiceSettlement'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after unbinding.
    target.returnMyInvoiceCommit = null;
    target.toolbarMyInvoiceCommit = null;
    target.invoiceEtCompanyName = null;
    target.invoiceEtContent = null;
    target.invoiceTvMoney = null;
    target.invoiceEtReceive = null;
    target.textView = null;
    target.invoiceEtPhone = null;
    target.invoiceEtAddress = null;
    target.invoiceTvRule = null;
    target.invoiceTvCommit = null;
    target.activityInvoiceSettlement = null;

    // The listeners are detached before the stored views are dropped, since this needs the
    // references.
    returnMyInvoiceCommitView.setOnClickListener(null);
    returnMyInvoiceCommitView = null;
    invoiceTvRuleView.setOnClickListener(null);
    invoiceTvRuleView = null;
    invoiceTvCommitView.setOnClickListener(null);
    invoiceTvCommitView = null;

    this.target = null;
  }
}
