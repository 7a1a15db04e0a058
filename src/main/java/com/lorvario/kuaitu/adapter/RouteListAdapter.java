/*
 * Renders a user's past orders as timeline rows: status label, order time, time used, price and
 * connector lines. Each row also shows a car or bicycle icon, vehicle text and start and end
 * location names, chosen by business type. Each getView call inflates a new row and sizes it with
 * AutoUtils, so nothing carries over from a recycled row. getStatusText maps status codes to the
 * labels shown in the status field.
 */
package com.lorvario.kuaitu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.bean.MyRouteBean;
import com.lorvario.kuaitu.location.AddressTextUpdater;
import com.lorvario.kuaitu.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.List;

public class RouteListAdapter extends BaseAdapter {
    private List<MyRouteBean.AttachmentBean.CompleteOrderlListBean> routes;
    private Context context;
    AddressTextUpdater addressResolver = new AddressTextUpdater();

    public RouteListAdapter(List<MyRouteBean.AttachmentBean.CompleteOrderlListBean> routes,Context context) {
        this.routes=routes;
        this.context=context;
    }

    @Override
    public int getCount() {
        return routes!=null?routes.size():0;
    }

    @Override
    public Object getItem(int i) {
        return routes!=null?routes.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The row is inflated with a null parent, so the layout params on the XML root are
        // ignored; AutoUtils sizes the row afterward.
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_my_route,null);
        com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        TextView statusView=itemView.findViewById(R.id.route_item_tv_status);
        TextView timeView = itemView.findViewById(R.id.route_item_time);
        TextView usedTimeView = itemView.findViewById(R.id.route_item_usedTime);
        TextView moneyView=itemView.findViewById(R.id.route_item_money);
        View line1View=itemView.findViewById(R.id.route_line1);
        View lineView=itemView.findViewById(R.id.route_line);
        ImageView wayImageView=itemView.findViewById(R.id.route_item_iv_way);
        TextView brandView=itemView.findViewById(R.id.route_item_brand);
        TextView idView=itemView.findViewById(R.id.route_item_id);
        TextView startView=itemView.findViewById(R.id.route_item_tv_start);
        TextView endView=itemView.findViewById(R.id.route_item_tv_end);


        MyRouteBean.AttachmentBean.CompleteOrderlListBean route=routes.get(i);

        statusView.setText(getStatusText(route.getStatus()));
        timeView.setText(TimeUtils.formatTimestamp(route.getOrderTime()+"","M月d日H:mm"));
        // Car orders (business type 1) with status 17 or 103 show a fixed 15分钟 instead of a
        // computed duration.
        if (route.getBusinessType()==1&&(route.getStatus()==17||route.getStatus()==103)){
            usedTimeView.setText("15分钟");
        }else {
            // The billing times are subtracted and integer-divided by 1000 before formatting; e.g.
            // a difference of 125,000 becomes "125", which is passed as a string.
            usedTimeView.setText("耗时："+ TimeUtils.formatCeilMinutesDuration(
                    (route.getEndBillingTime()-route.getStartBillingTime())/1000 +""));
        }
        // The "0.00" pattern forces two decimals: a real price of 3.5 shows as ¥3.50.
        DecimalFormat format = new DecimalFormat("0.00");
        moneyView.setText("¥"+format.format(route.getRealPrice()));
        // Row 0 hides route_line1 and the last row hides route_line. A list with one row only
        // takes the first branch, so its route_line stays visible.
        if(i==0){
            line1View.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
        }else if(i==routes.size()-1){
            lineView.setVisibility(View.GONE);
            line1View.setVisibility(View.VISIBLE);

        }else{
            line1View.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }

        // Type 1 needs a car model and type 2 needs a bike model; in any other case the icon and
        // texts stay as inflated from the layout.
        if (route.getBusinessType()==1&&route.getCarModel()!=null){
            wayImageView.setImageResource(R.drawable.icon_car);
            // Brand and model are joined only when both are non-null, which keeps "null" out of
            // the text.
            if (route.getCarModel().getBrand()!=null&&route.getCarModel().getModel()!=null)
                brandView.setText(route.getCarModel().getBrand()+route.getCarModel().getModel());
            if (route.getCarModel().getLicenseTag()!=null)
                idView.setText(route.getCarModel().getLicenseTag());
            startView.setText(route.getOnLocationName());
            if (route.getDownLocationName()!=null)
                endView.setText(route.getDownLocationName());
        }else if (route.getBusinessType()==2&&route.getBikeModel()!=null){
            wayImageView.setImageResource(R.drawable.icon_bicycle);
            // Bike rows show an empty brand.
            brandView.setText("");
            if (route.getBikeModel().getLicenseTag()!=null)
                idView.setText(route.getBikeModel().getLicenseTag());
            startView.setText(route.getOnLocationName());
            endView.setText(route.getDownLocationName());
        }
        return itemView;
    }

    /**
     * Returns null for any code outside the listed cases; 15, 16 and 17 all fall through to the
     * same 未结算 label.
     */
    public String getStatusText(int status){
        String statusStr=null;
        switch (status){
            case 0:
                statusStr="未取车";
                break;
            case 10:
                statusStr="用车中";
                break;
            case 101:
                statusStr="已完成";
                break;
            case 102:
                statusStr="手动取消";
                break;
            case 103:
                statusStr="自动取消";
                break;
            case 104:
                statusStr="客服取消";
                break;
            case 15:
            case 16:
            case 17:
                statusStr="未结算";
                break;
            default:
        }
        return statusStr;
    }

}
