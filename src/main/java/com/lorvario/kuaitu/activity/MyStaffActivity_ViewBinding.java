/*
 * Connects the activity's layout views to its annotated fields and routes their clicks to its
 * onClick handler. The constructor finds each view by id under source, casts it to the field's
 * type and stores it in the target. For each clickable id it also keeps the view privately and
 * installs a debouncing listener that calls target.onClick. unbind reverses this, clears the
 * target, and so may run only once after construction.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyStaffActivity_ViewBinding<T extends MyStaffActivity> implements Unbinder {
  /**
   * The activity receiving the views. It becomes null after unbind, which also marks the bindings
   * as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners, and for myInfo_about this
   * is the only reference held.
   */
  private View viewReturnMyStaff;

  private View viewMyInfoAbout;

  private View viewMyStaffProblem;

  private View viewMyStaffGuide;

  private View viewMyStaffComplain;

  private View viewMyStaffTvPhone;

  private View viewMyStaffTvEmail;

  public MyStaffActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description string if the id is absent.
    // castView fails if the view is not the declared field type.
    view = Utils.findRequiredView(source, R.id.return_myStaff, "field 'returnMyStaff' and method 'onClick'");
    target.returnMyStaff = Utils.castView(view, R.id.return_myStaff, "field 'returnMyStaff'", ImageView.class);
    viewReturnMyStaff = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not open
    // two screens. doClick passes the tapped view, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept in private
    // fields.
    target.toolbarMyStaff = Utils.findRequiredViewAsType(source, R.id.toolbar_myStaff, "field 'toolbarMyStaff'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myStaff_problem, "field 'myStaffProblem' and method 'onClick'");
    target.myStaffProblem = Utils.castView(view, R.id.myStaff_problem, "field 'myStaffProblem'", AutoRelativeLayout.class);
    viewMyStaffProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myStaff_guide, "field 'myStaffGuide' and method 'onClick'");
    target.myStaffGuide = Utils.castView(view, R.id.myStaff_guide, "field 'myStaffGuide'", AutoRelativeLayout.class);
    viewMyStaffGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myStaff_complain, "field 'myStaffComplain' and method 'onClick'");
    target.myStaffComplain = Utils.castView(view, R.id.myStaff_complain, "field 'myStaffComplain'", AutoRelativeLayout.class);
    viewMyStaffComplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myStaffContact = Utils.findRequiredViewAsType(source, R.id.myStaff_contact, "field 'myStaffContact'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myStaff_tv_phone, "field 'myStaffTvPhone' and method 'onClick'");
    target.myStaffTvPhone = Utils.castView(view, R.id.myStaff_tv_phone, "field 'myStaffTvPhone'", TextView.class);
    viewMyStaffTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myStaffPhone = Utils.findRequiredViewAsType(source, R.id.myStaff_phone, "field 'myStaffPhone'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myStaff_tv_email, "field 'myStaffTvEmail' and method 'onClick'");
    target.myStaffTvEmail = Utils.castView(view, R.id.myStaff_tv_email, "field 'myStaffTvEmail'", TextView.class);
    viewMyStaffTvEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myStaffEmail = Utils.findRequiredViewAsType(source, R.id.myStaff_email, "field 'myStaffEmail'", AutoRelativeLayout.class);
    target.progressBarMyStaff = Utils.findRequiredViewAsType(source, R.id.progress_bar_myStaff, "field 'progressBarMyStaff'", RelativeLayout.class);
    // myInfo_about must exist in the layout although the activity has no field for it. Only its
    // click is wired.
    view = Utils.findRequiredView(source, R.id.myInfo_about, "method 'onClick'");
    viewMyInfoAbout = view;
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
    // target is cleared at the end of this method, so a repeat call throws here instead of writing
    // through a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnMyStaff = null;
    target.toolbarMyStaff = null;
    target.myStaffProblem = null;
    target.myStaffGuide = null;
    target.myStaffComplain = null;
    target.myStaffContact = null;
    target.myStaffTvPhone = null;
    target.myStaffPhone = null;
    target.myStaffTvEmail = null;
    target.myStaffEmail = null;
    target.progressBarMyStaff = null;

    // Removing each listener drops its reference to target, so these views no longer keep the
    // activity reachable through the callbacks.
    viewReturnMyStaff.setOnClickListener(null);
    viewReturnMyStaff = null;
    viewMyStaffProblem.setOnClickListener(null);
    viewMyStaffProblem = null;
    viewMyStaffGuide.setOnClickListener(null);
    viewMyStaffGuide = null;
    viewMyStaffComplain.setOnClickListener(null);
    viewMyStaffComplain = null;
    viewMyStaffTvPhone.setOnClickListener(null);
    viewMyStaffTvPhone = null;
    viewMyStaffTvEmail.setOnClickListener(null);
    viewMyStaffTvEmail = null;
    viewMyInfoAbout.setOnClickListener(null);
    viewMyInfoAbout = null;

    this.target = null;
  }
}
