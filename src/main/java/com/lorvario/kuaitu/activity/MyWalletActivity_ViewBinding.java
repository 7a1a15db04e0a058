/*
 * Binds the wallet screen's views from an inflated layout onto fields of a MyWalletActivity, and
 * routes clicks on eight of them to the activity's single onClick method. The constructor does
 * every lookup at once, so each listed id must exist in source with the expected view type, or
 * construction stops. Clickable views are also kept in private fields here, because unbind first
 * nulls the activity's fields and still needs these references afterwards to detach the listeners.
 * Once unbind has cleared target, any later unbind call throws.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.widget.NumberRunningTextView;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * These eight fields hold each clickable view apart from the activity's own field, so unbind can
   * still detach the listeners after it has nulled the activity's fields.
   */
  private View returnMyWalletView;

  private View walletGroupView;

  private View walletSingleView;

  private View walletDepositView;

  private View walletCarDepositView;

  private View walletCouponView;

  private View chargeDetailView;

  private View btToChargeView;

  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the id is absent, so the
    // text names both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.return_myWallet, "field 'returnMyWallet' and method 'onClick'");
    // castView checks that the found view is an ImageView before assigning it, so a layout that
    // uses another class for this id fails here rather than at first use.
    target.returnMyWallet = Utils.castView(view, R.id.return_myWallet, "field 'returnMyWallet'", ImageView.class);
    returnMyWalletView = view;
    // The debouncing listener drops further clicks until its reset, posted to the main thread, has
    // run, so a quick double tap reaches onClick once. Every clickable view forwards to the same
    // target.onClick and passes itself as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_group, "field 'walletGroup' and method 'onClick'");
    target.walletGroup = Utils.castView(view, R.id.wallet_group, "field 'walletGroup'", RelativeLayout.class);
    walletGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Kept as a plain View with no cast and no listener, so no private field is needed for it in
    // unbind.
    target.walletGroupLine = Utils.findRequiredView(source, R.id.wallet_group_line, "field 'walletGroupLine'");
    view = Utils.findRequiredView(source, R.id.wallet_single, "field 'walletSingle' and method 'onClick'");
    target.walletSingle = Utils.castView(view, R.id.wallet_single, "field 'walletSingle'", LinearLayout.class);
    walletSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_bike_deposit, "field 'walletDeposit' and method 'onClick'");
    target.walletDeposit = Utils.castView(view, R.id.wallet_bike_deposit, "field 'walletDeposit'", RelativeLayout.class);
    walletDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_car_deposit, "field 'walletCarDeposit' and method 'onClick'");
    target.walletCarDeposit = Utils.castView(view, R.id.wallet_car_deposit, "field 'walletCarDeposit'", RelativeLayout.class);
    walletCarDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_coupon, "field 'walletCoupon' and method 'onClick'");
    target.walletCoupon = Utils.castView(view, R.id.wallet_coupon, "field 'walletCoupon'", RelativeLayout.class);
    walletCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. These display-only
    // views get no listener and so are not tracked for unbind.
    target.activityMyWallet = Utils.findRequiredViewAsType(source, R.id.activity_my_wallet, "field 'activityMyWallet'", RelativeLayout.class);
    target.progressBarWallet = Utils.findRequiredViewAsType(source, R.id.progress_bar_wallet, "field 'progressBarWallet'", RelativeLayout.class);
    target.walletTvJituan = Utils.findRequiredViewAsType(source, R.id.wallet_tv_jituan, "field 'walletTvJituan'", TextView.class);
    target.walletTvGeren = Utils.findRequiredViewAsType(source, R.id.wallet_tv_geren, "field 'walletTvGeren'", NumberRunningTextView.class);
    target.walletTvBikeBzj = Utils.findRequiredViewAsType(source, R.id.wallet_tv_bike_bzj, "field 'walletTvBikeBzj'", TextView.class);
    target.walletTvCarBzj = Utils.findRequiredViewAsType(source, R.id.wallet_tv_car_bzj, "field 'walletTvCarBzj'", TextView.class);
    target.walletTvCoupons = Utils.findRequiredViewAsType(source, R.id.wallet_tv_coupons, "field 'walletTvCoupons'", TextView.class);
    view = Utils.findRequiredView(source, R.id.charge_detail, "field 'charge_detail' and method 'onClick'");
    target.charge_detail = Utils.castView(view, R.id.charge_detail, "field 'charge_detail'", TextView.class);
    chargeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout id my_wallet_recharge differs from the field name btToCharge; if the lookup
    // fails, the description reports the field name.
    view = Utils.findRequiredView(source, R.id.my_wallet_recharge, "field 'btToCharge' and method 'onClick'");
    target.btToCharge = Utils.castView(view, R.id.my_wallet_recharge, "field 'btToCharge'", TextView.class);
    btToChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bikeFree = Utils.findRequiredViewAsType(source, R.id.wallet_tv_bike_isfree, "field 'bikeFree'", TextView.class);
    target.walletBikeFree = Utils.findRequiredViewAsType(source, R.id.wallet_bike_free, "field 'walletBikeFree'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise reach the listener views below after
    // they have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each bound field lets the activity drop its view references once the layout is
    // gone. All 18 fields set in the constructor are cleared here.
    target.returnMyWallet = null;
    target.walletGroup = null;
    target.walletGroupLine = null;
    target.walletSingle = null;
    target.walletDeposit = null;
    target.walletCarDeposit = null;
    target.walletCoupon = null;
    target.activityMyWallet = null;
    target.progressBarWallet = null;
    target.walletTvJituan = null;
    target.walletTvGeren = null;
    target.walletTvBikeBzj = null;
    target.walletTvCarBzj = null;
    target.walletTvCoupons = null;
    target.charge_detail = null;
    target.btToCharge = null;
    target.bikeFree = null;
    target.walletBikeFree = null;

    // Removing the listeners drops the anonymous classes that capture target, so a view kept alive
    // elsewhere can no longer reach the activity.
    returnMyWalletView.setOnClickListener(null);
    returnMyWalletView = null;
    walletGroupView.setOnClickListener(null);
    walletGroupView = null;
    walletSingleView.setOnClickListener(null);
    walletSingleView = null;
    walletDepositView.setOnClickListener(null);
    walletDepositView = null;
    walletCarDepositView.setOnClickListener(null);
    walletCarDepositView = null;
    walletCouponView.setOnClickListener(null);
    walletCouponView = null;
    chargeDetailView.setOnClickListener(null);
    chargeDetailView = null;
    btToChargeView.setOnClickListener(null);
    btToChargeView = null;

    // Cleared last, so a repeated unbind stops at the guard instead of touching the view fields.
    this.target = null;
  }
}
