/*
 * Wires a BikeInUseActivity's views into its fields, sends clicks on four of them to its onClick,
 * and later undoes that wiring. The constructor finds each view by id under the source view and
 * stores it in the target; a missing view or one of the wrong type fails the binding. It also
 * keeps the four clickable views in private fields. unbind may run only once after that: it clears
 * the target's fields, removes those listeners and drops the target.
 */
package com.lorvario.kuaitu.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 自行车行程ViewBinding
 */
public class BikeInUseActivity_ViewBinding<T extends BikeInUseActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null here is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * The four clickable views are held here, apart from the target's fields, so unbind can still
   * reach them to remove their listeners after it has nulled the target's references.
   */
  private View hotlineView;
  private View returnView;
  private View repairView;
  private View scanView;

  @Override
  public void unbind() {
    // Copied to a local so the checks and clears below use one reference even though the field
    // itself is reset at the end.
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.bikeInUseTvHotline = null;
    target.toolbarBikeInUse = null;
    target.bikeInuseTvStart = null;
    target.bikeInuseTvNum = null;
    target.timeCarbon = null;
    target.bikeInuseTvDuration = null;
    target.bikeInuseTvReturn = null;
    target.bikeInuseLlrepair = null;
    target.bikeInuseLlScan = null;
    target.progressBarBikeInUsePro = null;
    target.progressBarBikeInUse = null;
    target.activityBikeInUse = null;

    // Each listener holds the target, so removing it means these views no longer call into the
    // activity.
    hotlineView.setOnClickListener(null);
    hotlineView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    repairView.setOnClickListener(null);
    repairView = null;
    scanView.setOnClickListener(null);
    scanView = null;

    this.target = null;
  }

  public BikeInUseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched raw and then cast because the same view is both stored as a
    // field and given a listener. The description names both uses and appears in the error if the
    // id is absent.
    view=Utils.findRequiredView(source,R.id.bike_inUse_tvHotline,
        "field 'bikeInUseTvHotline' and method 'onClick'");
    target.bikeInUseTvHotline=Utils.castView(view,R.id.bike_inUse_tvHotline,
        "field 'bikeInUseTvHotline'",TextView.class);
    hotlineView=view;
    // DebouncingOnClickListener forwards to doClick and drops rapid repeat taps. All four
    // clickable views go to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarBikeInUse =
        Utils.findRequiredViewAsType(source, R.id.toolbar_bike_inUse, "field 'toolbarBikeInUse'",
            Toolbar.class);
    target.bikeInuseTvStart =
        Utils.findRequiredViewAsType(source, R.id.bike_inuse_tvStart, "field 'bikeInuseTvStart'",
            TextView.class);
    target.bikeInuseTvNum =
        Utils.findRequiredViewAsType(source, R.id.bike_inuse_tvNum, "field 'bikeInuseTvNum'",
            TextView.class);
    target.timeCarbon =
        Utils.findRequiredViewAsType(source, R.id.time_carbon, "field 'timeCarbon'",
            AutoLinearLayout.class);
    target.bikeInuseTvDuration =
        Utils.findRequiredViewAsType(source, R.id.bike_inuse_tvDuration, "field 'bikeInuseTvDuration'",
            TextView.class);
    view = Utils.findRequiredView(source, R.id.bike_inuse_tvReturn,
        "field 'bikeInuseTvReturn' and method 'onClick'");
    target.bikeInuseTvReturn =
        Utils.castView(view, R.id.bike_inuse_tvReturn, "field 'bikeInuseTvReturn'", TextView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bike_inuse_llrepair,
        "field 'bikeInuseLlrepair' and method 'onClick'");
    target.bikeInuseLlrepair =
        Utils.castView(view, R.id.bike_inuse_llrepair, "field 'bikeInuseLlrepair'",
            AutoLinearLayout.class);
    repairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bike_inuse_llScan,
        "field 'bikeInuseLlScan' and method 'onClick'");
    target.bikeInuseLlScan =
        Utils.castView(view, R.id.bike_inuse_llScan, "field 'bikeInuseLlScan'",
            AutoLinearLayout.class);
    scanView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressBarBikeInUsePro =
        Utils.findRequiredViewAsType(source, R.id.progressBar_bike_inUse_pro,
            "field 'progressBarBikeInUsePro'", ProgressBar.class);
    // Bound as an AutoRelativeLayout, so the layout's view with this id must be of that type or a
    // subclass, or the cast throws.
    target.progressBarBikeInUse =
        Utils.findRequiredViewAsType(source, R.id.progressBar_bike_inUse, "field 'progressBarBikeInUse'",
            AutoRelativeLayout.class);
    target.activityBikeInUse =
        Utils.findRequiredViewAsType(source, R.id.activity_bike_in_use, "field 'activityBikeInUse'",
            AutoRelativeLayout.class);
  }
}
