/*
 * Fills MyCouponActivity's five view fields by id and sends clicks on the redeem button, the scan
 * icon and the return icon to the activity's single onClick through debounced listeners. Each
 * clicked view is kept here so unbind can detach its listener after nulling the fields. unbind
 * must run only once, because a second call throws IllegalStateException.
 */
package com.lorvario.kuaitu.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;

public class MyCouponActivity_ViewBinding<T extends MyCouponActivity> implements Unbinder {
  protected T target;

  private View buttonMyCouponView;

  private View sysMyCouponView;

  private View returnMyCouponView;

  public MyCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editTextMyCoupon = Utils.findRequiredViewAsType(source, R.id.editText_myCoupon, "field 'editTextMyCoupon'", EditText.class);
    // The redeem button is both a field and a click target, so it is looked up once, cast to the
    // field's type, and also kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.button_myCoupon, "field 'buttonMyCoupon' and method 'onClick'");
    target.buttonMyCoupon = Utils.castView(view, R.id.button_myCoupon, "field 'buttonMyCoupon'", Button.class);
    buttonMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so that onClick's switch on the view id chooses the
        // action.
        target.onClick(clicked);
      }
    });
    target.tablayoutMyCoupon = Utils.findRequiredViewAsType(source, R.id.tablayout_myCoupon, "field 'tablayoutMyCoupon'", TabLayout.class);
    target.vpMyCoupon = Utils.findRequiredViewAsType(source, R.id.vp_myCoupon, "field 'vpMyCoupon'", ViewPager.class);
    // The scan icon is handled in the same way as the button: it is looked up once, assigned to
    // its field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.sys_myCoupon, "field 'sysMyCoupon' and method 'onClick'");
    target.sysMyCoupon = Utils.castView(view, R.id.sys_myCoupon, "field 'sysMyCoupon'", ImageView.class);
    sysMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The return icon is only a click target and has no field in the activity.
    returnMyCouponView = Utils.findRequiredView(source, R.id.return_myCoupon, "method 'onClick'");
    returnMyCouponView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextMyCoupon = null;
    target.buttonMyCoupon = null;
    target.tablayoutMyCoupon = null;
    target.vpMyCoupon = null;
    target.sysMyCoupon = null;

    // Each listener is cleared before its reference is dropped, so none of the three views can
    // call onClick on the unbound activity.
    buttonMyCouponView.setOnClickListener(null);
    buttonMyCouponView = null;
    sysMyCouponView.setOnClickListener(null);
    sysMyCouponView = null;
    returnMyCouponView.setOnClickListener(null);
    returnMyCouponView = null;

    this.target = null;
  }
}
