/*
 * A ViewFlipper that cycles through a list of notices, one child row per notice, using in and out
 * animations and a flip interval read from XML attributes in init. setNotices replaces the list
 * and rebuilds the rows at once. postNotice waits for a layout pass, cuts a long string into
 * width-sized pieces and appends them. refreshViews rebuilds every child from the notices list and
 * the optional icon list that pairs with it by index, tags each row with its index, and sends row
 * clicks to the single MarqueeItemClickListener. The style fields set in init are read each time
 * rows are built.
 */
package com.lorvario.kuaitu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    private static final int MODE_NONE = 0;

    private static final int MODE_ONE = 1;

    private static final int MODE_TWO = 2;


    /**
     * Drawable resource ids paired with notices by index; when non-null, refreshViews reads one
     * entry per notice, so it must be at least as long as notices.
     */
    private List<Integer> noticeIcons;

    /**
     * The live list shown by refreshViews; storeNotices replaces the reference and addSplitNotice
     * appends to it in place.
     */
    private List<? extends CharSequence> notices;


    /**
     * True only when the XML sets mvAnimDuration; otherwise the durations in the animation
     * resources are kept.
     */
    private boolean hasDuration = false;

    private int flipInterval = 2000;

    private int animDuration = 500;

    /**
     * Used as the TextView size in sp and, in addSplitNotice, as the assumed width in dp of one
     * character.
     */
    private int textSize = 14;

    private int textColor = Color.WHITE;

    private boolean singleLine = false;

    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL; //垂直居中，左对齐

    private MarqueeItemClickListener onItemClickListener;


    private Context context;


    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // Starts as an empty list so postNotice can append before any setNotices call.
        if (notices == null) notices = new ArrayList<>();

        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.MarqueeViewStyle, defStyle, 0);
        flipInterval = a.getInteger(R.styleable.MarqueeViewStyle_mvInterval, flipInterval);//翻页间隔
        hasDuration = a.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);//是否设置翻页时间
        singleLine = a.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);//设置单行显示
        animDuration = a.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);//翻转时间
        // Only when the attribute is given is the dimension read and passed through
        // DensityUtil.px2sp; otherwise textSize keeps its default of 14.
        if (a.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            textSize = (int) a.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = (int) DensityUtil.px2sp(context, textSize);
        }
        textColor = a.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor); //文字颜色
        int mvGravity = a.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        // Any value other than 1 or 2 keeps the default left alignment.
        switch (mvGravity) {
            case 0: //左对齐，默认
                break;
            case 1: //居中
                gravity = Gravity.CENTER;
                break;
            case 2: //右对齐
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        a.recycle();
        setFlipInterval(flipInterval);
    }


    public void postNotice(final String notice) {
        if (TextUtils.isEmpty(notice)) return;
        //必须等待View初始化完成，才能获取View的宽度，才好判断需不需要拆分
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the split runs only once, on the first
                // layout after the post, even though layouts keep happening.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                addSplitNotice(notice, getWidth());
            }
        });
    }


    /**
     * Pass null icons for text-only rows.
     */
    public void setNotices(List<? extends CharSequence> noticeList, @Nullable List<Integer> noticeIcons) {
        storeNotices(noticeList, noticeIcons);
        refreshViews();
    }


    //设置通告，支持多行
    private void addSplitNotice(String notice, int viewWidth) {
        int len = notice.length();
        int dip = (int) DensityUtil.px2dp(context, viewWidth);
        // Characters per line is the width in dp divided by textSize, with each character taken as
        // textSize dp wide; for example, 300 dp at size 14 gives 21.
        int length = dip / textSize;//每行的长度
        if (dip == 0) {
            throw new RuntimeException("Please set MarqueeView width !");
        }
        List<String> tempNotices = new ArrayList<>();
        if (len <= length) {//如果字符串长度小于length，直接添加到公告
            tempNotices.add(notice);
        } else {
            // Ceiling division: 50 characters at 21 per line gives 2 full pieces plus 1 for the
            // remaining 8, so 3 pieces covering 0-21, 21-42 and 42-50.
            int size = len / length + ((len % length) != 0 ? 1 : 0);
            for (int i = 0; i < size; i++) {
                String tempNotice;
                if ((i + 1) * length < len) {
                    tempNotice = notice.substring(i * length, (i + 1) * length);
                } else {
                    tempNotice = notice.substring(i * length, len);
                }
                tempNotices.add(tempNotice);
            }
        }

        ((List<CharSequence>) notices).addAll(tempNotices);
        refreshViews();
    }


    /**
     * Returns false and leaves the existing children in place when there is nothing to show;
     * otherwise it discards every child and recreates one row per notice.
     */
    public boolean refreshViews() {
        if (notices == null || notices.size() == 0)
            return false;

        // 清除所有子View
        removeAllViews();

        // 设置View的入场和出场动画
        setAnimations();

        // 数据大于一条，启动轮播，否则不需要
        if (notices.size() > 1) {
            // A single notice stays put; flipping only cycles when there are two or more.
            startFlipping();
        } else {
            stopFlipping();
        }

        for (int i = 0; i < notices.size(); i++) {

            LinearLayout itemLayout;
            if (noticeIcons != null)
                itemLayout = createIconItem(notices.get(i), noticeIcons.get(i), i);
            else
                itemLayout = createTextItem(notices.get(i), i);

            // The row's tag is its index, which getPosition reads back from the child currently
            // shown.
            itemLayout.setTag(i);
            // The listener field is read at click time, so setOnItemClickListener may be called
            // after refreshViews.
            final int position = i;
            final LinearLayout thisLayout = itemLayout;
            itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, thisLayout);
                    }
                }
            });
            addView(itemLayout);
        }

        return true;
    }


    //设置翻页动画
    private void setAnimations() {
        clearAnimation();
        // Animations are loaded fresh on each refresh, and the resource duration is only
        // overridden when mvAnimDuration was set.
        Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in);
        if (hasDuration) inAnim.setDuration(animDuration);
        setInAnimation(inAnim);
        Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out);
        if (hasDuration) outAnim.setDuration(animDuration);
        setOutAnimation(outAnim);
    }


    private LinearLayout createTextItem(CharSequence text, int position) {
        LinearLayout layout = new LinearLayout(context);

        TextView textView = new TextView(context);
        textView.setGravity(gravity); //设置Gravity
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        textView.setSingleLine(singleLine);
        // Long text ends in an ellipsis; icon rows do not set this.
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textView.setTag(position);
        layout.addView(textView);
        return layout;
    }

    //带图标的item
    private LinearLayout createIconItem(CharSequence text, int imageDrawable, int position) {

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        //单排
        layout.setGravity(Gravity.CENTER_VERTICAL);
        ImageView imageView = new ImageView(context);
        imageView.setPadding(0, 0, DensityUtil.dp2px(context, 5.0F), 0);
        // The icon box is 25 by 20 dp, including the 5 dp right padding that separates it from the
        // text.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dp2px(context, 25.0F), DensityUtil.dp2px(context, 20.0F)));
        imageView.setImageDrawable(getResources().getDrawable(imageDrawable));

        TextView textView = new TextView(context);
        textView.setGravity(gravity);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        textView.setSingleLine(singleLine);
        textView.setTag(position);
        layout.addView(imageView);
        layout.addView(textView);

        return layout;
    }


    public int getPosition() {
        // Unboxes the Integer index tag that refreshViews set on the current child.
        return (int) getCurrentView().getTag();
    }


    //获得当前通告列表
    public List<? extends CharSequence> getNotices() {
        // Returns the live list, so changes made by the caller show after the next refreshViews.
        return notices;
    }


    //保存通知数据
    public void storeNotices(List<? extends CharSequence> noticeList, List<Integer> noticeIcons) {
        // Only stores the references; nothing is redrawn until refreshViews runs.
        this.notices = noticeList;
        this.noticeIcons = noticeIcons;
    }


    public void setOnItemClickListener(MarqueeItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 点击监听
     */
    public interface MarqueeItemClickListener {
        void onItemClick(int position, LinearLayout layout);
    }
}
