/*
 * Draws one selectable recharge amount tile. It shows the price in whole yuan and an optional
 * remark line, and colours the tile orange or white according to the item's checked flag.
 */
package com.lorvario.kuaitu.adapter;

import android.content.Context;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseRcAdapterHelper;
import com.lorvario.kuaitu.base.RcQuickAdapter;
import com.lorvario.kuaitu.bean.AccountBean;

public class ChargeValueAdapter extends RcQuickAdapter<AccountBean.AttachmentBean.RechargeModelBean> {
    public ChargeValueAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseRcAdapterHelper helper, AccountBean.AttachmentBean.RechargeModelBean item) {
        // The int cast truncates toward zero, so a price of 99.9 shows as "99元".
        helper.setText(R.id.item_charge_value,(int)item.getRechargePrice()+"元");
        // A null or empty remark hides the remark view. Any other remark is set and shown.
        if (item.getRemarks()!=null && !item.getRemarks().equals("")){
            helper.setText(R.id.item_charge_present,item.getRemarks());
            helper.setVisible(R.id.item_charge_present,true);
        }else{
            helper.setVisible(R.id.item_charge_present,false);
        }
        // Both branches set the background and both text colours, so the look always follows the
        // checked flag regardless of what the row showed before.
        if (item.isChecked()){
            helper.setBackgroundRes(R.id.item_charge_layout,R.color.orange);
            helper.setTextColorRes(R.id.item_charge_value,R.color.white);
            helper.setTextColorRes(R.id.item_charge_present,R.color.white);
        }else{
            helper.setBackgroundRes(R.id.item_charge_layout,R.color.white);
            helper.setTextColorRes(R.id.item_charge_value,R.color.black1);
            helper.setTextColorRes(R.id.item_charge_present,R.color.black1);
        }
    }
}
