/*
 * Builds ViewPager pages, one per car at a park, each showing brand and model, mileage, seats, day
 * and night price, and a photo loaded with Glide. The adapter keeps the list it was given, and
 * replaceCars refills that same list in place and notifies. Because getItemPosition answers
 * POSITION_NONE, the pager drops and rebuilds every page after a change. getCar gives callers the
 * car behind a page position.
 */
package com.lorvario.kuaitu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.bean.ParkDetailBean;
import com.lorvario.kuaitu.utils.MyApplication;

import java.util.List;

public class ParkDetailPagerAdapter extends PagerAdapter {

    private Context context;

    /**
     * This is the caller's list object, not a copy; replaceCars clears and refills it, so the
     * caller sees those changes too.
     */
    private List<ParkDetailBean.AttachmentBean.CarsBean> cars = null;
    private LayoutInflater inflater = null;

    /**
     * These view fields point at the most recently instantiated page only, since each
     * instantiateItem call overwrites them.
     */
    private TextView brandView;
    private TextView batteryView;
    private TextView seatsView;
    private TextView dayPriceView;
    private TextView nightPriceView;
    private ImageView carImageView;

    public ParkDetailPagerAdapter(Context context, List<ParkDetailBean.AttachmentBean.CarsBean> cars) {
        this.context = context;
        if (this.cars != null) {
            this.cars.clear();
        }
        this.cars = cars;
        inflater= (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_detail_view_pager, container, false);
        brandView = (TextView) view.findViewById(R.id.tv_vp_car_brand);
        batteryView = (TextView) view.findViewById(R.id.tv_vp_car_battery);
        seatsView = (TextView) view.findViewById(R.id.tv_vp_car_seats);
        carImageView = (ImageView) view.findViewById(R.id.iv_confirm_rent_car);
        dayPriceView = (TextView) view.findViewById(R.id.tv_vp_day_price);
        nightPriceView = (TextView) view.findViewById(R.id.tv_vp_night_price);
        brandView.setText(cars.get(position).getBrand()+cars.get(position).getModel());
        batteryView.setText(cars.get(position).getMileage()+"公里");
        seatsView.setText(cars.get(position).getSeat()+"座");
        // Prices are in hundredths and divided by 100.0: a weekday price of 1250 shows as "12.5
        // 元".
        dayPriceView.setText(cars.get(position).getValuationRuleModel().getWeekDayPrice()/100.0+" 元");
        nightPriceView.setText(cars.get(position).getValuationRuleModel().getWeekNightPrice()/100.0+" 元");
        Glide.with(context).load(((MyApplication)context.getApplicationContext()).getImageUrl()+cars.get(position).getPicture()).into(carImageView);
        // The page must be added to the container here; destroyItem later removes the same view
        // object that is returned below.
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public void replaceCars(List<ParkDetailBean.AttachmentBean.CarsBean> cars){
        // The argument must be a different list from the held one; otherwise clearing first would
        // empty both and add nothing.
        this.cars.clear();
        this.cars.addAll(cars);
        notifyDataSetChanged();
    }

    public ParkDetailBean.AttachmentBean.CarsBean getCar(int position){
        return cars.get(position);
    }

}
