/*
 * Connects the fields of BikeCertificateActivity to views found by id under a given root view, and
 * routes three clickable views to target.onClick. Each lookup goes through a required-view helper
 * that is given a description of the field, so a missing view makes construction fail instead of
 * leaving a null field. The three click views are also kept in fields of their own so that unbind
 * can detach their listeners. unbind clears every bound field and those listeners, and it throws
 * if it is called a second time.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The type is generic over subclasses, so the same binding can fill the fields of a class that
 * extends the activity.
 */
public class BikeCertificateActivity_ViewBinding<T extends BikeCertificateActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * These three fields hold the views that got click listeners, so that unbind can remove those
   * listeners.
   */
  private View viewDepositReturn;

  private View viewActivityIdCommit;

  private View viewDepositBikeCommit;

  public BikeCertificateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found as a plain View and then cast, because it serves both as a bound field and
    // as a click source. The description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.deposit_return, "field 'depositReturn' and method 'onClick'");
    target.depositReturn = Utils.castView(view, R.id.deposit_return, "field 'depositReturn'", ImageView.class);
    viewDepositReturn = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling target.onClick,
    // which damps double taps on the payment and submit buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.depositToolbar = Utils.findRequiredViewAsType(source, R.id.deposit_toolbar, "field 'depositToolbar'", AutoRelativeLayout.class);
    target.depositLl = Utils.findRequiredViewAsType(source, R.id.deposit_ll, "field 'depositLl'", AutoLinearLayout.class);
    target.depositWeiXin = Utils.findRequiredViewAsType(source, R.id.deposit_weiXin, "field 'depositWeiXin'", ImageView.class);
    target.depositButtonWeiXin = Utils.findRequiredViewAsType(source, R.id.deposit_button_weiXin, "field 'depositButtonWeiXin'", RadioButton.class);
    target.depositButtonZfb = Utils.findRequiredViewAsType(source, R.id.deposit_button_zfb, "field 'depositButtonZfb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.deposit_bike_commit, "field 'depositBikeCommit' and method 'onClick'");
    target.depositBikeCommit = Utils.castView(view, R.id.deposit_bike_commit, "field 'depositBikeCommit'", TextView.class);
    viewDepositBikeCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityDeposit = Utils.findRequiredViewAsType(source, R.id.activity_deposit, "field 'activityDeposit'", AutoLinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RelativeLayout.class);
    target.bikeCertificateTitle = Utils.findRequiredViewAsType(source, R.id.bike_certificate_title, "field 'bikeCertificateTitle'", TextView.class);
    target.imageDot1 = Utils.findRequiredViewAsType(source, R.id.image_dot1, "field 'imageDot1'", ImageView.class);
    target.imageDot2 = Utils.findRequiredViewAsType(source, R.id.image_dot2, "field 'imageDot2'", ImageView.class);
    // The separator lines are declared as plain View, so no cast type is passed.
    target.lineDepositRight = Utils.findRequiredView(source, R.id.line_deposit_right, "field 'lineDepositRight'");
    target.lineNameLeft = Utils.findRequiredView(source, R.id.line_name_left, "field 'lineNameLeft'");
    target.imageDot3 = Utils.findRequiredViewAsType(source, R.id.image_dot3, "field 'imageDot3'", ImageView.class);
    target.imageDot4 = Utils.findRequiredViewAsType(source, R.id.image_dot4, "field 'imageDot4'", ImageView.class);
    target.certificateLlJbzj = Utils.findRequiredViewAsType(source, R.id.certificate_ll_jbzj, "field 'certificateLlJbzj'", AutoLinearLayout.class);
    target.layoutDeposit = Utils.findRequiredViewAsType(source, R.id.layout_deposit, "field 'layoutDeposit'", AutoLinearLayout.class);
    target.bikeDepositWx = Utils.findRequiredViewAsType(source, R.id.bike_deposit_wx, "field 'bikeDepositWx'", AutoRelativeLayout.class);
    target.bikeDepositZfb = Utils.findRequiredViewAsType(source, R.id.bike_deposit_zfb, "field 'bikeDepositZfb'", AutoRelativeLayout.class);
    target.bikeDepositLine = Utils.findRequiredView(source, R.id.bike_deposit_line, "field 'bikeDepositLine'");
    target.activityIdName = Utils.findRequiredViewAsType(source, R.id.activity_idName, "field 'activityIdName'", EditText.class);
    target.activityIdNum = Utils.findRequiredViewAsType(source, R.id.activity_idNum, "field 'activityIdNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_idCommit, "field 'activityIdCommit' and method 'onClick'");
    target.activityIdCommit = Utils.castView(view, R.id.activity_idCommit, "field 'activityIdCommit'", TextView.class);
    viewActivityIdCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.depositMoney = Utils.findRequiredViewAsType(source, R.id.deposit_money, "field 'depositMoney'", TextView.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, only the first unbind call gets past this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views.
    target.depositReturn = null;
    target.depositToolbar = null;
    target.depositLl = null;
    target.depositWeiXin = null;
    target.depositButtonWeiXin = null;
    target.depositButtonZfb = null;
    target.depositBikeCommit = null;
    target.activityDeposit = null;
    target.progressBar = null;
    target.bikeCertificateTitle = null;
    target.imageDot1 = null;
    target.imageDot2 = null;
    target.lineDepositRight = null;
    target.lineNameLeft = null;
    target.imageDot3 = null;
    target.imageDot4 = null;
    target.certificateLlJbzj = null;
    target.layoutDeposit = null;
    target.bikeDepositWx = null;
    target.bikeDepositZfb = null;
    target.bikeDepositLine = null;
    target.activityIdName = null;
    target.activityIdNum = null;
    target.activityIdCommit = null;
    target.depositMoney = null;
    target.layoutName = null;

    // Removing the listeners drops the anonymous classes that reference the target from the views.
    viewDepositReturn.setOnClickListener(null);
    viewDepositReturn = null;
    viewDepositBikeCommit.setOnClickListener(null);
    viewDepositBikeCommit = null;
    viewActivityIdCommit.setOnClickListener(null);
    viewActivityIdCommit = null;

    this.target = null;
  }
}
