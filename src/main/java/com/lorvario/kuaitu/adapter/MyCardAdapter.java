/*
 * Fills one row of the user's card list with the face value, the validity dates, the card code and
 * the business name.
 */
package com.lorvario.kuaitu.adapter;

import android.content.Context;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseRcAdapterHelper;
import com.lorvario.kuaitu.base.BaseRcQuickAdapter;
import com.lorvario.kuaitu.bean.MyCardBean;
import com.lorvario.kuaitu.utils.TimeUtils;

import java.text.DecimalFormat;

public class MyCardAdapter extends BaseRcQuickAdapter<MyCardBean.AttachmentBean.CardCouponModelsBean,BaseRcAdapterHelper> {

    public MyCardAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseRcAdapterHelper helper, MyCardBean.AttachmentBean.CardCouponModelsBean item) {
        // Pattern "0" rounds to a whole number using DecimalFormat's default half-even rounding,
        // so 49.6 shows as "50" while the coupon adapters' int cast would give 49.
        helper.setText(R.id.card_face_value,new DecimalFormat("0").format(item.getDenomination()));
        // Start and end are each formatted as yyyy.MM.dd and passed to formatTimestamp without
        // string conversion.
        helper.setText(R.id.card_date_from, TimeUtils.formatTimestamp(item.getStartDate(),"yyyy.MM.dd"));
        helper.setText(R.id.card_date_end,TimeUtils.formatTimestamp(item.getEndDate(),"yyyy.MM.dd"));
        helper.setText(R.id.card_code,item.getCode());
        helper.setText(R.id.card_brand,item.getBusinessName());
    }
}
