/*
 * Assigns the festival screen's root layout to the activity's activityFestival field on
 * construction and clears it in unbind(), which throws IllegalStateException on a second call.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class FestivalActivity_ViewBinding<T extends FestivalActivity> implements Unbinder {
  protected T target;

  public FestivalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.activityFestival = Utils.findRequiredViewAsType(source, R.id.activity_festival, "field 'activityFestival'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityFestival = null;
  }
}
