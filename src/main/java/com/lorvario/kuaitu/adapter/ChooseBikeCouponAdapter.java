/*
 * Fills one coupon row in the coupon picker of a bike settlement. It sets an image by coupon type,
 * then the face value, title, content and validity dates.
 */
package com.lorvario.kuaitu.adapter;

import android.content.Context;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseRcAdapterHelper;
import com.lorvario.kuaitu.base.RcQuickAdapter;
import com.lorvario.kuaitu.bean.SettlementBikeDetailBean;
import com.lorvario.kuaitu.utils.TimeUtils;

public class ChooseBikeCouponAdapter extends RcQuickAdapter<SettlementBikeDetailBean.AttachmentBean.ModelBean.CouponsBean> {
    public ChooseBikeCouponAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseRcAdapterHelper helper, SettlementBikeDetailBean.AttachmentBean.ModelBean.CouponsBean item) {
        // Type 0 gets the coupon_all image and type 2 the coupon_bike image. Any other type sets
        // no image here.
        if (item.getType()==0){
            helper.getImageView(R.id.coupon_left).setImageResource(R.drawable.coupon_all);
        }else if (item.getType()==2){
            helper.getImageView(R.id.coupon_left).setImageResource(R.drawable.coupon_bike);
        }
        // The int cast drops any fraction, so a denomination of 5.8 shows as "5".
        helper.setText(R.id.coupon_price,(int)item.getDenomination()+"");
        helper.setText(R.id.coupon_title,item.getTitle());
        helper.setText(R.id.coupon_content,item.getContent());
        // The start and end values are turned into strings before formatting as yyyy-MM-dd. The
        // end date gets the "至" prefix, so the two views read as a range.
        helper.setText(R.id.coupon_fromData, TimeUtils.formatTimestamp(item.getStartDate()+"","yyyy-MM-dd"));
        helper.setText(R.id.coupon_endData,"至"+TimeUtils.formatTimestamp(item.getEndDate()+"","yyyy-MM-dd"));
    }
}
