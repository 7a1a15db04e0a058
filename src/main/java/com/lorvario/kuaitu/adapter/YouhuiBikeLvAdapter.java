/*
 * Lists the discounts applied to a bike settlement: each row shows a discount name and its amount
 * as a negative value in yuan. Rows are recycled through a ButterKnife ViewHolder kept in the view
 * tag, and a null list counts as zero rows.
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
import com.lorvario.kuaitu.bean.SettlementBikeDetailBean;

import java.text.DecimalFormat;
import java.util.List;

public class YouhuiBikeLvAdapter extends BaseAdapter {
    private List<SettlementBikeDetailBean.AttachmentBean.ModelBean.SpecialModelListBean> specialModels;
    private Context context;
    public YouhuiBikeLvAdapter(List<SettlementBikeDetailBean.AttachmentBean.ModelBean.SpecialModelListBean> specialModels,Context context) {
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
        YouhuiBikeLvAdapter.ViewHolder viewHolder;
        if (view==null){
            view= LayoutInflater.from(context).inflate(R.layout.item_youhui_lv,viewGroup,false);
            // ButterKnife.bind in the ViewHolder constructor fills both TextViews, so the holder
            // is complete before it is stored as the tag.
            viewHolder = new YouhuiBikeLvAdapter.ViewHolder(view);
            view.setTag(viewHolder);
            // AutoUtils sizing runs only when a row is first inflated; recycled rows keep the
            // sizing applied then.
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
        }else {
            viewHolder= (YouhuiBikeLvAdapter.ViewHolder) view.getTag();
        }
        SettlementBikeDetailBean.AttachmentBean.ModelBean.SpecialModelListBean specialModel=specialModels.get(i);
        DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
        viewHolder.orderCarRzyh.setText(specialModel.getSpecialName());
        // The amount always gets two decimals and a leading minus: a subMoney of 5 shows as
        // "-5.00元".
        viewHolder.orderCarRzyhmoney.setText("-"+mDecimalFormat.format(specialModel.getSubMoney())+"元");
        return view;
    }

    /**
     * The class is static, so it holds no reference to the adapter. Its fields are package-visible
     * so the ViewBinding class can assign them.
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
