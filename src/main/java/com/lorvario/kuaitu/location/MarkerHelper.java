/*
 * Builds the markers shown on the map: the user location, bikes, parking sites, parking fences, a
 * single car, red-package bikes and brand advertisements. Most methods decode a drawable, wrap it
 * in a BitmapDescriptor and add the marker to the map given at construction. The batch methods
 * instead take an AMap argument, add all options at once and then attach a key/value map to each
 * marker for later reading. Z-index keeps stacking stable: location 2, brand 1.7, red-package
 * bikes 1.5, and other bikes, parks and cars 1. Brand markers are created asynchronously, once
 * their image has loaded.
 */
package com.lorvario.kuaitu.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.bean.BikeAroundBean;
import com.lorvario.kuaitu.bean.FenceData;
import com.lorvario.kuaitu.bean.ParkBean;
import com.lorvario.kuaitu.utils.DensityUtil;
import com.lorvario.kuaitu.utils.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图marker绘制工具
 */
public class MarkerHelper {
    private Context context;
    /**
     * Scratch bitmap reused across loop passes in the park methods. Each pass replaces it with a
     * fresh mutable copy and recycles it once its descriptor is made.
     */
    private Bitmap reusableBitmap;
    private AMap map;
    /**
     * Holds the latest callback given to loadBrandMarker; the load listener itself calls the
     * parameter it captured.
     */
    private MarkerCallback callback;

    public MarkerHelper() {}

    public MarkerHelper(Context context, AMap map) {
        this.context = context;
        this.map = map;
    }

