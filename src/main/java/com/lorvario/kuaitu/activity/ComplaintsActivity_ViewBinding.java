/*
 * Wires the complaints screen's views into its activity: the constructor looks up each required
 * view by id in the given root, casts it and stores it in the activity's fields. It also attaches
 * a click forwarder to six views, and every one of them calls the activity's single onClick. Those
 * six views are also kept in private fields so that unbind can detach their listeners later.
 * unbind reverses the constructor: it clears the activity's fields, removes the listeners and
 * drops the activity reference, so it may run only once per binding.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ComplaintsActivity_ViewBinding<T extends ComplaintsActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null, which is what makes a second unbind call throw.
   */
  protected T target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; views with no click
   * handling are not stored here.
   */
  private View viewImageviewCompliant;

  private View viewIvScanCompliant;

  private View viewComplaintsPicCancel;

  private View viewReturnCompliant;

  private View viewCommitCompliant;

  private View viewHotLineCompliant;

  public ComplaintsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted description is used in that error message.
    target.editTextLicense = Utils.findRequiredViewAsType(source, R.id.editText_license, "field 'editTextLicense'", EditText.class);
    target.editTextCompliant = Utils.findRequiredViewAsType(source, R.id.editText_compliant, "field 'editTextCompliant'", EditText.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout_complaints, "field 'mFlowLayout'", TagFlowLayout.class);
    // This view is both a field and a click target, so it is fetched once untyped, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.imageView_compliant, "field 'imageviewCompliant' and method 'onClick'");
    target.imageviewCompliant = Utils.castView(view, R.id.imageView_compliant, "field 'imageviewCompliant'", ImageView.class);
    viewImageviewCompliant = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run onClick
    // twice; each handler passes the tapped view on, and onClick must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_compliant, "field 'ivScanCompliant' and method 'onClick'");
    target.ivScanCompliant = Utils.castView(view, R.id.iv_scan_compliant, "field 'ivScanCompliant'", ImageView.class);
    viewIvScanCompliant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaints_pic_cancel, "field 'complaintsPicCancel' and method 'onClick'");
    target.complaintsPicCancel = Utils.castView(view, R.id.complaints_pic_cancel, "field 'complaintsPicCancel'", ImageView.class);
    viewComplaintsPicCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.radioGroupComplaints = Utils.findRequiredViewAsType(source, R.id.radioGroup_complaints, "field 'radioGroupComplaints'", RadioGroup.class);
    target.layoutComplaints = Utils.findRequiredViewAsType(source, R.id.layout_complaints, "field 'layoutComplaints'", ScrollView.class);
    target.webViewCompliants = Utils.findRequiredViewAsType(source, R.id.webView_compliants, "field 'webViewCompliants'", WebView.class);
    target.buttonComplaints = Utils.findRequiredViewAsType(source, R.id.button_complaints, "field 'buttonComplaints'", RadioButton.class);
    target.buttonQuestion = Utils.findRequiredViewAsType(source, R.id.button_question, "field 'buttonQuestion'", RadioButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AutoLinearLayout.class);
    // Only the click is bound here; the activity holds no field for this view, so there is no
    // cast.
    view = Utils.findRequiredView(source, R.id.return_compliant, "method 'onClick'");
    viewReturnCompliant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_commit_compliant, "method 'onClick'");
    viewCommitCompliant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotLine_compliant, "method 'onClick'");
    viewHotLineCompliant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind there is no target, so a repeated call fails here instead of touching
    // already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextLicense = null;
    target.editTextCompliant = null;
    target.mFlowLayout = null;
    target.imageviewCompliant = null;
    target.ivScanCompliant = null;
    target.complaintsPicCancel = null;
    target.radioGroupComplaints = null;
    target.layoutComplaints = null;
    target.webViewCompliants = null;
    target.buttonComplaints = null;
    target.buttonQuestion = null;
    target.progressBar = null;

    // Removing the listeners stops the views from holding handlers that capture the activity.
    viewImageviewCompliant.setOnClickListener(null);
    viewImageviewCompliant = null;
    viewIvScanCompliant.setOnClickListener(null);
    viewIvScanCompliant = null;
    viewComplaintsPicCancel.setOnClickListener(null);
    viewComplaintsPicCancel = null;
    viewReturnCompliant.setOnClickListener(null);
    viewReturnCompliant = null;
    viewCommitCompliant.setOnClickListener(null);
    viewCommitCompliant = null;
    viewHotLineCompliant.setOnClickListener(null);
    viewHotLineCompliant = null;

    this.target = null;
  }
}
