/*
 * Connects the coupon screen's layout to the activity. The constructor looks up the list view and
 * the two clickable views in the source view and routes both clicks to the activity's onClick;
 * unbind detaches all of these.
 */
package com.lorvario.kuaitu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;

public class ChooseCouponActivity_ViewBinding<T extends ChooseCouponActivity> implements Unbinder {
  /**
   * Set until unbind clears it; the null value is also how unbind detects a second call.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View returnChooseCouponView;

  private View buttonChooseCouponNoView;

  public ChooseCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerViewChooseCoupon = Utils.findRequiredViewAsType(source, R.id.recyclerView_choose_coupon, "field 'recyclerViewChooseCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.return_choose_coupon, "method 'onClick'");
    returnChooseCouponView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_choose_coupon_no, "method 'onClick'");
    buttonChooseCouponNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing, because target is cleared at the
    // end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field and listeners drops the references that point back to the activity.
    target.recyclerViewChooseCoupon = null;

    returnChooseCouponView.setOnClickListener(null);
    returnChooseCouponView = null;
    buttonChooseCouponNoView.setOnClickListener(null);
    buttonChooseCouponNoView = null;

    this.target = null;
  }
}
