/*
 * Fills one row of the recharge history list from a recharge record: order number, time, payment
 * method, amount and bonus.
 */
package com.lorvario.kuaitu.adapter;

import android.content.Context;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseRcAdapterHelper;
import com.lorvario.kuaitu.base.BaseRcQuickAdapter;
import com.lorvario.kuaitu.bean.ChargeDetailBean;

import java.text.DecimalFormat;

public class ChargeDetailAdapter extends BaseRcQuickAdapter<ChargeDetailBean.AttachmentBean.RechargeListBean, BaseRcAdapterHelper> {

    public ChargeDetailAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseRcAdapterHelper helper, ChargeDetailBean.AttachmentBean.RechargeListBean item) {
        helper.setText(R.id.tv_charge_detail_sn,item.getOrderNum());
        helper.setText(R.id.tv_charge_detail_time,item.getOrderTime());
        // Type 2 sets the WeChat Pay label and type 1 sets the Alipay label. Any other type sets
        // no method text.
        if (item.getRechargeType()==2){
            helper.setText(R.id.tv_charge_detail_method,"微信支付");
        }else if (item.getRechargeType()==1){
            helper.setText(R.id.tv_charge_detail_method,"支付宝支付");
        }
        // Pattern "0.00" always gives two decimals. For example, 50 shows as "￥50.00" and a bonus
        // of 5.5 shows as "返5.50元".
        helper.setText(R.id.tv_charge_detail_money,"￥"+new DecimalFormat("0.00").format(item.getRechargeMoney()));
        helper.setText(R.id.tv_charge_detail_promote,"返"+new DecimalFormat("0.00").format(item.getPromoteMoney())+"元");
    }
}
