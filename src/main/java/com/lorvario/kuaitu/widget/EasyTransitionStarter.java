/*
 * Plays shared-view transitions between two activities by hand instead of with the system window
 * animation. The launching side calls start or startForResult, which stores the source views'
 * ViewAttrs list in the Intent under EXTRA_TRANSITION_OPTIONS and turns off the default window
 * animation. The launched activity then calls playEnterAnimation, which reads that same extra. For
 * each view id found in its own layout, it scales and moves the view from the source rectangle to
 * its laid-out place. playExitAnimation reverses this using the same extra and finishes the
 * activity once the duration has elapsed.
 */
package com.lorvario.kuaitu.widget;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * 视图转换类(跳转动画)
 * 启动下一个Activity的动画由上一个Activity完成
 * 返回上一个Activity的动画由当前执行
 * <p>
 * Activity 跳转时下一个页面中的View动画通过
 * {@link Activity#startActivity(Intent)} 将EasyTransitionOptions传入Intent的Extra中来实现
 * 返回上一个Activity的动画{EasyTransitionStarter#playExitAnimation(Activity)}播放完后结束当前Activity
 */
public class EasyTransitionStarter {
    /**
     * Intent extra key shared by the launching side and both play paths; all of them must use this
     * same key for the animations to find their data.
     */
    public static final String EXTRA_TRANSITION_OPTIONS = "easy_transition_options";
    /**
     * Animation length in milliseconds, used by every overload that takes no duration.
     */
    public static final long DEFAULT_DURATION = 1000;

    /**
     * 大致流程：
     * 在跳转之前{#startActivity}设置清除该Activity默认的跳转动画，采用自定义的跳转动画
     * 随后启动下一个Activity，在下一个页面需在OnCreate()中添加{#playEnterAnimation(Activity)}
     *
     * @param intent  页面跳转的Intent
     * @param options 页面转换Option类
     */
    public static void start(Intent intent, EasyTransitionOptions options) {
        options.update();
        intent.putParcelableArrayListExtra(EXTRA_TRANSITION_OPTIONS, options.getAttrs());
        Activity activity = options.getActivity();
        activity.startActivity(intent);
        // Passing 0, 0 right after launching turns off the system window animation, so only the
        // view animation played by the new activity is seen.
        activity.overridePendingTransition(0, 0);
    }

    public static void startForResult(Intent intent, int requestCode, EasyTransitionOptions options) {
        options.update();
        intent.putParcelableArrayListExtra(EXTRA_TRANSITION_OPTIONS, options.getAttrs());
        Activity activity = options.getActivity();
        activity.startActivityForResult(intent, requestCode);
        // Same animation suppression as in start; the request code is passed through unchanged.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 为列表中的每个View播放进入动画
     *
     * @param activity 调用的Activity
     * @param duration 动画时长
     * @param interpolator 动画插值器（效果）
     * @param animatorListener 动画状态监听
     */
    public static void playEnterAnimation(Activity activity, long duration, TimeInterpolator interpolator, Animator.AnimatorListener animatorListener) {
        // The list comes from this activity's own launch Intent, so data is found only when the
        // activity was opened through start or startForResult; otherwise the list is null and
        // nothing animates.
        ArrayList<EasyTransitionOptions.ViewAttrs> viewAttrsList = activity.getIntent().getParcelableArrayListExtra(EXTRA_TRANSITION_OPTIONS);
        EasyTransitionStarter.runEnterAnimations(activity, viewAttrsList, duration, interpolator, animatorListener);
    }

    public static void playEnterAnimation(Activity activity, long duration, Animator.AnimatorListener animatorListener) {
        playEnterAnimation(activity, duration, null, animatorListener);
    }

    public static void playEnterAnimation(Activity activity, TimeInterpolator interpolator, Animator.AnimatorListener animatorListener) {
        playEnterAnimation(activity, DEFAULT_DURATION, interpolator, animatorListener);
    }

    public static void playEnterAnimation(Activity activity, Animator.AnimatorListener animatorListener) {
        playEnterAnimation(activity, DEFAULT_DURATION, null, animatorListener);
    }

    public static void playEnterAnimation(Activity activity) {
        playEnterAnimation(activity, DEFAULT_DURATION, null, null);
    }

    private static void runEnterAnimations(final Activity activity, ArrayList<EasyTransitionOptions.ViewAttrs> viewAttrsList, long duration, TimeInterpolator interpolator, Animator.AnimatorListener animatorListener) {

        // A null or empty list means there is nothing to animate, so the views stay as laid out.
        if (viewAttrsList == null || viewAttrsList.size() == 0) {
            return;
        }
        for (final EasyTransitionOptions.ViewAttrs attrs : viewAttrsList) {
            // Ids are looked up in this activity's layout; a source entry with no matching view
            // here is skipped rather than failing.
            final View view = activity.findViewById(attrs.id);
            if (view == null) {
                continue;
            }
            // The work waits for the next pre-draw pass, when the view has been measured and
            // placed, so its width, height and screen position are real values.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first, so the start state is applied once and
                    // not on every later frame.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    int[] viewLocation = new int[2];
                    view.getLocationOnScreen(viewLocation);
                    // A top-left pivot makes scaling act from the corner, so translation alone
                    // lines that corner up with the source rectangle's start point.
                    view.setPivotX(0);
                    view.setPivotY(0);
                    view.setScaleX(attrs.width / view.getWidth());
                    view.setScaleY(attrs.height / view.getHeight());
                    // The offsets put the view back where the source view sat. For example, a
                    // source at x 100 and a view laid out at x 300 give a start translation of
                    // -200, which then animates to 0.
                    view.setTranslationX(attrs.startX - viewLocation[0]);
                    view.setTranslationY(attrs.startY - viewLocation[1]);

                    // The same listener is attached to each view's animator, so it receives one
                    // set of callbacks per animated view.
                    view.animate()
                            .scaleX(1)
                            .scaleY(1)
                            .translationX(0)
                            .translationY(0)
                            .setDuration(duration)
                            .setInterpolator(interpolator)
                            .setListener(animatorListener);

                    // Returning true lets this frame draw with the start state already applied.
                    return true;
                }
            });
        }
    }

    public static void playExitAnimation(Activity activity, long duration, TimeInterpolator interpolator) {
        // Reads the same extra the enter animation used, so the views return to the rectangles
        // they came from.
        ArrayList<EasyTransitionOptions.ViewAttrs> viewAttrsList = activity.getIntent().getParcelableArrayListExtra(EXTRA_TRANSITION_OPTIONS);
        runExitAnimations(activity, viewAttrsList, duration, interpolator);
    }

    public static void playExitAnimation(Activity activity, TimeInterpolator interpolator) {
        playExitAnimation(activity, DEFAULT_DURATION, interpolator);
    }

    public static void playExitAnimation(Activity activity, long duration) {
        playExitAnimation(activity, duration, null);
    }

    public static void playExitAnimation(Activity activity) {
        playExitAnimation(activity, DEFAULT_DURATION, null);
    }

    /**
     * Views are animated back to the source rectangles, and the activity is finished after one
     * duration. As on the enter path, a missing view id is skipped.
     */
    private static void runExitAnimations(final Activity activity, ArrayList<EasyTransitionOptions.ViewAttrs> viewAttrsList, long duration, TimeInterpolator interpolator) {
        if (viewAttrsList == null || viewAttrsList.size() == 0) {
            return;
        }
        for (final EasyTransitionOptions.ViewAttrs attrs : viewAttrsList) {
            final View view = activity.findViewById(attrs.id);
            if (view == null) {
                continue;
            }
            // Runs immediately, taking the view's current screen position as the reference for the
            // target offsets.
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            view.setPivotX(0);
            view.setPivotY(0);
            view.animate()
                    .scaleX(attrs.width / view.getWidth())
                    .scaleY(attrs.height / view.getHeight())
                    .translationX(attrs.startX - viewLocation[0])
                    .translationY(attrs.startY - viewLocation[1])
                    .setInterpolator(interpolator)
                    .setDuration(duration);
        }

        // The finish is posted on the window's decor view and delayed by the animation length, so
        // the activity closes when the animation ends.
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                // Turns off the system close animation, so no second transition plays after the
                // views have returned.
                activity.overridePendingTransition(0, 0);
            }
        }, duration);
    }

}
