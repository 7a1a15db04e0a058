/*
 * Looks up the personal-info screen's views by ID in an inflated layout, stores them in fields of
 * the activity, and routes clicks on eight of them to the activity's single onClick method. The
 * constructor does all binding at once, and unbind reverses it. Each clickable view is also kept
 * in a private field here, so unbind can still detach its listener after the activity's fields
 * have been set to null. Unbind works once: it clears target, and a second call throws.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is what marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Private copies of the clickable views. unbind nulls the activity's fields first, so it needs
   * these references to remove the listeners afterwards.
   */
  private View viewReturn;

  private View viewHeaderRl;

  private View viewNiRl;

  private View viewSexRl;

  private View viewBathRl;

  private View viewPhoneRl;

  private View viewLogOut;

  private View viewCenterHead;

  /**
   * source must already contain every listed ID. findRequiredView throws IllegalStateException for
   * a missing ID, and castView throws for a view of the wrong class. The quoted description string
   * names the field in that exception's message. For each clickable view the steps are: find it,
   * cast it into the target field, keep it here, then attach the listener.
   */
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.personalinfo_return, "field 'personalinfoReturn' and method 'onClick'");
    target.personalinfoReturn = Utils.castView(view, R.id.personalinfo_return, "field 'personalinfoReturn'", ImageView.class);
    viewReturn = view;
    // The debouncing listener filters out rapid repeat clicks. It passes the clicked view itself,
    // so the activity's onClick must tell the rows apart by the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in a single call, with the same exceptions on
    // a missing ID or wrong type.
    target.personalinfoToolbar = Utils.findRequiredViewAsType(source, R.id.personalinfo_toolbar, "field 'personalinfoToolbar'", AutoRelativeLayout.class);
    target.personalinfoArow = Utils.findRequiredViewAsType(source, R.id.personalinfo_arow, "field 'personalinfoArow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personalinfo_headerRl, "field 'personalinfoHeaderRl' and method 'onClick'");
    target.personalinfoHeaderRl = Utils.castView(view, R.id.personalinfo_headerRl, "field 'personalinfoHeaderRl'", AutoRelativeLayout.class);
    viewHeaderRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.personalinfoTvNi = Utils.findRequiredViewAsType(source, R.id.personalinfo_tvNi, "field 'personalinfoTvNi'", TextView.class);
    target.personalinfoArow1 = Utils.findRequiredViewAsType(source, R.id.personalinfo_arow1, "field 'personalinfoArow1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personalinfo_niRl, "field 'personalinfoNiRl' and method 'onClick'");
    target.personalinfoNiRl = Utils.castView(view, R.id.personalinfo_niRl, "field 'personalinfoNiRl'", AutoRelativeLayout.class);
    viewNiRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.personalinfoTvSex = Utils.findRequiredViewAsType(source, R.id.personalinfo_tvSex, "field 'personalinfoTvSex'", TextView.class);
    target.personalinfoArow2 = Utils.findRequiredViewAsType(source, R.id.personalinfo_arow2, "field 'personalinfoArow2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personalinfo_sexRl, "field 'personalinfoSexRl' and method 'onClick'");
    target.personalinfoSexRl = Utils.castView(view, R.id.personalinfo_sexRl, "field 'personalinfoSexRl'", AutoRelativeLayout.class);
    viewSexRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.personalinfoTvBath = Utils.findRequiredViewAsType(source, R.id.personalinfo_tvBath, "field 'personalinfoTvBath'", TextView.class);
    target.personalinfoArow3 = Utils.findRequiredViewAsType(source, R.id.personalinfo_arow3, "field 'personalinfoArow3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personalinfo_bathRl, "field 'personalinfoBathRl' and method 'onClick'");
    target.personalinfoBathRl = Utils.castView(view, R.id.personalinfo_bathRl, "field 'personalinfoBathRl'", AutoRelativeLayout.class);
    viewBathRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.personalinfoTvPhone = Utils.findRequiredViewAsType(source, R.id.personalinfo_tvPhone, "field 'personalinfoTvPhone'", TextView.class);
    target.personalinfoArow4 = Utils.findRequiredViewAsType(source, R.id.personalinfo_arow4, "field 'personalinfoArow4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personalinfo_phoneRl, "field 'personalinfoPhoneRl' and method 'onClick'");
    target.personalinfoPhoneRl = Utils.castView(view, R.id.personalinfo_phoneRl, "field 'personalinfoPhoneRl'", AutoRelativeLayout.class);
    viewPhoneRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.personalinfoFreeTv = Utils.findRequiredViewAsType(source, R.id.personalinfo_freeTv, "field 'personalinfoFreeTv'", TextView.class);
    target.personalinfoTvFree = Utils.findRequiredViewAsType(source, R.id.personalinfo_tvFree, "field 'personalinfoTvFree'", TextView.class);
    target.personalinfoArow5 = Utils.findRequiredViewAsType(source, R.id.personalinfo_arow5, "field 'personalinfoArow5'", ImageView.class);
    // Unlike the other row layouts, this row gets no listener, so tapping it triggers nothing
    // through this binding.
    target.personalinfoFreeRl = Utils.findRequiredViewAsType(source, R.id.personalinfo_freeRl, "field 'personalinfoFreeRl'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.personalinfo_logOut, "field 'personalinfoLogOut' and method 'onClick'");
    target.personalinfoLogOut = Utils.castView(view, R.id.personalinfo_logOut, "field 'personalinfoLogOut'", TextView.class);
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityPersonnalInfo = Utils.findRequiredViewAsType(source, R.id.activity_personnal_info, "field 'activityPersonnalInfo'", AutoRelativeLayout.class);
    // The ID center_head fills the field personalinfoIvHead. The two names differ, so renaming
    // either one means updating both the lookup and the description string here.
    view = Utils.findRequiredView(source, R.id.center_head, "field 'personalinfoIvHead' and method 'onClick'");
    target.personalinfoIvHead = Utils.castView(view, R.id.center_head, "field 'personalinfoIvHead'", ImageView.class);
    viewCenterHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This field is bound as an AutoRelativeLayout, so the view with this ID must be of that
    // class, or the cast throws when the binding is built.
    target.progressBarPersonalInfo = Utils.findRequiredViewAsType(source, R.id.progress_bar_PersonalInfo, "field 'progressBarPersonalInfo'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before the check makes a repeated unbind fail with a clear
    // message. Without it, the call would hit a NullPointerException on the first field write.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the view tree. Any activity code that
    // reads these fields after unbind will see null.
    target.personalinfoReturn = null;
    target.personalinfoToolbar = null;
    target.personalinfoArow = null;
    target.personalinfoHeaderRl = null;
    target.personalinfoTvNi = null;
    target.personalinfoArow1 = null;
    target.personalinfoNiRl = null;
    target.personalinfoTvSex = null;
    target.personalinfoArow2 = null;
    target.personalinfoSexRl = null;
    target.personalinfoTvBath = null;
    target.personalinfoArow3 = null;
    target.personalinfoBathRl = null;
    target.personalinfoTvPhone = null;
    target.personalinfoArow4 = null;
    target.personalinfoPhoneRl = null;
    target.personalinfoFreeTv = null;
    target.personalinfoTvFree = null;
    target.personalinfoArow5 = null;
    target.personalinfoFreeRl = null;
    target.personalinfoLogOut = null;
    target.activityPersonnalInfo = null;
    target.personalinfoIvHead = null;
    target.progressBarPersonalInfo = null;

    // Removing each listener releases the anonymous instance, which captures target. After this
    // the views no longer reach the activity through their click handlers.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewHeaderRl.setOnClickListener(null);
    viewHeaderRl = null;
    viewNiRl.setOnClickListener(null);
    viewNiRl = null;
    viewSexRl.setOnClickListener(null);
    viewSexRl = null;
    viewBathRl.setOnClickListener(null);
    viewBathRl = null;
    viewPhoneRl.setOnClickListener(null);
    viewPhoneRl = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
    viewCenterHead.setOnClickListener(null);
    viewCenterHead = null;

    // target is cleared last so that any later call to unbind trips the null check at the top of
    // the method.
    this.target = null;
  }
}
