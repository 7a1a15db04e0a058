/*
 * RecyclerView adapter for the user's coupon list, where a single couponState applies to every
 * row. onCreateViewHolder inflates item_my_coupon and looks up its eight child views once into a
 * ViewHolder. onBindViewHolder fills the price, content, title and date range from the coupon at
 * that position, then picks the left image and the used or expired overlay from couponState
 * together with the coupon's type. The list is kept by reference, so changes to it show up only
 * after the caller notifies the adapter.
 */
package com.lorvario.kuaitu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.bean.MyCouponBean;
import com.lorvario.kuaitu.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MyCouponAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * May be null, in which case getItemCount reports zero and no row is ever bound.
     */
    private List<MyCouponBean.AttachmentBean.ModelsBean> coupons;
    /**
     * Set once in the constructor and never changed here. It decides the icon and overlay of every
     * row alike.
     */
    private int couponState;

    public MyCouponAdapter(Context context,List<MyCouponBean.AttachmentBean.ModelsBean> data,int couponState) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.coupons=data;
        this.couponState=couponState;
    }

    @Override
    public int getItemCount() {
        return coupons!=null?coupons.size():0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView attach the view itself, while parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.item_my_coupon, parent, false);
        MyCouponAdapter.ViewHolder holder = new MyCouponAdapter.ViewHolder(view);
        holder.leftImage = (ImageView) view.findViewById(R.id.coupon_left);
        holder.usedMark = (ImageView) view.findViewById(R.id.coupon_iv_ysy);
        holder.expiredMark= (ImageView) view.findViewById(R.id.coupon_iv_ygq);
        holder.priceView = (TextView) view.findViewById(R.id.coupon_price);
        holder.contentView = (TextView) view.findViewById(R.id.coupon_content);
        holder.titleView = (TextView) view.findViewById(R.id.coupon_title);
        holder.fromDateView = (TextView) view.findViewById(R.id.coupon_fromData);
        holder.endDateView = (TextView) view.findViewById(R.id.coupon_endData);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder mViewHolder= (ViewHolder) holder;
        // Pattern "0" rounds to a whole number with half-even rounding, so 9.7 shows as "10" and
        // 10.5 shows as "10".
        DecimalFormat df=new DecimalFormat("0");
        mViewHolder.priceView.setText(df.format(coupons.get(position).getDenomination())+"");
        mViewHolder.contentView.setText(coupons.get(position).getContent());
        mViewHolder.titleView.setText(coupons.get(position).getTitle());
        // Start and end values are converted to strings and formatted as yyyy.MM.dd. The end view
        // is prefixed with a dash so the two views read as a range.
        mViewHolder.fromDateView.setText(TimeUtils.formatTimestamp(coupons.get(position).getStartDate()+"","yyyy.MM.dd"));
        mViewHolder.endDateView.setText("—"+TimeUtils.formatTimestamp(coupons.get(position).getEndDate()+"","yyyy.MM.dd"));
        // Only states 10, 30 and 18 combined with types 0, 1 or 2 are handled. State 10 sets the
        // normal icon. States 30 and 18 set the "_no" icon and make usedMark or expiredMark
        // visible, respectively. Any other combination changes neither the icon nor an overlay.
        if (couponState==10&&coupons.get(position).getType()==0){
            mViewHolder.leftImage.setImageResource(R.drawable.coupon_all);
        }else if (couponState==10&&coupons.get(position).getType()==1){
            mViewHolder.leftImage.setImageResource(R.drawable.coupon_car);
        }else if (couponState==10&&coupons.get(position).getType()==2){
            mViewHolder.leftImage.setImageResource(R.drawable.coupon_bike);
        }else if (couponState==30&&coupons.get(position).getType()==0){
            // Used coupons (state 30) show the usedMark overlay with the greyed "_no" variant of
            // the type's image.
            mViewHolder.usedMark.setVisibility(View.VISIBLE);
            mViewHolder.leftImage.setImageResource(R.drawable.coupon_all_no);
        }else if (couponState==30&&coupons.get(position).getType()==1){
            mViewHolder.usedMark.setVisibility(View.VISIBLE);
            mViewHolder.leftImage.setImageResource(R.drawable.coupon_car_no);
        }else if (couponState==30&&coupons.get(position).getType()==2){
            mViewHolder.usedMark.setVisibility(View.VISIBLE);
            mViewHolder.leftImage.setImageResource(R.drawable.coupon_bike_no);
        }else if (couponState==18&&coupons.get(position).getType()==0){
            // Expired coupons (state 18) show the expiredMark overlay instead of usedMark, with
            // the same greyed images.
            mViewHolder.expiredMark.setVisibility(View.VISIBLE);
            mViewHolder.leftImage.setImageResource(R.drawable.coupon_all_no);
        }else if (couponState==18&&coupons.get(position).getType()==1){
            mViewHolder.expiredMark.setVisibility(View.VISIBLE);
            mViewHolder.leftImage.setImageResource(R.drawable.coupon_car_no);
        }else if (couponState==18&&coupons.get(position).getType()==2){
            mViewHolder.expiredMark.setVisibility(View.VISIBLE);
            mViewHolder.leftImage.setImageResource(R.drawable.coupon_bike_no);
        }
    }


    /**
     * Holds the row's child views so that binding avoids repeated findViewById calls. The fields
     * are package-private and are filled by the adapter's onCreateViewHolder, not by this
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView leftImage;
        ImageView usedMark;
        ImageView expiredMark;
        TextView priceView;
        TextView contentView;
        TextView titleView;
        TextView fromDateView;
        TextView endDateView;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
