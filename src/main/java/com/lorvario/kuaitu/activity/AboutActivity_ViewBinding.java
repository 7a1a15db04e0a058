/*
 * Connects an AboutActivity's view fields and click handling to an inflated view tree, and later
 * disconnects them. The constructor looks up each required id under source and casts it into the
 * matching target field. It gives the three clickable views debounced listeners that forward to
 * target.onClick, and keeps those three views. unbind uses them to detach the listeners, then
 * clears the target's fields and drops the target.
 */
package com.lorvario.kuaitu.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View viewReturnAbout;

  private View viewAboutRlPhone;

  private View viewVersionUpdate;

  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a missing id produces an error that
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.return_about, "field 'returnAbout' and method 'onClick'");
    target.returnAbout = Utils.castView(view, R.id.return_about, "field 'returnAbout'", ImageView.class);
    viewReturnAbout = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarAbout = Utils.findRequiredViewAsType(source, R.id.toolbar_about, "field 'toolbarAbout'", Toolbar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'aboutVersion'", TextView.class);
    target.aboutPhone = Utils.findRequiredViewAsType(source, R.id.about_phone, "field 'aboutPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_rl_phone, "field 'aboutRlPhone' and method 'onClick'");
    target.aboutRlPhone = Utils.castView(view, R.id.about_rl_phone, "field 'aboutRlPhone'", AutoRelativeLayout.class);
    viewAboutRlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // version_update has no field, only a click handler, so this view is kept just so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.version_update, "method 'onClick'");
    viewVersionUpdate = view;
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
    // A null target means unbind already ran, and a second call throws instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnAbout = null;
    target.toolbarAbout = null;
    target.imageView = null;
    target.aboutVersion = null;
    target.aboutPhone = null;
    target.aboutRlPhone = null;

    viewReturnAbout.setOnClickListener(null);
    viewReturnAbout = null;
    viewAboutRlPhone.setOnClickListener(null);
    viewAboutRlPhone = null;
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;

    this.target = null;
  }
}
