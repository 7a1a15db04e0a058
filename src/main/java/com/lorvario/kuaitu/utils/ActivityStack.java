/*
 * Keeps activities that callers push in one shared static stack, so they can be finished singly,
 * by class or all at once, and the process ended. The stack is created by the first push, so every
 * other instance method expects push to have run first. isTopActivity asks the system, not this
 * stack.
 */
package com.lorvario.kuaitu.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActivityStack{
	private static Stack<Activity> activityStack;
	private static ActivityStack instance;
	private ActivityStack(){
		
	}
	/**
	 * Creates the single instance on first call; the stack is static, so every instance sees the
	 * same entries.
	 */
	public static ActivityStack getInstance(){
		if(instance==null){
			instance=new ActivityStack();
		}
		return instance;
	}

	public void push(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}
	/**
	 * get current activity
	 */
	public Activity currentActivity() {
		// On an empty stack lastElement throws NoSuchElementException.
		return activityStack.lastElement();
	}
	/**
	 * finish current activity
	 */
	public void finishCurrent() {
		finishActivity(activityStack.lastElement());
	}
	/**
	 * finish the activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			// The entry is removed before finishing, and an activity that was never pushed is
			// still finished.
			activityStack.remove(activity);
			activity.finish();
		}
	}
	public void finishActivitiesOf(Class<?> cls) {
		// iterate over a copy, finishActivity removes from the stack
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}
	/**
	 * finish all activities
	 */
	public void finishAll() {
		// Entries are finished but not removed in the loop, so index iteration stays stable; clear
		// then empties the stack.
		for (int i = 0; i < activityStack.size(); i++) {
			if (activityStack.get(i) != null) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}
	/**
	 * exit the app
	 */
	public void exitApp(Context context) {
		try {
			finishAll();
			ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Kills this package's background processes, then ends the VM; any exception here is
			// silently dropped.
			activityMgr.killBackgroundProcesses(context.getPackageName());
			System.exit(0);
		} catch (Exception e) {
		}
	}

	/**
	 * 判断Activity是否在栈顶
	 *
	 * @param context     上下文句柄
	 * @param activityName Activity名称
	 *
	 * @return  Activity是否在栈顶
	 */
	public static boolean isTopActivity(Context context, String activityName) {
		boolean result = false;

		// 确保参数完整
		if (context != null && !TextUtils.isEmpty(activityName)) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

			// 获取Activity栈
			List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);

			if (runningTasks != null && runningTasks.size() > 0) {
				String topActivity = runningTasks.get(0).topActivity.getClassName();

				result = activityName.equals(topActivity);
			}
		}

		return result;
	}
}
