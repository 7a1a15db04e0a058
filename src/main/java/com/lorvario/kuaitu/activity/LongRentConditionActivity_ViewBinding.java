/*
 * Binds LongRentConditionActivity's five view fields and routes clicks from five views to its
 * onClick. The clickable views are looked up only for their listeners, so no target field is set
 * for them; they are kept here so unbind can detach the listeners. A missing id or a view of the
 * wrong class throws inside the constructor, and unbind clears everything once and throws if
 * called again.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.widget.NumberButton;

public class LongRentConditionActivity_ViewBinding<T extends LongRentConditionActivity> implements Unbinder {
  protected T target;

  private View rentConditionReturnView;

  private View chooseTimeView;

  private View rentParkView;

  private View returnParkView;

  private View rentConditionOkView;

  public LongRentConditionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.longRentReturnTime = Utils.findRequiredViewAsType(source, R.id.long_rent_return_time, "field 'longRentReturnTime'", TextView.class);
    target.longRentRentTime = Utils.findRequiredViewAsType(source, R.id.long_rent_rent_time, "field 'longRentRentTime'", TextView.class);
    target.longRentRadioButton = Utils.findRequiredViewAsType(source, R.id.long_rent_radioButton, "field 'longRentRadioButton'", RadioButton.class);
    target.progressBarRentCondition = Utils.findRequiredViewAsType(source, R.id.progress_bar_rent_condition, "field 'progressBarRentCondition'", RelativeLayout.class);
    target.numberButton = Utils.findRequiredViewAsType(source, R.id.number_button, "field 'numberButton'", NumberButton.class);
    // The lookup message names only the onClick method, since no field takes this view.
    view = Utils.findRequiredView(source, R.id.rent_condition_return, "method 'onClick'");
    rentConditionReturnView = view;
    // Each listener forwards to the single onClick, which switches on the view id; the debouncing
    // wrapper drops clicks that arrive before the main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_rent_choose_time, "method 'onClick'");
    chooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_rent_rent_park, "method 'onClick'");
    rentParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_rent_return_park, "method 'onClick'");
    returnParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_condition_ok, "method 'onClick'");
    rentConditionOkView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.longRentReturnTime = null;
    target.longRentRentTime = null;
    target.longRentRadioButton = null;
    target.progressBarRentCondition = null;
    target.numberButton = null;

    // Listeners are detached before the references are dropped, so the views cannot call into the
    // activity after unbind.
    rentConditionReturnView.setOnClickListener(null);
    rentConditionReturnView = null;
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;
    rentParkView.setOnClickListener(null);
    rentParkView = null;
    returnParkView.setOnClickListener(null);
    returnParkView = null;
    rentConditionOkView.setOnClickListener(null);
    rentConditionOkView = null;

    this.target = null;
  }
}
