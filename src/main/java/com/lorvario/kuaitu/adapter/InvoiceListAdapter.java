/*
 * Binds order beans to a ListView, reusing recycled rows and refilling all three texts on every
 * call.
 */
package com.lorvario.kuaitu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.bean.MyInvoiceBean;
import com.lorvario.kuaitu.utils.TimeUtils;

import java.util.List;

/**
 * The orders that can be invoiced, one plain row each: order number, time and amount.
 */
public class InvoiceListAdapter extends BaseAdapter {
    private List<MyInvoiceBean.AttachmentBean.OrderModelListBean> invoices;
    private Context context;

    public InvoiceListAdapter(List<MyInvoiceBean.AttachmentBean.OrderModelListBean> invoices,Context context) {
        this.invoices=invoices;
        this.context=context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list never asks getView for a row while invoices
        // is null.
        return invoices!=null?invoices.size():0;
    }

    @Override
    public Object getItem(int i) {
        return invoices!=null?invoices.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A row is inflated only when nothing is recycled; the TextViews are still looked up
            // on every call because no holder is kept.
            view = LayoutInflater.from(context).inflate(R.layout.item_invoice_order, viewGroup, false);
        }
        // The order time is turned into a string with + "" and formatted by
        // TimeUtils.formatTimestamp with the pattern "yyyy-MM-dd HH:mm". The order number and
        // amount are set as the bean returns them.
        MyInvoiceBean.AttachmentBean.OrderModelListBean order = invoices.get(i);
        ((TextView) view.findViewById(R.id.item_invoice_num)).setText(order.getOrderNum());
        ((TextView) view.findViewById(R.id.item_invoice_time)).setText(TimeUtils.formatTimestamp(order.getOrderTime() + "", "yyyy-MM-dd HH:mm"));
        ((TextView) view.findViewById(R.id.item_invoice_money)).setText(order.getInvoiceMoney());
        return view;
    }
}
