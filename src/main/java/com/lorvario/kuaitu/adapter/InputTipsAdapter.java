/*
 * Lists AMap input tips as rows of name plus address, and treats a null list as empty. Rows are
 * recycled through a TipViewHolder kept in the view's tag, so findViewById runs only when a row is
 * first inflated.
 */
package com.lorvario.kuaitu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.lorvario.kuaitu.R;

import java.util.List;

public class InputTipsAdapter extends BaseAdapter {
    private List<Tip> tips;
    private Context context;

    public InputTipsAdapter(Context context,List<Tip> tips){
        this.context=context;
        this.tips=tips;
    }

    @Override
    public int getCount() {
        return tips!=null?tips.size():0;
    }

    @Override
    public Object getItem(int position) {
        return tips!=null?tips.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipViewHolder tipViewHolder;
        if (convertView==null){
            tipViewHolder = new TipViewHolder();
            // The row is inflated without a parent, so the layout params on the XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_inputtips, null);
            tipViewHolder.nameView=convertView.findViewById(R.id.name);
            tipViewHolder.addressView=convertView.findViewById(R.id.adress);
            convertView.setTag(tipViewHolder);
        }else {
            tipViewHolder= (TipViewHolder) convertView.getTag();
        }
        if (tips!=null){
            tipViewHolder.nameView.setText(tips.get(position).getName());
            String address=tips.get(position).getAddress();
            // A recycled row may still have its address hidden from an earlier tip, so both
            // branches set the visibility; an address of null or "" collapses the line with GONE.
            if (address==null||address.equals("")){
                tipViewHolder.addressView.setVisibility(View.GONE);
            }else {
                tipViewHolder.addressView.setVisibility(View.VISIBLE);
                tipViewHolder.addressView.setText(address);
            }
        }
        return convertView;
    }

    /**
     * Holds the two TextViews of one row and is stored as that row's tag.
     */
    class TipViewHolder{
        TextView nameView;
        TextView addressView;
    }
}
