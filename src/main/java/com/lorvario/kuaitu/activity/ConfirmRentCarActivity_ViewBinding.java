/*
 * Binds the rental-confirmation screen's views to fields on its activity and sends clicks from six
 * views to the activity's single onClick(View) handler. The constructor looks up each required
 * view in the source hierarchy by id, casts it to the field type and assigns it to the target,
 * keeping a private reference to every view that gets a listener. unbind() reverses this: it
 * clears the target reference first, nulls every bound field, then detaches each stored listener,
 * so it can succeed only once per binding.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Generic over the activity type, so a subclass of ConfirmRentCarActivity can be bound with the
 * same code.
 */
public class ConfirmRentCarActivity_ViewBinding<T extends ConfirmRentCarActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Kept so unbind() can remove the listener later; each of the six listener fields pairs with one
   * setOnClickListener call in the constructor.
   */
  private View viewRbConfirmRentRsbz;

  private View viewTvConfirmRentHotLine;

  private View viewReturnConfirmRent;

  private View viewLinearLayoutConfirmRentRules;

  private View viewTvConfirmRentConfirm;

  private View viewLinearLayoutConfirmRentInsurance;

  public ConfirmRentCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout, so every id here must exist in the inflated view.
    target.ivConfirmRentCar = Utils.findRequiredViewAsType(source, R.id.iv_confirm_rent_car, "field 'ivConfirmRentCar'", ImageView.class);
    target.tvConfirmRentBrand = Utils.findRequiredViewAsType(source, R.id.tv_confirm_rent_brand, "field 'tvConfirmRentBrand'", TextView.class);
    target.tvConfirmRentPlate = Utils.findRequiredViewAsType(source, R.id.tv_confirm_rent_plate, "field 'tvConfirmRentPlate'", TextView.class);
    target.tvConfirmRentSeats = Utils.findRequiredViewAsType(source, R.id.tv_confirm_rent_seats, "field 'tvConfirmRentSeats'", TextView.class);
    target.tvConfirmRentBattery = Utils.findRequiredViewAsType(source, R.id.tv_confirm_rent_battery, "field 'tvConfirmRentBattery'", TextView.class);
    target.tvConfirmRentDayPrice = Utils.findRequiredViewAsType(source, R.id.tv_confirm_rent_dayPrice, "field 'tvConfirmRentDayPrice'", TextView.class);
    target.tvConfirmRentNightPrice = Utils.findRequiredViewAsType(source, R.id.tv_confirm_rent_nightPrice, "field 'tvConfirmRentNightPrice'", TextView.class);
    target.tvConfirmRentParkName = Utils.findRequiredViewAsType(source, R.id.tv_confirm_rent_parkName, "field 'tvConfirmRentParkName'", TextView.class);
    // This id serves both a field and a click handler, so it is found once as a plain View, cast
    // to ImageView for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rb_confirm_rent_rsbz, "field 'toggleButtonConfirmRent' and method 'onClick'");
    target.toggleButtonConfirmRent = Utils.castView(view, R.id.rb_confirm_rent_rsbz, "field 'toggleButtonConfirmRent'", ImageView.class);
    viewRbConfirmRentRsbz = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, then forwards to the activity's onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvConfirmRentSdew = Utils.findRequiredViewAsType(source, R.id.tv_confirm_rent_sdew, "field 'tvConfirmRentSdew'", TextView.class);
    target.tvConfirmRentPassenger = Utils.findRequiredViewAsType(source, R.id.tv_confirm_rent_passenger, "field 'tvConfirmRentPassenger'", TextView.class);
    target.tvConfirmRentRsbz = Utils.findRequiredViewAsType(source, R.id.tv_confirm_rent_rsbz, "field 'tvConfirmRentRsbz'", TextView.class);
    target.carDayTime = Utils.findRequiredViewAsType(source, R.id.car_day_time, "field 'carDayTime'", TextView.class);
    target.carNightTime = Utils.findRequiredViewAsType(source, R.id.car_night_time, "field 'carNightTime'", TextView.class);
    target.progressBar_rent = Utils.findRequiredViewAsType(source, R.id.progressBar_rent, "field 'progressBar_rent'", AutoLinearLayout.class);
    // Views bound only for clicks get no field on the target; the activity sees them only through
    // the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_confirm_rent_hotLine, "method 'onClick'");
    viewTvConfirmRentHotLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_confirm_rent, "method 'onClick'");
    viewReturnConfirmRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_confirm_rent_rules, "method 'onClick'");
    viewLinearLayoutConfirmRentRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_rent_confirm, "method 'onClick'");
    viewTvConfirmRentConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_confirm_rent_insurance, "method 'onClick'");
    viewLinearLayoutConfirmRentInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of the method still reach the
    // activity.
    T target = this.target;
    // A second call to unbind() ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivConfirmRentCar = null;
    target.tvConfirmRentBrand = null;
    target.tvConfirmRentPlate = null;
    target.tvConfirmRentSeats = null;
    target.tvConfirmRentBattery = null;
    target.tvConfirmRentDayPrice = null;
    target.tvConfirmRentNightPrice = null;
    target.tvConfirmRentParkName = null;
    target.toggleButtonConfirmRent = null;
    target.tvConfirmRentSdew = null;
    target.tvConfirmRentPassenger = null;
    target.tvConfirmRentRsbz = null;
    target.carDayTime = null;
    target.carNightTime = null;
    target.progressBar_rent = null;

    // Removing the listeners drops the anonymous classes' hold on the target, so the activity is
    // no longer reachable through its views.
    viewRbConfirmRentRsbz.setOnClickListener(null);
    viewRbConfirmRentRsbz = null;
    viewTvConfirmRentHotLine.setOnClickListener(null);
    viewTvConfirmRentHotLine = null;
    viewReturnConfirmRent.setOnClickListener(null);
    viewReturnConfirmRent = null;
    viewLinearLayoutConfirmRentRules.setOnClickListener(null);
    viewLinearLayoutConfirmRentRules = null;
    viewTvConfirmRentConfirm.setOnClickListener(null);
    viewTvConfirmRentConfirm = null;
    viewLinearLayoutConfirmRentInsurance.setOnClickListener(null);
    viewLinearLayoutConfirmRentInsurance = null;
  }
}
