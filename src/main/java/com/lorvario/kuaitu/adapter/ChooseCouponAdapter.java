/*
 * Fills one coupon row in the coupon picker of a settlement. It sets an image by coupon type, then
 * the face value, title, content and validity dates.
 */
package com.lorvario.kuaitu.adapter;

import android.content.Context;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseRcAdapterHelper;
import com.lorvario.kuaitu.base.RcQuickAdapter;
import com.lorvario.kuaitu.bean.SettlementDetailBean;
import com.lorvario.kuaitu.utils.TimeUtils;

public class ChooseCouponAdapter extends RcQuickAdapter<SettlementDetailBean.AttachmentBean.CouponsBean>{
    public ChooseCouponAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseRcAdapterHelper helper, SettlementDetailBean.AttachmentBean.CouponsBean item) {
        // Type 0 gets the coupon_all image and type 1 the coupon_car image. Any other type,
        // including 2, sets no image here.
        if (item.getType()==0){
            helper.getImageView(R.id.coupon_left).setImageResource(R.drawable.coupon_all);
        }else if (item.getType()==1){
            helper.getImageView(R.id.coupon_left).setImageResource(R.drawable.coupon_car);
        }
        // The int cast drops any fraction, so 10.9 shows as "10".
        helper.setText(R.id.coupon_price,(int)item.getDenomination()+"");
        helper.setText(R.id.coupon_title,item.getTitle());
        helper.setText(R.id.coupon_content,item.getContent());
        // Dates are converted to strings and formatted as yyyy-MM-dd. The end date is prefixed
        // with "至".
        helper.setText(R.id.coupon_fromData, TimeUtils.formatTimestamp(item.getStartDate()+"","yyyy-MM-dd"));
        helper.setText(R.id.coupon_endData,"至"+TimeUtils.formatTimestamp(item.getEndDate()+"","yyyy-MM-dd"));
    }
}
