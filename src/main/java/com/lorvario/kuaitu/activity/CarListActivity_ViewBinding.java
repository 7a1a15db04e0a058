/*
 * Fills CarListActivity's four view fields from the source view using type-checked lookups, and
 * clears them again in unbind.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the four view fields of CarListActivity. None of them gets a click listener here; the back
 * button listener is set in initView.
 */
public class CarListActivity_ViewBinding<T extends CarListActivity> implements Unbinder {
  protected T target;

  public CarListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the layout lacks the id or the view has
    // another type. The two container views must therefore be AutoRelativeLayout.
    target.ivReturnList = Utils.findRequiredViewAsType(source, R.id.iv_return_list, "field 'ivReturnList'", ImageView.class);
    target.expandableListViewCarList = Utils.findRequiredViewAsType(source, R.id.expandableListView_carList, "field 'expandableListViewCarList'", ExpandableListView.class);
    target.lin_empty = Utils.findRequiredViewAsType(source, R.id.lin_empty, "field 'lin_empty'", AutoRelativeLayout.class);
    target.progressBar_car_list = Utils.findRequiredViewAsType(source, R.id.progressBar_car_list, "field 'progressBar_car_list'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once. A second call finds target null and throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivReturnList = null;
    target.expandableListViewCarList = null;
    target.lin_empty = null;
    target.progressBar_car_list = null;

    this.target = null;
  }
}
