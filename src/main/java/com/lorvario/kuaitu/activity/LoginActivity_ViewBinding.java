/*
 * Connects LoginActivity's view fields to the views in a layout and routes taps on the return,
 * code, protocol and confirm views to its onClick. The constructor looks up each id under source
 * and assigns the result to the target's field; the four clickable views are also kept here so
 * unbind can detach their listeners. unbind may run once: it clears the target's fields, removes
 * the listeners and drops the target, and a second call throws.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View loginReturnView;

  private View loginGetSmsView;

  private View loginProtocolView;

  private View loginConfirmView;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout, so a layout change fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.login_return, "field 'loginReturn' and method 'onClick'");
    // castView checks the found view's class and throws if it is not an ImageView.
    target.loginReturn = Utils.castView(view, R.id.login_return, "field 'loginReturn'", ImageView.class);
    loginReturnView = view;
    // The debouncing wrapper drops clicks that arrive before the main thread has handled the
    // previous one, so one quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarSignin = Utils.findRequiredViewAsType(source, R.id.toolbar_signin, "field 'toolbarSignin'", AutoRelativeLayout.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", TextView.class);
    target.loginPhoneNum = Utils.findRequiredViewAsType(source, R.id.login_phoneNum, "field 'loginPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_getSms, "field 'loginGetSms' and method 'onClick'");
    target.loginGetSms = Utils.castView(view, R.id.login_getSms, "field 'loginGetSms'", TextView.class);
    loginGetSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginSmsCode = Utils.findRequiredViewAsType(source, R.id.login_smsCode, "field 'loginSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onClick'");
    target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    loginProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_confirm, "field 'loginConfirm' and method 'onClick'");
    target.loginConfirm = Utils.castView(view, R.id.login_confirm, "field 'loginConfirm'", TextView.class);
    loginConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressBarLogin = Utils.findRequiredViewAsType(source, R.id.progress_bar_login, "field 'progressBarLogin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.loginReturn = null;
    target.toolbarSignin = null;
    target.loginPhone = null;
    target.loginPhoneNum = null;
    target.loginGetSms = null;
    target.loginSmsCode = null;
    target.loginProtocol = null;
    target.loginConfirm = null;
    target.progressBarLogin = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // the callbacks.
    loginReturnView.setOnClickListener(null);
    loginReturnView = null;
    loginGetSmsView.setOnClickListener(null);
    loginGetSmsView = null;
    loginProtocolView.setOnClickListener(null);
    loginProtocolView = null;
    loginConfirmView.setOnClickListener(null);
    loginConfirmView = null;

    this.target = null;
  }
}
