/*
 * Shows a centered toast built from a caller-supplied layout, filling in its text and icon. The
 * layout must contain toast_title and toast_image; the two methods differ only in whether the
 * duration is fixed to short or passed in.
 */
package com.lorvario.kuaitu.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvario.kuaitu.R;

public class ToastUtils {
	
	/**
	 * 自定义toast
	 * @param context
	 * @param iconid
	 * @param text
	 * @param layoutid
	 */
	public static void showToast(Context context, int iconid, String text,int layoutid) {
		View layout = LayoutInflater.from(context).inflate(layoutid, null);
		// 获取显示View
		TextView title = (TextView) layout.findViewById(R.id.toast_title);
		ImageView image = (ImageView) layout.findViewById(R.id.toast_image);

		title.setText(text);
		// iconid must name a drawable resource, otherwise getDrawable throws
		// Resources.NotFoundException.
		image.setImageDrawable(context.getResources().getDrawable(iconid));

		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, Gravity.CENTER, Gravity.CENTER);
		toast.setView(layout);
		toast.show();
	}

	public static void showToastWithDuration(Context context, int iconid, String text,int layoutid,int duration) {
		View layout = LayoutInflater.from(context).inflate(layoutid, null);
		// 获取显示View
		TextView title = (TextView) layout.findViewById(R.id.toast_title);
		ImageView image = (ImageView) layout.findViewById(R.id.toast_image);

		title.setText(text);
		image.setImageDrawable(context.getResources().getDrawable(iconid));

		Toast toast = new Toast(context);
		// duration goes straight to Toast.setDuration, which expects LENGTH_SHORT or LENGTH_LONG.
		toast.setDuration(duration);
		toast.setGravity(Gravity.CENTER, Gravity.CENTER, Gravity.CENTER);
		toast.setView(layout);
		toast.show();
	}

}