    /**
     * 添加定位点图标
     **/
    public Marker addLocationMarker(LatLng position) {
        // Anchor 0.5, 0.5 centres the icon on the fix; z-index 2 keeps it above every other marker
        // this class draws.
        Marker marker = map.addMarker(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon))
                .anchor(0.5f, 0.5f));
        marker.setZIndex(2);
        return marker;

    }

    /**
     * 添加多辆自行车marker
     **/
    public ArrayList<Marker> addBikeMarkers(AMap aMap, List<BikeAroundBean.AttachmentBean.BikesBean> bikes) {
        ArrayList<Marker> bikeMarkers;
        ArrayList<MarkerOptions> options = new ArrayList<MarkerOptions>();
        // Decoded once per call and shared by all options. Every bike gets the directional icon,
        // set flat so it lies on the map and turns with it.
        Bitmap directionalBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.marker_directional_bike);
        Bitmap bikeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.marker_bike);
        for (BikeAroundBean.AttachmentBean.BikesBean bikesBean : bikes) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(bikesBean.getLatitude(), bikesBean.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromBitmap(directionalBitmap))
                    .title("").setFlat(true);
            options.add(markerOption);
        }
        directionalBitmap.recycle();
        bikeBitmap.recycle();
        // Batch add; the loop below assumes the returned list matches bikes one for one and in the
        // same order.
        bikeMarkers = aMap.addMarkers(options, false);

        for (int i = 0; i < bikes.size(); i++) {
            Marker marker = bikeMarkers.get(i);
            // Data to read back from the marker later, with every value turned into a string; for
            // example, a price of 2 is stored as "2".
            Map<String, String> objects = new HashMap<String, String>();
            objects.put("bikeId", "" + bikes.get(i).getBikeId());
            objects.put("bikePrice", "" + bikes.get(i).getPrice());
            objects.put("lockType", "" + bikes.get(i).getLockType());
            objects.put("bikeLicense", "" + bikes.get(i).getLicenseTag());   //车牌号
            objects.put("isRedBike", "1");
            marker.setObject(objects);
            // Each marker grows from zero to full size over 300 ms with linear timing.
            ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(300);
            marker.setAnimation(animation);
            // Red-package bikes sit at 1.5, so they draw over ordinary bikes at 1 where the two
            // overlap.
            if (bikes.get(i).getIsRedPackage() == 1) marker.setZIndex(1.5f); //是否设置为红包车，显示在上层
            else marker.setZIndex(1);
            marker.startAnimation();
        }
        return bikeMarkers;
    }

    /**
     * 添加红包自行车marker
     **/
    public Marker addRedBikeMarker(double latitude, double longitude) {
        MarkerOptions options = new MarkerOptions();
        // Uses the map from the constructor rather than an argument; no z-index is set.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.marker_red_bike);
        options.position(new LatLng(latitude, longitude)).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).setFlat(true);
        return map.addMarker(options);
    }

    /**
     * 品牌标记添加完成回调
     **/
    public interface MarkerCallback {
        public void onMarkerCreated(Marker marker);
    }

    /**
     * 添加品牌广告标记
     **/
    public void loadBrandMarker(final String lat, final String lng, final String text,final String imagePath, @Nullable final MarkerCallback markerCallback) {
        callback = markerCallback;
        /**
         * 初始化视图，
         * 加载网站图片
         * 生成Bitmap
         * 添加marker
         **/
        final View view = View.inflate(context, R.layout.brand_marker, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.brand_image);
        final TextView textView = (TextView) view.findViewById(R.id.brand_text);
        Log.i("brandPic",((MyApplication)context.getApplicationContext()).getImageUrl()+imagePath);
        // The image URL is the application's base image URL followed by imagePath. The marker is
        // added only in onResourceReady; a failed load ends in onException, with no marker and no
        // callback.
        com.bumptech.glide.Glide.with(context).load(((MyApplication)context.getApplicationContext()).getImageUrl()+imagePath).centerCrop().listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the error in its usual way.
                return false;
            }

            @Override
            public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                //绑定图片和文字
                imageView.setImageDrawable(resource);
                // The view is filled before it is rendered, so the bitmap holds both the image and
                // the text.
                textView.setText(text);
                // lat and lng arrive as strings; text that Double.parseDouble cannot read throws
                // here, inside the listener.
                Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)))
                        .icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(view))).setFlat(true));
                // 1.7 places brand markers above bikes and parks but below the location marker.
                marker.setZIndex(1.7f);
                if (markerCallback != null) markerCallback.onMarkerCreated(marker);
                // Returning false lets Glide also put the drawable into imageView, the target
                // given to into.
                return false;
            }
        }).into(imageView);

    }

    public static Bitmap viewToBitmap(View view) {
        // Renders a view that is not attached to any window. Measuring with UNSPECIFIED gives its
        // natural size, layout places it at 0,0 with that size, and the drawing cache then holds
        // its pixels.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return Bitmap.createBitmap(view.getDrawingCache());
    }

    /**
     * 添加多辆汽车站点marker:园点上写车辆数
     **/
    public ArrayList<Marker> addParkMarkers(AMap aMap, List<ParkBean.AttachmentBean.ParksBean> parks) {

        ArrayList<Marker> parkMarkers;
        ArrayList<MarkerOptions> options = new ArrayList<MarkerOptions>();

        for (int i = 0; i < parks.size(); i++) {  //获取从服务器返回的站点列表数据
            // Decoded resources are immutable, so a mutable ARGB_8888 copy is needed for the
            // Canvas to draw on.
            reusableBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.marker_park).copy(Bitmap.Config.ARGB_8888, true);  //获取汽车站点允许圆点图片
            Canvas canvas = new Canvas(reusableBitmap);
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(DensityUtil.sp2px(context,15));
            textPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
            // The count is centred horizontally. y is the text baseline, so on a 60 px tall icon
            // the baseline sits at 30 and the digits rise above the middle.
            canvas.drawText("" + parks.get(i).getAvailableCar(), 0.5f * reusableBitmap.getWidth(), 0.5f * reusableBitmap.getHeight(), textPaint);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(parks.get(i).getLatitude(), parks.get(i).getLongitude()))
                    .icon(BitmapDescriptorFactory.fromBitmap(reusableBitmap))
                    .setFlat(true);
            options.add(markerOption);
            reusableBitmap.recycle();//回收Bitmap到系统内存
        }
        parkMarkers = aMap.addMarkers(options, false);

        // The loop is bounded by the returned list while the index also reads parks, so both lists
        // must line up.
        for (int i = 0; i < parkMarkers.size(); i++) {
            Map<String, String> objects = new HashMap<String, String>();
            objects.put("parkId", "" + parks.get(i).getId());
            objects.put("parkName", parks.get(i).getLocationName());

            // Parks without a name get no data object and no animation. They show at full size
            // with the default z-index and carry nothing to read back.
            if (parks.get(i).getLocationName() != null) {
                Marker marker = parkMarkers.get(i);
                marker.setObject(objects);
                ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1);
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(300);
                marker.setZIndex(1);
                marker.setAnimation(animation);
                marker.startAnimation();
            } //无园点名称时不设置数据和动画

        }
        return parkMarkers;
    }

    /**
     * 添加多辆汽车站点fence
     **/
    public ArrayList<Marker> addParkFenceMarkers(AMap aMap, List<FenceData.ParkFence> parkFences) {

        ArrayList<Marker> parkFenceMarkers;
        ArrayList<MarkerOptions> options = new ArrayList<MarkerOptions>();

        for (int i = 0; i < parkFences.size(); i++) {  //获取从服务器返回的站点列表数据
            // Each fence gets its own mutable copy of this icon, placed at the fence centre.
            reusableBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wangdian).copy(Bitmap.Config.ARGB_8888, true);  //获取汽车站点允许圆点图片
            Canvas canvas = new Canvas(reusableBitmap);
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(DensityUtil.sp2px(context,15));
            textPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(parkFences.get(i).getCenterLatitude(), parkFences.get(i).getCenterLongitude()))
                    .icon(BitmapDescriptorFactory.fromBitmap(reusableBitmap))
                    .setFlat(true);
            options.add(markerOption);
            reusableBitmap.recycle();//回收Bitmap到系统内存
        }
        parkFenceMarkers = aMap.addMarkers(options, false);

        for (int i = 0; i < parkFenceMarkers.size(); i++) {
            Map<String, String> objects = new HashMap<String, String>();
            // Uses the same keys, parkId and parkName, as addParkMarkers.
            objects.put("parkId", "" + parkFences.get(i).getParkId());
            objects.put("parkName", parkFences.get(i).getName());

            // Nameless fences skip the data object and the animation, as in addParkMarkers.
            if (parkFences.get(i).getName() != null) {
                Marker marker = parkFenceMarkers.get(i);
                marker.setObject(objects);
                ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1);
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(300);
                marker.setZIndex(1);
                marker.setAnimation(animation);
                marker.startAnimation();
            } //无园点名称时不设置数据和动画

        }
        return parkFenceMarkers;
    }


    /**
     * 添加汽车marker
     **/
    public Marker addCarMarker(double latitude, double longitude) {
        Marker carMarker;
        MarkerOptions options = new MarkerOptions();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.marker_car);
        options.position(new LatLng(latitude, longitude)).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).setFlat(true);
        // The car marker uses the constructor's map and pops in with the same 300 ms scale
        // animation as the batch markers, at z-index 1.
        carMarker = map.addMarker(options);

        //添加动画效果
        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1);
        animation.setInterpolator(new LinearInterpolator());
        //动画执行时间
        animation.setDuration(300);
        carMarker.setZIndex(1);
        //将动画设置给Marker
        carMarker.setAnimation(animation);
        //启动动画
        carMarker.startAnimation();
        return carMarker;
    }
}
