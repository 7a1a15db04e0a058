/*
 * Binds a red-packet task screen's activity to its layout. The constructor finds views under
 * source, stores seven of them in target's fields, and attaches debounced click listeners that
 * forward to target.onClick on four views. Two of those four, the help and receive views, are
 * never stored on target and exist here only through private fields. unbind clears target's
 * fields, detaches all four listeners and drops target; a second call throws
 * IllegalStateException.
 */
package com.lorvario.kuaitu.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;

/**
 * While target is non-null the binding is live; unbind sets it to null.
 */
public class BikeRedTaskActivity_ViewBinding<T extends BikeRedTaskActivity> implements Unbinder {
  protected T target;

  private View returnView;

  private View refreshView;

  private View redHelpView;

  private View receiveView;

  /**
   * Every lookup is required, so an absent id or wrong view type stops construction with the
   * quoted description in the error.
   */
  public BikeRedTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.redtask_ivReturn, "field 'redtaskIvReturn' and method 'onClick'");
    target.redtaskIvReturn = Utils.castView(view, R.id.redtask_ivReturn, "field 'redtaskIvReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the four listeners passes the tapped view to the same onClick, which must branch
        // on its id.
        target.onClick(v);
      }
    });
    target.redtaskToolbar = Utils.findRequiredViewAsType(source, R.id.redtask_toolbar, "field 'redtaskToolbar'", Toolbar.class);
    target.redtaskTvBikenum = Utils.findRequiredViewAsType(source, R.id.redtask_tvBikenum, "field 'redtaskTvBikenum'", TextView.class);
    target.redtaskLl = Utils.findRequiredViewAsType(source, R.id.redtask_ll, "field 'redtaskLl'", LinearLayout.class);
    target.activityBikeRedTask = Utils.findRequiredViewAsType(source, R.id.activity_bike_red_task, "field 'activityBikeRedTask'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_refresh, "field 'imageView_refresh' and method 'onClick'");
    target.imageView_refresh = Utils.castView(view, R.id.imageView_refresh, "field 'imageView_refresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description names only a method: this view gets a click handler but no field on target,
    // so redHelpView is its only reference here.
    view = Utils.findRequiredView(source, R.id.red_task_red_help, "method 'onClick'");
    redHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_task_receive, "method 'onClick'");
    receiveView = view;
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
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.redtaskIvReturn = null;
    target.redtaskToolbar = null;
    target.redtaskTvBikenum = null;
    target.redtaskLl = null;
    target.activityBikeRedTask = null;
    target.progressBar = null;
    target.imageView_refresh = null;

    // The private view fields are needed to remove listeners, since the help and receive views
    // have no target field at all.
    returnView.setOnClickListener(null);
    returnView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    redHelpView.setOnClickListener(null);
    redHelpView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;

    this.target = null;
  }
}
