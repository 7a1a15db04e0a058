/*
 * Builds and shows a two-column picker of day and half-hour time, and reports the chosen moment as
 * epoch milliseconds. The constructor fills the slot lists for the requested span, starting one
 * day from now, and hands the day labels and per-day times to the picker. On selection, the chosen
 * label is mapped back to its full date and joined with the time. The result is parsed and passed
 * to the listener, which must be set before the user confirms.
 */
package com.lorvario.kuaitu.widget;

import android.content.Context;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 封装时间选择器，拿到选择的时间
 */

public class TimeSlotPicker {
    private com.bigkoo.pickerview.OptionsPickerView pickerView;
    private Context context;

    /**
     * 键为显示的日期，值为具体日期
     */
    private Map<String, String> dayLabelMap = new LinkedHashMap<>();
    ArrayList<String> dayLabels = new ArrayList<>();
    private ArrayList<ArrayList<String>> timeSlots = new ArrayList<>();
    /**
     * Span in days; 48 half-hour slots are generated for each day.
     */
    private int dayCount;
    String[] weekdayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private TimeSelectListener listener;

    public TimeSlotPicker(Context context, int dayCount) {
        this.context = context;
        this.dayCount = dayCount;
        initPicker();
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    private void initPicker() {
        pickerView = new com.bigkoo.pickerview.OptionsPickerView.Builder(this.context, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 picks the day and option2 the time within it; the date string, a space
                // and the time together match the parser's pattern.
                String dateTimeStr = dayLabelMap.get(dayLabels.get(options1)) + " " + timeSlots.get(options1).get(option2);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                try {
                    // A parse failure is only logged, and the listener is then not called.
                    listener.onTimeSelected(sdf.parse(dateTimeStr).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        })
                .setCyclic(false, false, true)
                .setContentTextSize(19)
                .setTitleText("用车时间")
                .setTitleSize(20)
                .build();

        buildTimeSlots(dayCount);

        for (String dayLabel : dayLabelMap.keySet()) {
            dayLabels.add(dayLabel);
        }
        // Both lists must be filled before this call, which is why buildTimeSlots runs first.
        pickerView.setPicker(dayLabels, timeSlots);
    }

    public void show() {
        pickerView.show(); // 显示选择窗
    }

    public void dismiss() {
        if (pickerView != null) {
            pickerView.dismiss(); // 关闭选择窗
        }
    }

    /**
     * 设定时间选择器时间列表内容
     *
     * @param dayCount 时间选择器能保留的天数
     */
    private void buildTimeSlots(int dayCount) {
        SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dayLabelSdf = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy年MM月dd日");

        Calendar calendar = Calendar.getInstance();
        String currentDate = dateSdf.format(calendar.getTime());
        // The first slot is exactly one day after now, before rounding up to a half hour.
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        // 时间只能以半点为单位
        if (!(calendar.get(Calendar.MINUTE) == 0 || calendar.get(Calendar.MINUTE) == 30)) {
            // For example, 14:10 gains 20 minutes and becomes 14:30, and 14:45 gains 15 minutes
            // and moves to the next hour.
            calendar.add(Calendar.MINUTE, 30 - calendar.get(Calendar.MINUTE) % 30);
        }

        ArrayList<String> currTimeSlots = new ArrayList<>();
        int lastDate = -1;

        // Starting at 14:30 with dayCount 2 gives 96 slots: 19 on the first day, 48 on the next
        // and 29 on a third day ending at 14:00, so there can be one more day group than dayCount.
        for (int idx = 0; idx < 24 * 2 * dayCount; idx++) {
            int date = calendar.get(Calendar.DAY_OF_MONTH);
            // A new day group opens whenever the day of month changes between consecutive slots.
            if (date != lastDate) {
                // 每天
                String dayLabel = dayLabelSdf.format(calendar.getTime());
                String dateStr = dateSdf.format(calendar.getTime());
                int dateIntervals = daysBetween(currentDate, dateStr);
                // The first and second days after today get relative labels; later days keep the
                // month-and-day format.
                if (dateIntervals == 1) {
                    dayLabel = "明天";
                } else if (dateIntervals == 2) {
                    dayLabel = "后天";
                }
                // 加上星期
                dayLabel = dayLabel + " " + weekdayNames[(calendar.get(Calendar.DAY_OF_WEEK) - 1) % 7];

                // 创建新的天，并默认添加一个时间
                dayLabelMap.put(dayLabel, dateStr);
                currTimeSlots = new ArrayList<>();
                timeSlots.add(currTimeSlots);
            }
            currTimeSlots.add(timeSdf.format(calendar.getTime()));
            calendar.add(Calendar.MINUTE, 30);
            lastDate = date;
        }
    }

    /**
     * 计算两个日期相差的天数
     *
     * @param smdate 较小的日期
     * @param bdate  更大的日期
     * @return 相差天数，解析失败时为0
     */
    private int daysBetween(String smdate, String bdate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar cal = Calendar.getInstance();
        int days;
        try {
            cal.setTime(sdf.parse(smdate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();
            // Both dates parse to midnight, so dividing the millisecond gap by one day's length
            // gives whole days.
            long between_days = (time2 - time1) / (1000 * 3600 * 24);
            days = Integer.parseInt((String.valueOf(between_days)));
        } catch (Exception e) {
            e.printStackTrace();
            days = 0;
        }
        return days;
    }


    public interface TimeSelectListener {
        public void onTimeSelected(long timestamp);
    }
}
