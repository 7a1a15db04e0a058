/*
 * Shows the discounts of a settlement from SettlementDetailBean, one row per discount with its
 * name and its amount as a negative yuan value. Apart from the bean type, it works like
 * YouhuiBikeLvAdapter. A null list counts as zero rows, and rows are recycled through the
 * ViewHolder stored in the view tag.
 */
package com.lorvario.kuaitu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.bean.SettlementDetailBean;

import java.text.DecimalFormat;
import java.util.List;

public class YouhuiLvAdapter extends BaseAdapter {
    private List<SettlementDetailBean.AttachmentBean.ModelBean.SpecialModelListBean> specialModels;
    private Context context;
    public YouhuiLvAdapter(List<SettlementDetailBean.AttachmentBean.ModelBean.SpecialModelListBean> specialModels,Context context) {
        this.specialModels= specialModels;
        this.context=context;
    }

    @Override
    public int getCount() {
        return specialModels!=null?specialModels.size():0;
    }

    @Override
    public Object getItem(int i) {
        return specialModels!=null?specialModels.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view==null){
            view= LayoutInflater.from(context).inflate(R.layout.item_youhui_lv,viewGroup,false);
            // The ViewHolder constructor binds both TextViews via ButterKnife before the holder is
            // stored as the tag.
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
            // Sizing is applied only on first inflation; recycled rows keep it.
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        SettlementDetailBean.AttachmentBean.ModelBean.SpecialModelListBean specialModel=specialModels.get(i);
        DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
        viewHolder.orderCarRzyh.setText(specialModel.getSpecialName());
        // The amount gets two decimals and a minus sign: a subMoney of 12.5 becomes "-12.50元".
        viewHolder.orderCarRzyhmoney.setText("-"+mDecimalFormat.format(specialModel.getSubMoney())+"元");
        return view;
    }

    /**
     * The class is static and its fields are package-visible, so
     * YouhuiLvAdapter$ViewHolder_ViewBinding can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.order_car_rzyh)
        TextView orderCarRzyh;
        @BindView(R.id.order_car_rzyhmoney)
        TextView orderCarRzyhmoney;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
