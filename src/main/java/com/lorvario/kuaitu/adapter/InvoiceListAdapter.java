package com.lorvario.kuaitu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorvario.kuaitu.bean.MyInvoiceBean;

import java.util.List;

/**
 * Counts invoices, but getView returns the recycled view as given, which is null on first use.
 */
public class InvoiceListAdapter extends BaseAdapter {
    private List<MyInvoiceBean> invoices;
    private Context context;

    public InvoiceListAdapter(List<MyInvoiceBean> invoices,Context context) {
        this.invoices=invoices;
        this.context=context;
    }

    @Override
    public int getCount() {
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

        return view;
    }
}
