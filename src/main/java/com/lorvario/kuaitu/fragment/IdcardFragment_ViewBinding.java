/*
 * Looks up the identity form's views in a source view and stores them in an IdcardFragment's
 * fields. Debounced taps on the commit view go to its no-argument onClick(). unbind() nulls the
 * fields, detaches the listener and clears target, so calling it twice throws.
 */
package com.lorvario.kuaitu.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;

public class IdcardFragment_ViewBinding<T extends IdcardFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind() can still detach the listener after the
   * target's fields are nulled.
   */
  private View certificateIdCommitView;

  public IdcardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.certificateIdName = Utils.findRequiredViewAsType(source, R.id.certificate_idName, "field 'certificateIdName'", EditText.class);
    target.certificateIdNum = Utils.findRequiredViewAsType(source, R.id.certificate_idNum, "field 'certificateIdNum'", EditText.class);
    // If any of these ids is missing from the layout, the required lookup fails here, at bind
    // time.
    view = Utils.findRequiredView(source, R.id.certificate_idCommit, "field 'certificateIdCommit' and method 'onClick'");
    target.certificateIdCommit = Utils.castView(view, R.id.certificate_idCommit, "field 'certificateIdCommit'", TextView.class);
    certificateIdCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.progressBarIdNum = Utils.findRequiredViewAsType(source, R.id.progressBar_idNum, "field 'progressBarIdNum'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.certificateIdName = null;
    target.certificateIdNum = null;
    target.certificateIdCommit = null;
    target.progressBarIdNum = null;

    certificateIdCommitView.setOnClickListener(null);
    certificateIdCommitView = null;

    this.target = null;
  }
}
