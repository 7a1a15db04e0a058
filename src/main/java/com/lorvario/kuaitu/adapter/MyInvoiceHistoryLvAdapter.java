/*
 * ListView adapter for the invoice history, where each row shows an apply amount, a creation time
 * and a sent status. getView inflates invoice_history_lv_item only when ListView offers no
 * recycled view. In that case it binds the row's views through a ButterKnife ViewHolder kept as
 * the view's tag and scales the layout with AutoUtils. It then fills the row from the invoice at
 * that position.
 */
package com.lorvario.kuaitu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.bean.MyInvoiceHistoryBean;
import com.lorvario.kuaitu.utils.TimeUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class MyInvoiceHistoryLvAdapter extends BaseAdapter {

    private List<MyInvoiceHistoryBean.AttachmentBean.InvoiceApplyModelsBean> invoices;
    private Context context;


    public MyInvoiceHistoryLvAdapter(List<MyInvoiceHistoryBean.AttachmentBean.InvoiceApplyModelsBean> data,Context context) {
        this.invoices = data;
        this.context=context;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so ListView never asks for a row.
        return invoices!=null?invoices.size():0;
    }

    @Override
    public Object getItem(int position) {
        return invoices!=null?invoices.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and do not stay attached to a
        // given invoice.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.invoice_history_lv_item,parent,false);
            viewHolder=new ViewHolder(convertView);
            // Keeping the holder as the tag lets the else branch reuse it without new view
            // lookups.
            convertView.setTag(viewHolder);
            // autoSize runs only here, once for each newly inflated view.
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }

        MyInvoiceHistoryBean.AttachmentBean.InvoiceApplyModelsBean currentInvoices=invoices.get(position);
        // Status 0 shows "未发出" in red and status 1 shows "已发出" in green. Any other status sets
        // neither the text nor the colour.
        if (currentInvoices.getStatus()==0){
            viewHolder.invoiceLvHistoryItemTvStatus.setText("未发出");
            viewHolder.invoiceLvHistoryItemTvStatus.setTextColor(Color.RED);
        }else if (currentInvoices.getStatus()==1){
            viewHolder.invoiceLvHistoryItemTvStatus.setText("已发出");
            viewHolder.invoiceLvHistoryItemTvStatus.setTextColor(Color.GREEN);
        }
        viewHolder.invoiceLvHistoryItemTvMoney.setText(currentInvoices.getApplyMount());
        // The time uses the pattern yyyy-MM-dd, then three spaces, then HH:mm in 24-hour form.
        viewHolder.invoiceLvHistoryItemTvTime.setText(TimeUtils.formatTimestamp(currentInvoices.getCreateTime(),"yyyy-MM-dd   HH:mm"));
        return convertView;
    }

     /**
      * ButterKnife.bind fills the annotated fields through the generated binding class. The
      * Unbinder it returns is not kept, so the fields stay set for the holder's lifetime.
      */
     static class ViewHolder {
        @BindView(R.id.invoice_lv_history_item_iv)
        ImageView invoiceLvHistoryItemIv;
        @BindView(R.id.invoice_lv_history_item_tvMoney)
        TextView invoiceLvHistoryItemTvMoney;
        @BindView(R.id.invoice_lv_history_item_tvTime)
        TextView invoiceLvHistoryItemTvTime;
        @BindView(R.id.invoice_lv_history_item_tvStatus)
        TextView invoiceLvHistoryItemTvStatus;
        @BindView(R.id.invoice_lv_history_item_ll)
        AutoLinearLayout invoiceLvHistoryItemLl;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }
}
