/*
 * Butter Knife view binder for CarInUseActivity. The constructor looks up twelve views in the
 * source view and casts each onto the matching activity field. It attaches a click listener to
 * nine of them, and unbind later undoes all of this. Every listener forwards to the same
 * target.onClick(View), so that method has to tell the views apart by the view it receives. The
 * constructor must run before unbind, and unbind may be called only once.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;

public class CarInUseActivity_ViewBinding<T extends CarInUseActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each viewX field keeps one clickable view apart from the activity's own field. That way unbind
   * can still remove the view's listener after it has set the activity field to null.
   */
  private View viewHotLineInUse;

  private View viewImageButtonInUseLockOff;

  private View viewImageButtonInUseLockOn;

  private View viewTVInUseDropOffCar;

  private View viewImageButtonInUseFindCar;

  private View viewImageViewRefresh;

  private View viewImageViewAll;

  private View viewSetupInUse;

  private View viewXdLayout;

  public CarInUseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the layout
    // has no view with this id. castView throws if the view is not a TextView, so a layout
    // mismatch fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.hotLine_inUse, "field 'hotLineInUse' and method 'onClick'");
    target.hotLineInUse = Utils.castView(view, R.id.hotLine_inUse, "field 'hotLineInUse'", TextView.class);
    viewHotLineInUse = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so two taps in
    // quick succession, even on different views, reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and needs no extra field here.
    target.textViewInUseTime = Utils.findRequiredViewAsType(source, R.id.textView_inUse_time, "field 'textViewInUseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageButton_inUse_lockOff, "field 'imageButtonInUseLockOff' and method 'onClick'");
    target.imageButtonInUseLockOff = Utils.castView(view, R.id.imageButton_inUse_lockOff, "field 'imageButtonInUseLockOff'", ImageButton.class);
    viewImageButtonInUseLockOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButton_inUse_lockOn, "field 'imageButtonInUseLockOn' and method 'onClick'");
    target.imageButtonInUseLockOn = Utils.castView(view, R.id.imageButton_inUse_lockOn, "field 'imageButtonInUseLockOn'", ImageButton.class);
    viewImageButtonInUseLockOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_inUse_dropOffCar, "field 'tVInUseDropOffCar' and method 'onClick'");
    target.tVInUseDropOffCar = Utils.castView(view, R.id.textView_inUse_dropOffCar, "field 'tVInUseDropOffCar'", TextView.class);
    viewTVInUseDropOffCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButton_inUse_findCar, "field 'imageButtonInUseFindCar' and method 'onClick'");
    target.imageButtonInUseFindCar = Utils.castView(view, R.id.imageButton_inUse_findCar, "field 'imageButtonInUseFindCar'", ImageButton.class);
    viewImageButtonInUseFindCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInUseLicense = Utils.findRequiredViewAsType(source, R.id.tv_inUse_license, "field 'tvInUseLicense'", TextView.class);
    // progressBarInUse is bound as a RelativeLayout, so the layout element with this id must be a
    // RelativeLayout or a subclass of it.
    target.progressBarInUse = Utils.findRequiredViewAsType(source, R.id.progress_bar_in_use, "field 'progressBarInUse'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_refresh, "field 'imageView_refresh' and method 'onClick'");
    target.imageView_refresh = Utils.castView(view, R.id.imageView_refresh, "field 'imageView_refresh'", ImageView.class);
    viewImageViewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_all, "field 'imageView_all' and method 'onClick'");
    target.imageView_all = Utils.castView(view, R.id.imageView_all, "field 'imageView_all'", ImageView.class);
    viewImageViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setup_inUse, "field 'setupInUse' and method 'onClick'");
    target.setupInUse = Utils.castView(view, R.id.setup_inUse, "field 'setupInUse'", ImageView.class);
    viewSetupInUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A whole RelativeLayout is used as a click target here and goes to the same onClick as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.xd_layout, "field 'xd_layout' and method 'onClick'");
    target.xd_layout = Utils.castView(view, R.id.xd_layout, "field 'xd_layout'", RelativeLayout.class);
    viewXdLayout = view;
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
    // A second unbind finds target already null and throws here instead of working on fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block, the activity's view fields read null instead of referring to the bound
    // views.
    target.hotLineInUse = null;
    target.textViewInUseTime = null;
    target.imageButtonInUseLockOff = null;
    target.imageButtonInUseLockOn = null;
    target.tVInUseDropOffCar = null;
    target.imageButtonInUseFindCar = null;
    target.tvInUseLicense = null;
    target.progressBarInUse = null;
    target.imageView_refresh = null;
    target.imageView_all = null;
    target.setupInUse = null;
    target.xd_layout = null;

    // Removing the listeners drops the anonymous DebouncingOnClickListener instances, each of
    // which captured the final target parameter from the constructor.
    viewHotLineInUse.setOnClickListener(null);
    viewHotLineInUse = null;
    viewImageButtonInUseLockOff.setOnClickListener(null);
    viewImageButtonInUseLockOff = null;
    viewImageButtonInUseLockOn.setOnClickListener(null);
    viewImageButtonInUseLockOn = null;
    viewTVInUseDropOffCar.setOnClickListener(null);
    viewTVInUseDropOffCar = null;
    viewImageButtonInUseFindCar.setOnClickListener(null);
    viewImageButtonInUseFindCar = null;
    viewImageViewRefresh.setOnClickListener(null);
    viewImageViewRefresh = null;
    viewImageViewAll.setOnClickListener(null);
    viewImageViewAll = null;
    viewSetupInUse.setOnClickListener(null);
    viewSetupInUse = null;
    viewXdLayout.setOnClickListener(null);
    viewXdLayout = null;

    this.target = null;
  }
}
