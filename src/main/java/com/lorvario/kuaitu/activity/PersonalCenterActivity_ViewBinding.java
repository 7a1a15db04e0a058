/*
 * Connects PersonalCenterActivity's annotated fields and its onClick method to views found under a
 * given root view, and later undoes that link. The constructor looks up each required id, casting
 * to the field's type where a field exists. For each clickable id it keeps the view and installs a
 * listener that forwards the clicked view to target.onClick. unbind clears the activity's fields,
 * removes those listeners and drops target, so a second call throws.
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
import com.lorvario.kuaitu.widget.MarqueeView;
import com.lorvario.kuaitu.widget.MyScrollView;
import com.lorvario.kuaitu.widget.NumberRunningTextView;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
  /**
   * The activity whose fields are written. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * These views are kept only so unbind can detach their listeners. Several of them, such as the
   * head and wallet entries, have no matching field on the activity.
   */
  private View centerMoreView;
  private View myInfoMemberView;
  private View centerBackView;
  private View centerLoginView;
  private View centerHeadView;
  private View myInfoWalletView;
  private View myInfoCouponView;
  private View myInfoCardView;
  private View myInfoRouteView;
  private View myInfoMessageView;
  private View myInfoViolateView;
  private View myInfoStaffView;
  private View myInfoInviteView;

  /**
   * Each lookup by ButterKnife's findRequiredView fails with the given description text when the
   * id is missing under source. A layout without any of these ids therefore stops binding at that
   * id.
   */
  public PersonalCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backdrop = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'backdrop'", ImageView.class);
    target.title_center = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title_center'", AutoRelativeLayout.class);
    target.scrollview_center = Utils.findRequiredViewAsType(source, R.id.scrollView_center, "field 'scrollview_center'", MyScrollView.class);
    target.scrollview_centerUnsign = Utils.findRequiredViewAsType(source, R.id.scrollView_center_unSign, "field 'scrollview_centerUnsign'", MyScrollView.class);
    target.myInfoHead = Utils.findRequiredViewAsType(source, R.id.myInfo_head, "field 'myInfoHead'", CircleImageView.class);
    target.centerUsername = Utils.findRequiredViewAsType(source, R.id.center_username, "field 'centerUsername'", TextView.class);
    target.centerSpeaker = Utils.findRequiredViewAsType(source, R.id.center_speaker, "field 'centerSpeaker'", ImageView.class);
    // Views that carry both a field and a click handler are looked up once and then cast. This way
    // the field, the stored view and the listener all refer to the same object.
    view = Utils.findRequiredView(source, R.id.center_more, "field 'centerMore' and method 'onClick'");
    target.centerMore = Utils.castView(view, R.id.center_more, "field 'centerMore'", ImageView.class);
    centerMoreView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives in quick succession,
    // then hands the view to onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerCount = Utils.findRequiredViewAsType(source, R.id.center_count, "field 'centerCount'", NumberRunningTextView.class);
    target.centerCoupon = Utils.findRequiredViewAsType(source, R.id.center_coupon, "field 'centerCoupon'", NumberRunningTextView.class);
    target.centerCard = Utils.findRequiredViewAsType(source, R.id.center_card, "field 'centerCard'", NumberRunningTextView.class);
    target.centerViolate = Utils.findRequiredViewAsType(source, R.id.center_violate, "field 'centerViolate'", NumberRunningTextView.class);
    target.center_certify_status = Utils.findRequiredViewAsType(source, R.id.center_certify_status, "field 'center_certify_status'", ImageView.class);
    // The member card is both a field the activity hides or shows and a click target that opens
    // the member screen.
    view = Utils.findRequiredView(source, R.id.myInfo_member, "field 'myInfo_member' and method 'onClick'");
    target.myInfo_member = Utils.castView(view, R.id.myInfo_member, "field 'myInfo_member'", ImageView.class);
    myInfoMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name returnAccount is bound to the center_back id. The activity uses that id in
    // its back-button case.
    view = Utils.findRequiredView(source, R.id.center_back, "field 'returnAccount' and method 'onClick'");
    target.returnAccount = Utils.castView(view, R.id.center_back, "field 'returnAccount'", ImageView.class);
    centerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBarMyInfo = Utils.findRequiredViewAsType(source, R.id.progress_bar_myInfo, "field 'progressBarMyInfo'", RelativeLayout.class);
    target.scroll_textView = Utils.findRequiredViewAsType(source, R.id.scroll_textView, "field 'scroll_textView'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.center_login, "field 'center_login' and method 'onClick'");
    target.center_login = Utils.castView(view, R.id.center_login, "field 'center_login'", TextView.class);
    centerLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerUnit4 = Utils.findRequiredViewAsType(source, R.id.center_unit4, "field 'centerUnit4'", TextView.class);
    target.mesRedHot = Utils.findRequiredViewAsType(source, R.id.mes_red_hot, "field 'mesRedHot'", ImageView.class);
    target.centerMember = Utils.findRequiredViewAsType(source, R.id.center_member, "field 'centerMember'", ImageView.class);
    // The head area is bound only for clicks, with no activity field. Its id is one of the two
    // cases that start the transition to the detail screen.
    view = Utils.findRequiredView(source, R.id.center_head, "method 'onClick'");
    centerHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myInfo_wallet, "method 'onClick'");
    myInfoWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myInfo_coupon, "method 'onClick'");
    myInfoCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myInfo_card, "method 'onClick'");
    myInfoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myInfo_route, "method 'onClick'");
    myInfoRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myInfo_message, "method 'onClick'");
    myInfoMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myInfo_violate, "method 'onClick'");
    myInfoViolateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myInfo_staff, "method 'onClick'");
    myInfoStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myInfo_invite, "method 'onClick'");
    myInfoInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind: once target is cleared, any further call throws instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Clearing each field stops the activity from holding on to views after unbinding. Any later
    // code that touches these fields then gets null.
    target.backdrop = null;
    target.title_center = null;
    target.scrollview_center = null;
    target.scrollview_centerUnsign = null;
    target.myInfoHead = null;
    target.centerUsername = null;
    target.centerSpeaker = null;
    target.centerMore = null;
    target.centerCount = null;
    target.centerCoupon = null;
    target.centerCard = null;
    target.centerViolate = null;
    target.center_certify_status = null;
    target.myInfo_member = null;
    target.returnAccount = null;
    target.progressBarMyInfo = null;
    target.scroll_textView = null;
    target.center_login = null;
    target.centerUnit4 = null;
    target.mesRedHot = null;
    target.centerMember = null;

    // Each listener is removed before its stored view is dropped. Afterwards the views no longer
    // refer to the activity through the anonymous listener classes.
    centerMoreView.setOnClickListener(null);
    centerMoreView = null;
    myInfoMemberView.setOnClickListener(null);
    myInfoMemberView = null;
    centerBackView.setOnClickListener(null);
    centerBackView = null;
    centerLoginView.setOnClickListener(null);
    centerLoginView = null;
    centerHeadView.setOnClickListener(null);
    centerHeadView = null;
    myInfoWalletView.setOnClickListener(null);
    myInfoWalletView = null;
    myInfoCouponView.setOnClickListener(null);
    myInfoCouponView = null;
    myInfoCardView.setOnClickListener(null);
    myInfoCardView = null;
    myInfoRouteView.setOnClickListener(null);
    myInfoRouteView = null;
    myInfoMessageView.setOnClickListener(null);
    myInfoMessageView = null;
    myInfoViolateView.setOnClickListener(null);
    myInfoViolateView = null;
    myInfoStaffView.setOnClickListener(null);
    myInfoStaffView = null;
    myInfoInviteView.setOnClickListener(null);
    myInfoInviteView = null;

    // Clearing target last lets the guard above catch any repeated call.
    this.target = null;
  }
}
