/*
 * Connects CarCertificateActivity's Butter Knife fields to its layout. The constructor finds each
 * view by resource id, checks its type and writes it into the activity, and wires the back arrow's
 * clicks to the activity's no-argument onClick. unbind reverses this once, nulling every field and
 * removing the one listener; a second call throws. Until the constructor has run, the panel fields
 * used by onPageSelected and showDepositStatus are null.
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
import com.lorvario.kuaitu.widget.NoScrollViewPager;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * T may be any subclass of the activity, since only inherited fields and onClick are touched.
 */
public class CarCertificateActivity_ViewBinding<T extends CarCertificateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener set on the back arrow.
   */
  private View returnCertificateView;

  public CarCertificateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field and method, if the layout lacks
    // return_certificate; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.return_certificate, "field 'returnCertificate' and method 'onClick'");
    target.returnCertificate = Utils.castView(view, R.id.return_certificate, "field 'returnCertificate'", ImageView.class);
    returnCertificateView = view;
    // The debouncing listener suppresses rapid repeat clicks and calls onClick() without the view,
    // since this activity has a single click target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvCertificateTitle = Utils.findRequiredViewAsType(source, R.id.tv_certificate_title, "field 'tvCertificateTitle'", TextView.class);
    target.toolbarCertificate = Utils.findRequiredViewAsType(source, R.id.toolbar_certificate, "field 'toolbarCertificate'", Toolbar.class);
    // The dot images are bound in groups of four, with each group followed by one panel; any
    // lookup throws at bind time if its id is absent or the view has another type.
    target.imageDot1 = Utils.findRequiredViewAsType(source, R.id.image_dot1, "field 'imageDot1'", ImageView.class);
    target.imageDot2 = Utils.findRequiredViewAsType(source, R.id.image_dot2, "field 'imageDot2'", ImageView.class);
    target.imageDot3 = Utils.findRequiredViewAsType(source, R.id.image_dot3, "field 'imageDot3'", ImageView.class);
    target.imageDot4 = Utils.findRequiredViewAsType(source, R.id.image_dot4, "field 'imageDot4'", ImageView.class);
    target.certificateLlJbzj = Utils.findRequiredViewAsType(source, R.id.certificate_ll_jbzj, "field 'certificateLlJbzj'", AutoLinearLayout.class);
    target.imageDot11 = Utils.findRequiredViewAsType(source, R.id.image_dot11, "field 'imageDot11'", ImageView.class);
    target.imageDot22 = Utils.findRequiredViewAsType(source, R.id.image_dot22, "field 'imageDot22'", ImageView.class);
    target.imageDot33 = Utils.findRequiredViewAsType(source, R.id.image_dot33, "field 'imageDot33'", ImageView.class);
    target.imageDot44 = Utils.findRequiredViewAsType(source, R.id.image_dot44, "field 'imageDot44'", ImageView.class);
    target.certificateLlSmrz = Utils.findRequiredViewAsType(source, R.id.certificate_ll_smrz, "field 'certificateLlSmrz'", AutoLinearLayout.class);
    target.imageDot111 = Utils.findRequiredViewAsType(source, R.id.image_dot111, "field 'imageDot111'", ImageView.class);
    target.imageDot222 = Utils.findRequiredViewAsType(source, R.id.image_dot222, "field 'imageDot222'", ImageView.class);
    target.imageDot333 = Utils.findRequiredViewAsType(source, R.id.image_dot333, "field 'imageDot333'", ImageView.class);
    target.imageDot444 = Utils.findRequiredViewAsType(source, R.id.image_dot444, "field 'imageDot444'", ImageView.class);
    target.certificateLlZzhy = Utils.findRequiredViewAsType(source, R.id.certificate_ll_zzhy, "field 'certificateLlZzhy'", AutoLinearLayout.class);
    target.imageDot1111 = Utils.findRequiredViewAsType(source, R.id.image_dot1111, "field 'imageDot1111'", ImageView.class);
    target.imageDot2222 = Utils.findRequiredViewAsType(source, R.id.image_dot2222, "field 'imageDot2222'", ImageView.class);
    target.imageDot3333 = Utils.findRequiredViewAsType(source, R.id.image_dot3333, "field 'imageDot3333'", ImageView.class);
    target.imageDot4444 = Utils.findRequiredViewAsType(source, R.id.image_dot4444, "field 'imageDot4444'", ImageView.class);
    target.certificateLlJbzj10 = Utils.findRequiredViewAsType(source, R.id.certificate_ll_jbzj10, "field 'certificateLlJbzj10'", AutoLinearLayout.class);
    target.imageDot11111 = Utils.findRequiredViewAsType(source, R.id.image_dot11111, "field 'imageDot11111'", ImageView.class);
    target.imageDot22222 = Utils.findRequiredViewAsType(source, R.id.image_dot22222, "field 'imageDot22222'", ImageView.class);
    target.imageDot33333 = Utils.findRequiredViewAsType(source, R.id.image_dot33333, "field 'imageDot33333'", ImageView.class);
    target.imageDot44444 = Utils.findRequiredViewAsType(source, R.id.image_dot44444, "field 'imageDot44444'", ImageView.class);
    target.certificateLlJbzj11 = Utils.findRequiredViewAsType(source, R.id.certificate_ll_jbzj11, "field 'certificateLlJbzj11'", AutoLinearLayout.class);
    // This is the same pager the activity also fetches into viewPager with findViewById.
    target.fragmentVp = Utils.findRequiredViewAsType(source, R.id.fragment_vp, "field 'fragmentVp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; throwing here gives a clear error instead of a
    // NullPointerException on returnCertificateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block the activity must not use any bound field; onPageSelected, for one, reads
    // the panel fields.
    target.returnCertificate = null;
    target.tvCertificateTitle = null;
    target.toolbarCertificate = null;
    target.imageDot1 = null;
    target.imageDot2 = null;
    target.imageDot3 = null;
    target.imageDot4 = null;
    target.certificateLlJbzj = null;
    target.imageDot11 = null;
    target.imageDot22 = null;
    target.imageDot33 = null;
    target.imageDot44 = null;
    target.certificateLlSmrz = null;
    target.imageDot111 = null;
    target.imageDot222 = null;
    target.imageDot333 = null;
    target.imageDot444 = null;
    target.certificateLlZzhy = null;
    target.imageDot1111 = null;
    target.imageDot2222 = null;
    target.imageDot3333 = null;
    target.imageDot4444 = null;
    target.certificateLlJbzj10 = null;
    target.imageDot11111 = null;
    target.imageDot22222 = null;
    target.imageDot33333 = null;
    target.imageDot44444 = null;
    target.certificateLlJbzj11 = null;
    target.fragmentVp = null;

    // The anonymous listener captures the target, so clearing it removes the view's reference back
    // to the activity.
    returnCertificateView.setOnClickListener(null);
    returnCertificateView = null;

    // Nulled last so the check at the top catches any further unbind.
    this.target = null;
  }
}
