/*
 * Static helpers that format durations given as seconds in a string, convert between timestamps
 * and formatted dates, and count days between two yyyy-MM-dd dates. Each call builds its own
 * SimpleDateFormat with the default time zone and locale.
 */
package com.lorvario.kuaitu.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeUtils {

	/**
	 * 获取当前日期
	 *
	 * @return yyyy-MM-dd 格式的日期
	 */
	public static String currentDate() {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(calendar.getTime());
	}

	/**
	 * 计算相差天数
	 * @param time1
	 * @param time2
	 * @return
	 */
	public static int daysBetween(String time1, String time2) {
		int days = 0;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();

		try {
			calendar.setTime(formatter.parse(time1));
			long millisecond_1 = calendar.getTimeInMillis();
			calendar.setTime(formatter.parse(time2));
			long millisecond_2 = calendar.getTimeInMillis();
			// The millisecond gap is divided by one day and truncated toward zero; dates two days
			// apart give 2, or -2 when swapped. A parse failure prints the trace and returns 0.
			days = Integer.parseInt(String.valueOf((millisecond_2 - millisecond_1) / (1000 * 3600 * 24)));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return days;
	}
	/**
	 * 格式化传入时间格式
	 *
	 * @return 时间的字符串
	 */
	public static String formatSecondsDuration(String time) {
		String result = "0秒";
		// A null time throws here; an empty one returns "0秒". Larger units are taken first and
		// subtracted to get the remainders.
		if (!time.equals("")) {
			Double mtime = Double.parseDouble(time);
			Integer day = (int) (mtime / (60 * 60 * 24));
			Integer hour = (int) (mtime / (60 * 60) - day * 24);
			Integer minute = (int) (mtime / (60) - day * 24 * 60 - hour * 60);
			Integer second = (int) (mtime - day * 24 * 60 * 60 - hour * 60
					* 60 - minute * 60);
			// The largest nonzero unit starts the text and all smaller units follow even when
			// zero; 90061 gives 1天1小时1分1秒, and the , flag groups large numbers.
			if (day > 0) {
				result = String.format("%1$,d天%2$,d小时%3$,d分%4$,d秒", day, hour, minute,
						second);
			} else if (hour > 0) {
				result = String.format("%1$,d小时%2$,d分%3$,d秒", hour, minute, second);
			} else if (minute > 0) {
				result = String.format("%1$,d分%2$,d秒", minute, second);
			} else {
				result = String.format("%1$,d秒", second);
			}

		}
		return result;

	}

	/**
	 * 格式化传入时间格式
	 *
	 * @return 时间的字符串
	 */
	public static String formatMinutesDuration(String time) {
		String result = "0分钟";
		if (!time.equals("")) {
			Double mtime = Double.parseDouble(time);
			// Under one minute gives "0分钟"; seconds are dropped, so 3599 gives 59分钟.
			if(mtime<60){
				result="0分钟";
			}else{
				Integer day = (int) (mtime / (60 * 60 * 24));
				Integer hour = (int) (mtime / (60 * 60) - day * 24);
				Integer minute = (int) (mtime / (60) - day * 24 * 60 - hour * 60);
				Integer second = (int) (mtime - day * 24 * 60 * 60 - hour * 60
						* 60 - minute * 60);
				if (day > 0) {
					result = String.format("%1$,d天%2$,d小时%3$,d分钟", day, hour, minute,
							second);
				} else if (hour > 0) {
					result = String.format("%1$,d小时%2$,d分钟", hour, minute, second);
				} else {
					result = String.format("%1$,d分钟", minute, second);
				}
			}

		}
		return result;

	}

	/**
	 * 格式化传入时间格式
	 *
	 * @return 时间的字符串
	 */
	public static String formatCeilMinutesDuration(String time) {
		String result = "";
		if (!time.equals("")) {
			Double mtime = Double.parseDouble(time);
			if(mtime!=0){
				// Adding 60 s to any nonzero value rounds up, so 61 gives 2分钟 and an exact 60 also
				// gives 2分钟; 0 stays 0分钟.
				mtime=mtime+60;
			}
			Integer day = (int) (mtime / (60 * 60 * 24));
			Integer hour = (int) (mtime / (60 * 60) - day * 24);
			Integer minute = (int) (mtime / (60) - day * 24 * 60 - hour * 60);
			if (day > 0) {
				result = String.format("%1$,d天%2$,d小时%3$,d分钟", day, hour, minute);
			} else if (hour > 0) {
				result = String.format("%1$,d小时%2$,d分钟", hour, minute);
			} else {
				result = String.format("%1$,d分钟", minute);
			}

		}
		return result;

	}

	/**
	 * 格式化传入时间格式
	 *
	 * @param type
	 *            转换格式类型
	 * @return 时间的字符串
	 */
	public static String formatClock(String time, int type) {
		String result = "00:00:00";
		if (!time.equals("")) {
			Double mtime = Double.parseDouble(time);
			// Hours are not capped at 24. Type 1 shows all fields, type 2 drops the hours, any
			// other type shows seconds only; 3725 gives 01:02:05 or 02:05.
			Integer hour = (int) (mtime / (60 * 60));
			Integer minute = (int) (mtime / (60) - hour * 60);
			Integer second = (int) (mtime - hour * 60 * 60 - minute * 60);

			if (type == 1) {
				result = String.format("%1$,02d:%2$,02d:%3$,02d", hour, minute,
						second);
			} else if (type == 2) {
				result = String.format("%1$,02d:%2$,02d", minute, second);
			} else {
				result = String.format("%1$,02d", second);
			}

		}
		return result;

	}

	/**
	 * 格式化传入时间格式
	 *
	 * @param time
	 *            时间戳(10位秒或13位毫秒)
	 * @param format
	 *            转换格式
	 * @return 时间的字符串
	 */
	public static String formatTimestamp(String time, String format) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		String result = "";
		long timestamp = 0;
		try {
			// Length picks the unit: 10 digits are seconds, 13 are milliseconds, any other length
			// leaves 0 and formats the epoch start. Parse errors return "".
			switch (time.length()) {
			case 10:
				timestamp = Long.parseLong(time) * 1000;
				break;
			case 13:
				timestamp = Long.parseLong(time);
				break;
			default:
				break;
			}
			result = simpleDateFormat.format(timestamp);
		} catch (Exception e) {
		}
		return result;

	}

	/**
	 * 时间字符串转为时间戳
	 * 返回单位为毫秒
	 * 源字符串时间格式和目标格式需一致(yyyy-MM-dd HH:mm:ss)
	 * @param time
	 * @param format
	 * @return
	 */
	public static String parseTimestamp(String time, String format){
		// An invalid pattern throws from this constructor, outside the try; a time that fails to
		// parse returns "".
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		String result = "";
		try {
			result = String.valueOf(simpleDateFormat.parse(time).getTime());
		} catch (Exception e) {
		}
		return result;
	}

}
