/*
 * A TextView that counts up to a number set as text, showing intermediate values before the final
 * one. setContent, subject to an optional same-content check, picks decimal or integer counting.
 * The chosen method parses the target, and a single-thread executor computes the step and posts
 * the first message to a Handler. The Handler then updates the text and re-sends the message until
 * the running value reaches the target, and at that point it shows the exact target. The running
 * and target values live in fields, so each new count restarts from 0.
 */
package com.lorvario.kuaitu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.utils.StringFormatter;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通过设置文案内容，实现数字渐增显示，即类似跑数字的显示效果
 */
public class NumberRunningTextView extends TextView {
    /**
     * Read from the textType attribute; 0 selects decimal counting and any other value selects
     * integer counting.
     */
    private int mode; // 0是小数，1是整数。
    /**
     * Number of increments the count is split into, from frameNum, 30 by default.
     */
    private int stepCount;
    private String content;
    private boolean useFormat; // 是否格式化显示
    private boolean skipSameContent; //是否跳过相同内容
    private DecimalFormat decimalFormat; // 保留两位小数
    private static final int MSG_DOUBLE = 0;
    private static final int MSG_INT = 1;
    private double currentDouble; //当前值
    private int currentInt;
    private double targetDouble;  // 目标值
    private int targetInt;
    private ExecutorService executor;

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the view and
     * runs each step there, where setText may be called.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DOUBLE:
                    // The value shown is the one before the step is added, so the first frame
                    // always displays 0.00.
                    String curString = decimalFormat.format(currentDouble).toString();  // 当前值，保留两位小数
                    if (useFormat) {
                        NumberRunningTextView.this.setText(StringFormatter.formatNumber(curString)); // 显示格式化后的当前值
                    } else {
                        NumberRunningTextView.this.setText(curString); // 显示当前值
                    }
                    currentDouble += (double) msg.obj; // 准备累加变化值
                    // Counting stops at the first value that is not below the target, and the
                    // exact target is then shown, so an overshoot from the last step never
                    // appears.
                    if (currentDouble < targetDouble) {
                        Message newMsg = handler.obtainMessage();
                        newMsg.what = MSG_DOUBLE;
                        newMsg.obj = msg.obj;
                        handler.sendMessage(newMsg);
                    } else {
                        if (useFormat) {
                            NumberRunningTextView.this.setText(StringFormatter.formatNumber(decimalFormat.format(targetDouble))); // 显示正确的值
                        } else {
                            NumberRunningTextView.this.setText(decimalFormat.format(targetDouble)); // 显示正确的值
                        }
                    }
                    break;
                case MSG_INT:
                    NumberRunningTextView.this.setText(String.valueOf(currentInt)); //显示当前值
                    // With a target of 95 and 30 steps the increment is 3: frames show 0, 3 and so
                    // on up to 93, then the sum reaches 96 and 95 is displayed.
                    currentInt += (int) msg.obj;
                    if (currentInt < targetInt) {
                        Message newMsg = handler.obtainMessage();
                        newMsg.what = MSG_INT;
                        newMsg.obj = msg.obj;
                        handler.sendMessage(newMsg);
                    } else {
                        NumberRunningTextView.this.setText(String.valueOf(targetInt));
                    }

            }
        }
    };


    public NumberRunningTextView(Context context) {
        this(context, null);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        decimalFormat = new DecimalFormat("0.00");
        // Single worker thread; it is shut down when the view is detached and recreated on demand
        // by getExecutor.
        executor = Executors.newFixedThreadPool(1);
        currentDouble = (double) 0;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumberRunningTextView);
        stepCount = ta.getInt(R.styleable.NumberRunningTextView_frameNum, 30);
        mode = ta.getInt(R.styleable.NumberRunningTextView_textType, 0);
        useFormat = ta.getBoolean(R.styleable.NumberRunningTextView_useCommaFormat, true);
        skipSameContent = ta.getBoolean(R.styleable.NumberRunningTextView_runWhenChange, true);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        executor.shutdown();
    }

    private ExecutorService getExecutor() {
        // After a detach has shut the pool down, a new one is made, so the view can count again
        // when reused.
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(1);
        }
        return executor;
    }


    public void setContent(String content) {
        // With the check on, the first call always animates because no content is stored yet, and
        // later calls animate only when the text differs. With it off, the stored content is never
        // updated.
        if (skipSameContent) {
            if (TextUtils.isEmpty(this.content)) {
                this.content = content;
                dispatchByMode(content);
                return;
            }
            if (this.content.equals(content)) {
                //相同内容，不处理
                return;
            } else {
                this.content = content;
                dispatchByMode(content);
            }
        } else {
            dispatchByMode(content);
        }
    }

    private void dispatchByMode(String content) {
        if (mode == 0) { // 小数模式
            animateDouble(content);
        } else { // 整数模式
            animateInt(content);
        }
    }


    public void animateDouble(String content) {
        //去掉逗号和负号
        String number = content.replace(",", "").replace("-", "");
        try {
            targetDouble = Double.parseDouble(number);
            // A zero target shows the original text at once, with no counting.
            if (targetDouble == 0) {
                this.setText(content);
                return;
            }
            currentDouble = (double) 0;
            getExecutor().execute(new Runnable() {

                @Override
                public void run() {
                    Message message = handler.obtainMessage();
                    double change = targetDouble / (double) stepCount; // 计算变化值
                    message.what = MSG_DOUBLE;
                    // The step is at least 0.01. For a target of 0.2 over 30 steps, the raw step
                    // of about 0.0067 becomes 0.01, which gives 20 frames.
                    message.obj = change < 0.01 ? 0.01 : change;
                    handler.sendMessage(message);
                }
            });

        } catch (NumberFormatException e) {
            e.printStackTrace();
            this.setText(content);
        }
    }

    public void animateInt(String content) {
        //去掉逗号和负号
        String number = content.replace(",", "").replace("-", "");
        try {
            targetInt = Integer.parseInt(number);

            // A target smaller than the step count would give a step of 0 under integer division,
            // so it is shown directly; 20 with 30 steps is one such case.
            if (targetInt < stepCount) {
                this.setText(content);
                return;
            }

            currentInt = 0;
            getExecutor().execute(new Runnable() {

                @Override
                public void run() {
                    Message message = handler.obtainMessage();
                    int change = targetInt / stepCount; // 计算变化值
                    message.what = MSG_INT;
                    message.obj = change;
                    handler.sendMessage(message);
                }
            });

        } catch (NumberFormatException e) {
            // Text that cannot be parsed, including a value too large for int, is shown as given.
            e.printStackTrace();
            this.setText(content);
        }
    }

}
