/*
 * Connects the name-editing screen's views to a ChangeNameActivity and later disconnects them. The
 * back icon and the save text are the two clickable views; both forward taps to the activity's
 * onClick and are also kept here so unbind can detach their listeners. The toolbar, text box and
 * progress bar are only assigned to activity fields. unbind clears everything and may be called
 * once.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ChangeNameActivity_ViewBinding<T extends ChangeNameActivity> implements Unbinder {
  protected T target;

  private View returnChangeNameView;

  private View saveView;

  /**
   * Throws through findRequiredView or the cast helpers if any of the five ids is missing or has
   * another view class, so every bound field is non-null once the constructor finishes.
   */
  public ChangeNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_changeName, "field 'returnChangeName' and method 'onClick'");
    target.returnChangeName = Utils.castView(view, R.id.return_changeName, "field 'returnChangeName'", ImageView.class);
    returnChangeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarChangeName = Utils.findRequiredViewAsType(source, R.id.toolbar_changeName, "field 'toolbarChangeName'", AutoRelativeLayout.class);
    target.changeName = Utils.findRequiredViewAsType(source, R.id.changeName, "field 'changeName'", EditText.class);
    target.changeNamePb = Utils.findRequiredViewAsType(source, R.id.changeName_pb, "field 'changeNamePb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnChangeName = null;
    target.save = null;
    target.toolbarChangeName = null;
    target.changeName = null;
    target.changeNamePb = null;

    // The listeners are removed because they capture the activity; the views themselves are then
    // released.
    returnChangeNameView.setOnClickListener(null);
    returnChangeNameView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
