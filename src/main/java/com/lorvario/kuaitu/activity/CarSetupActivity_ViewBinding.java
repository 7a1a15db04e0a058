/*
 * Wires the car setup screen's layout views into a CarSetupActivity instance and later removes
 * that wiring. The constructor looks up each view by id in the given root and stores the ones the
 * activity declares as fields. It also attaches click listeners that all forward to the activity's
 * single onClick method. Views that get a listener are also kept in this object's own fields,
 * because unbind needs them to detach those listeners. The constructor runs once before unbind,
 * and unbind may run only once per instance.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;

public class CarSetupActivity_ViewBinding<T extends CarSetupActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each of these fifteen fields keeps a clickable view so unbind can clear its listener. The six
   * camera views and the return view exist only here, since the activity has no field for them.
   */
  private View carFrontSeatView;

  private View carRearSeatView;

  private View carLeftView;

  private View carFrontView;

  private View carRightView;

  private View carRearView;

  private View setupCommitView;

  private View carSetupUpCommitView;

  private View setupReturnView;

  private View cameraLeftView;

  private View cameraRightView;

  private View cameraFrontView;

  private View cameraRearView;

  private View cameraFrontSeatView;

  private View cameraRearSeatView;

  /**
   * Binding follows the order of the declarations. findRequiredView throws if an id is missing
   * from the layout, and castView throws if the view is not of the expected class, so a layout
   * mismatch fails here rather than later as a null field.
   */
  public CarSetupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each lookup, so it must be copied into the matching field before the next lookup
    // overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.car_front_seat, "field 'carFrontSeat' and method 'onClick'");
    target.carFrontSeat = Utils.castView(view, R.id.car_front_seat, "field 'carFrontSeat'", ImageView.class);
    carFrontSeatView = view;
    // Debouncing drops rapid repeat taps. Every clickable view in this constructor forwards to the
    // same target.onClick, so the activity tells them apart only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_rear_seat, "field 'carRearSeat' and method 'onClick'");
    target.carRearSeat = Utils.castView(view, R.id.car_rear_seat, "field 'carRearSeat'", ImageView.class);
    carRearSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_left, "field 'carLeft' and method 'onClick'");
    target.carLeft = Utils.castView(view, R.id.car_left, "field 'carLeft'", ImageView.class);
    carLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_front, "field 'carFront' and method 'onClick'");
    target.carFront = Utils.castView(view, R.id.car_front, "field 'carFront'", ImageView.class);
    carFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_right, "field 'carRight' and method 'onClick'");
    target.carRight = Utils.castView(view, R.id.car_right, "field 'carRight'", ImageView.class);
    carRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_rear, "field 'carRear' and method 'onClick'");
    target.carRear = Utils.castView(view, R.id.car_rear, "field 'carRear'", ImageView.class);
    carRearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get a field but no listener, so no View reference is kept for them, and unbind
    // only nulls the activity field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RelativeLayout.class);
    target.setupTimer = Utils.findRequiredViewAsType(source, R.id.setup_timer, "field 'setupTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setup_commit, "field 'setupCommit' and method 'onClick'");
    target.setupCommit = Utils.castView(view, R.id.setup_commit, "field 'setupCommit'", TextView.class);
    setupCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.setupImage = Utils.findRequiredViewAsType(source, R.id.setup_image, "field 'setupImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.car_setup_up_commit, "field 'carSetupUpCommit' and method 'onClick'");
    target.carSetupUpCommit = Utils.castView(view, R.id.car_setup_up_commit, "field 'carSetupUpCommit'", TextView.class);
    carSetupUpCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views get only a click listener; the activity receives them solely through
    // onClick and holds no field for them.
    view = Utils.findRequiredView(source, R.id.iv_setup_return, "method 'onClick'");
    setupReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_left, "method 'onClick'");
    cameraLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_right, "method 'onClick'");
    cameraRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_front, "method 'onClick'");
    cameraFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_rear, "method 'onClick'");
    cameraRearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_front_seat, "method 'onClick'");
    cameraFrontSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_rear_seat, "method 'onClick'");
    cameraRearSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy of the target, so the check and the clearing below work on the same reference.
    T target = this.target;
    // A second call finds target already null and fails here instead of calling methods on the
    // view fields it has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The eleven activity fields set by the constructor are cleared, so the activity no longer
    // references views of a discarded layout.
    target.carFrontSeat = null;
    target.carRearSeat = null;
    target.carLeft = null;
    target.carFront = null;
    target.carRight = null;
    target.carRear = null;
    target.progressBar = null;
    target.setupTimer = null;
    target.setupCommit = null;
    target.setupImage = null;
    target.carSetupUpCommit = null;

    // Each listener is removed before its view reference is dropped. The listeners capture the
    // activity, so removing them stops the views from keeping it reachable.
    carFrontSeatView.setOnClickListener(null);
    carFrontSeatView = null;
    carRearSeatView.setOnClickListener(null);
    carRearSeatView = null;
    carLeftView.setOnClickListener(null);
    carLeftView = null;
    carFrontView.setOnClickListener(null);
    carFrontView = null;
    carRightView.setOnClickListener(null);
    carRightView = null;
    carRearView.setOnClickListener(null);
    carRearView = null;
    setupCommitView.setOnClickListener(null);
    setupCommitView = null;
    carSetupUpCommitView.setOnClickListener(null);
    carSetupUpCommitView = null;
    setupReturnView.setOnClickListener(null);
    setupReturnView = null;
    cameraLeftView.setOnClickListener(null);
    cameraLeftView = null;
    cameraRightView.setOnClickListener(null);
    cameraRightView = null;
    cameraFrontView.setOnClickListener(null);
    cameraFrontView = null;
    cameraRearView.setOnClickListener(null);
    cameraRearView = null;
    cameraFrontSeatView.setOnClickListener(null);
    cameraFrontSeatView = null;
    cameraRearSeatView.setOnClickListener(null);
    cameraRearSeatView = null;

    // Cleared last, which marks the binding as done for the check at the top.
    this.target = null;
  }
}
