/*
 * Fills MyCardDetailActivity's eight text fields by id and attaches a debounced click listener to
 * the return icon that calls onViewClicked. unbind nulls those fields and removes the listener. It
 * must run only once, because a second call throws IllegalStateException.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;

public class MyCardDetailActivity_ViewBinding<T extends MyCardDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The return icon has no field in the activity, so its view is kept here; unbind needs it to
   * remove the click listener.
   */
  private View returnView;

  public MyCardDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.cardBrand = Utils.findRequiredViewAsType(source, R.id.card_brand, "field 'cardBrand'", TextView.class);
    target.cardCity = Utils.findRequiredViewAsType(source, R.id.card_city, "field 'cardCity'", TextView.class);
    target.cardFaceValue = Utils.findRequiredViewAsType(source, R.id.card_face_value, "field 'cardFaceValue'", TextView.class);
    target.cardDateFrom = Utils.findRequiredViewAsType(source, R.id.card_date_from, "field 'cardDateFrom'", TextView.class);
    target.cardDateEnd = Utils.findRequiredViewAsType(source, R.id.card_date_end, "field 'cardDateEnd'", TextView.class);
    target.cardCode = Utils.findRequiredViewAsType(source, R.id.card_code, "field 'cardCode'", TextView.class);
    target.cardAddress = Utils.findRequiredViewAsType(source, R.id.card_address, "field 'cardAddress'", TextView.class);
    target.cardTips = Utils.findRequiredViewAsType(source, R.id.card_tips, "field 'cardTips'", TextView.class);
    // The description names the method rather than a field, because the view is needed only for
    // the click and is never assigned to the activity.
    returnView = Utils.findRequiredView(source, R.id.iv_card_return, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls finish() only once.
    returnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardBrand = null;
    target.cardCity = null;
    target.cardFaceValue = null;
    target.cardDateFrom = null;
    target.cardDateEnd = null;
    target.cardCode = null;
    target.cardAddress = null;
    target.cardTips = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the unbound activity.
    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
