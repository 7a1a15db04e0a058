/*
 * Puts AMap overlays on a map and takes them off again: markers for bikes, parks, park fences,
 * cars, brands and the user's location, plus fence and range polygons and circles. Most adder
 * methods record what they create in public lists, and the clear methods walk those lists, call
 * remove() on each entry and then empty the list. An overlay that is returned to the caller
 * instead of being recorded is left for the caller to remove. bikeMarkers is shared: bike and park
 * loads replace it, while car markers are appended to it. The map and context come only from the
 * two-argument constructor.
 */
package com.lorvario.kuaitu.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.bean.BikeAroundBean;
import com.lorvario.kuaitu.bean.CityDetailBean;
import com.lorvario.kuaitu.bean.FenceData;
import com.lorvario.kuaitu.bean.ParkBean;
import com.lorvario.kuaitu.bean.RedPacketHotListBean;
import com.lorvario.kuaitu.utils.DensityUtil;
import com.lorvario.kuaitu.utils.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图上的maker Polygon circle等覆盖物的管理类
 */

public class MapOverlayManager {
    /**
     * Both stay null when the no-argument constructor is used, so any adder that draws or decodes
     * resources needs the two-argument constructor.
     */
    private Context context;
    private AMap map;
    /**
     * Fixed stroke and fill colours used by addCircle.
     */
    private final static int strokeColor = Color.argb(70, 3, 145, 255);
    private final static int fillColor = Color.argb(20, 0, 0, 180);

    /**
     * Holds the list returned by the latest addBikeMarkers or addParkMarkers call, plus any car
     * markers appended to it. clearMarkers removes all of them.
     */
    public ArrayList<Marker> bikeMarkers = new ArrayList<>();


    /**
     * Filled asynchronously, one marker for each brand image that Glide loads successfully.
     */
    public List<Marker> brandMarkers = new ArrayList<>();

    public Marker locationMarker;

    /**
     * A scratch bitmap that is rebuilt for every park in the marker loops.
     */
    private Bitmap markerBitmap;

    public List<Polygon> fillPolygons = new ArrayList<>();
    public List<Polygon> strokePolygons = new ArrayList<>();
    public List<Polygon> fencePolygons = new ArrayList<>();
    public Circle circle;

    /**
     * Leaves context and map null.
     */
    public MapOverlayManager() {

    }

    public MapOverlayManager(Context context, AMap map) {
        this.context = context;
        this.map = map;
    }

    /**
     * Anchors the icon at its centre. A z-index of 2 draws it above bike markers (1 or 1.5) and
     * brand markers (1.7).
     */
    public void addLocationMarker(LatLng latLng) {
        locationMarker = map.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon))
                .anchor(0.5f, 0.5f));
        locationMarker.setZIndex(2);
    }

    /**
     * Decodes the two icons once and shares them across all options, then adds every marker in a
     * single batch. Earlier markers are not removed here, because the list is simply replaced;
     * call clearMarkers first to take them off the map.
     */
    public void addBikeMarkers(AMap aMap, List<BikeAroundBean.AttachmentBean.BikesBean> bikes) {
        ArrayList<MarkerOptions> markerOptionlst = new ArrayList<>();
        Bitmap redPacketBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.marker_directional_bike);
        Bitmap bikeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.marker_bike);
        for (BikeAroundBean.AttachmentBean.BikesBean bike : bikes) {
            MarkerOptions markerOption = new MarkerOptions();
            // Bikes with isRedPackage equal to 1 get the directional icon, and all other bikes get
            // the plain bike icon.
            if (bike.getIsRedPackage() == 1) {
                markerOption.position(new LatLng(bike.getLatitude(),bike.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromBitmap(redPacketBitmap))
                        .title("")
                        .setFlat(true);
            } else {
                markerOption.position(new LatLng(bike.getLatitude(),bike.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromBitmap(bikeBitmap))
                        .title("")
                        .setFlat(true);
            }
            markerOptionlst.add(markerOption);
        }
        redPacketBitmap.recycle();
        bikeBitmap.recycle();
        bikeMarkers = aMap.addMarkers(markerOptionlst, false);
        // Pairs bikes.get(i) with bikeMarkers.get(i), which relies on the batch returning one
        // marker per option, in the same order.
        for (int i = 0; i < bikes.size(); i++) {
            Marker marker = bikeMarkers.get(i);
            // Each value becomes a String by appending "", so a null licence tag is stored as the
            // text "null".
            Map<String,String> info = new HashMap<>();
            info.put("bikeId", bikes.get(i).getBikeId()+"");
            info.put("bikePrice",bikes.get(i).getPrice()+"");
            info.put("lockType",bikes.get(i).getLockType()+"");
            info.put("bikeLicense",bikes.get(i).getLicenseTag()+"");
            info.put("isRedBike",bikes.get(i).getIsRedPackage()+"");
            marker.setObject(info);
            // Grows each marker from zero to full size over 300 ms.
            Animation animation = new ScaleAnimation(0,1,0,1);
            animation.setInterpolator(new LinearInterpolator());
            //整个动画所需要的时间
            animation.setDuration(300);
            marker.setAnimation(animation);
            // Red-packet bikes are drawn above ordinary bikes.
            if (bikes.get(i).getIsRedPackage() == 1) {
                marker.setZIndex(1.5f);
            } else {
                marker.setZIndex(1);
            }
            marker.startAnimation();
        }

    }


    /**
     * The returned marker is not recorded in any list, so the clear methods do not remove it and
     * the caller must.
     */
    public Marker addRedBikeMarker(double lat, double lon) {
        return map.addMarker(new MarkerOptions()
                .position(new LatLng(lat, lon))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.marker_red_bike)))
                .setFlat(true));
    }

    /**
     * The marker is created only after Glide delivers the image, so a failed load adds nothing to
     * the map. lat and lon are parsed inside the callback, and a non-numeric string throws
     * NumberFormatException there.
     */
    public void addBrandMarker(String lat, String lon, String title, String pic) {
        final View view = View.inflate(context, R.layout.brand_marker, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.brand_image);
        final TextView titleText = (TextView) view.findViewById(R.id.brand_text);
        Log.i("brandPic", (((MyApplication) context.getApplicationContext()).getImageUrl() + pic));
        // The image address is the application's base URL with pic appended.
        Glide.with(context).load(((MyApplication) context.getApplicationContext()).getImageUrl() + pic)
                .centerCrop()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure in its default way, and no
                        // marker is added.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The image and title must be set on the inflated view before it is turned
                        // into a bitmap, or the snapshot would lack them.
                        imageView.setImageDrawable(resource);
                        titleText.setText(title);
                        Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(lat),Double.parseDouble(lon)))
                                .icon(BitmapDescriptorFactory.fromBitmap(MapOverlayManager.viewToBitmap(view)))
                                .setFlat(true));
                        marker.setZIndex(1.7f);
                        brandMarkers.add(marker);
                        // Returning false also lets Glide place the drawable into imageView
                        // through into().
                        return false;
                    }
                })
                .into(imageView);


    }

    /**
     * Measuring with UNSPECIFIED lets the view take its natural size. It is then laid out at the
     * origin so that the drawing cache holds exactly that area.
     */
    public static Bitmap viewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return Bitmap.createBitmap(view.getDrawingCache());
    }

    /**
     * Draws each park's available count onto its own copy of the park icon. For example, a count
     * of 3 draws "3" centred horizontally, with its baseline at half the icon's height. The batch
     * replaces bikeMarkers.
     */
    public void addParkMarkers(AMap aMap, List<ParkBean.AttachmentBean.ParksBean> parks) {
        ArrayList<MarkerOptions> markerOptionlst = new ArrayList<>();
        for (int i = 0; i < parks.size(); i++) {
            // Bitmaps decoded from resources are immutable, and a Canvas needs a mutable bitmap,
            // hence the ARGB_8888 mutable copy.
            markerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.marker_park).copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(markerBitmap);
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Text size is 15 passed through DensityUtil.sp2px.
            textPaint.setTextSize(DensityUtil.sp2px(context,15));
            textPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
            canvas.drawText(parks.get(i).getAvailableCar() + "", markerBitmap.getWidth() * 0.5f, markerBitmap.getHeight() * 0.5f, textPaint);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(parks.get(i).getLatitude(), parks.get(i).getLongitude()))
                    .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
                    .setFlat(true);
            markerOptionlst.add(markerOption);
            markerBitmap.recycle();
        }
        bikeMarkers = aMap.addMarkers(markerOptionlst, false);
        for (int i = 0; i < bikeMarkers.size(); i++) {
            Map<String,String> info = new HashMap<>();
            info.put("parkId", parks.get(i).getId()+"");
            info.put("parkName",parks.get(i).getLocationName());
            // A park with a null location name is still shown, but it gets no info object, z-index
            // or animation.
            if (parks.get(i).getLocationName() != null) {
                Marker marker = bikeMarkers.get(i);
                marker.setObject(info);
                Animation animation = new ScaleAnimation(0,1,0,1);
                animation.setInterpolator(new LinearInterpolator());
                //整个动画所需要的时间
                animation.setDuration(300);
                marker.setZIndex(1);
                marker.setAnimation(animation);
                marker.startAnimation();
            }
        }

    }

    /**
     * Uses the fence's centre as the position. The markers are returned rather than recorded, so
     * removing them is left to the caller.
     */
    public ArrayList<Marker> addParkFenceMarkers(AMap aMap, List<FenceData.ParkFence> parks) {
        ArrayList<MarkerOptions> markerOptionlst = new ArrayList<>();
        for (int i = 0; i < parks.size(); i++) {
            markerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wangdian).copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(markerBitmap);
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(DensityUtil.sp2px(context,15));
            textPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(parks.get(i).getCenterLatitude(), parks.get(i).getCenterLongitude()))
                    .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
                    .setFlat(true);
            markerOptionlst.add(markerOption);
            markerBitmap.recycle();
        }
        ArrayList<Marker> markers = aMap.addMarkers(markerOptionlst, false);
        for (int i = 0; i < markers.size(); i++) {
            Map<String,String> info = new HashMap<>();
            info.put("parkId", parks.get(i).getParkId()+"");
            info.put("parkName",parks.get(i).getName());
            // As with parks, a fence with a null name is drawn without an info object or
            // animation.
            if (parks.get(i).getName() != null) {
                Marker marker = markers.get(i);
                marker.setObject(info);
                Animation animation = new ScaleAnimation(0,1,0,1);
                animation.setInterpolator(new LinearInterpolator());
                //整个动画所需要的时间
                animation.setDuration(300);
                marker.setZIndex(1);
                marker.setAnimation(animation);
                marker.startAnimation();
            }
        }
        return markers;
    }

    /**
     * Appended to bikeMarkers so that clearMarkers also removes it. It grows in over 400 ms.
     */
    public void addCarMarker(double lat, double lon) {
        Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(lat, lon))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.marker_car)))
                .setFlat(true));
        Animation animation = new ScaleAnimation(0,1,0,1);
        animation.setInterpolator(new LinearInterpolator());
        //整个动画所需要的时间
        animation.setDuration(400);
        marker.setZIndex(1);
        marker.setAnimation(animation);
        marker.startAnimation();
        bikeMarkers.add(marker);
    }

    /**
     * Recorded in fencePolygons for clearFencePolygons.
     */
    public void addFencePolygon(List<LatLng> latLngs) {
        Polygon polygon = map.addPolygon(new PolygonOptions()
                .addAll(latLngs)
                .fillColor(Color.parseColor("#2246C878"))
                .strokeColor(Color.parseColor("#46C878"))
                .strokeWidth(7));
        fencePolygons.add(polygon);
    }


    /**
     * 添加围栏边界
     *
     * @param bikeRangeLst 围栏列表
     */
    public void addBikeRangeStroke(List<CityDetailBean.AttachmentBean.EnclosureBean.BikeRangeListBean> bikeRangeLst) {
        // Empties the tracking list without calling remove(), so call clearBikeRanges first to
        // take earlier outlines off the map.
        strokePolygons.clear();
        for (int i = 0; i < bikeRangeLst.size(); i++) {
            // Draws one outline per range, using a transparent fill and a stroke width of 7.
            Polygon polygon = map.addPolygon(new PolygonOptions()
                    .addAll(toLatLngs(bikeRangeLst.get(i).getBikeRange()))
                    .fillColor(Color.parseColor("#00000000"))
                    .strokeColor(Color.parseColor("#FA960A"))
                    .strokeWidth(7));
            strokePolygons.add(polygon);
        }

    }

    /**
     * 添加围栏填充
     *
     * @param bikeRangeLst 围栏列表
     */
    public void addBikeRangeFill(List<CityDetailBean.AttachmentBean.EnclosureBean.BikeRangeListBean> bikeRangeLst) {
        // Like the outline method, this empties the list without removing the polygons that are
        // already drawn.
        fillPolygons.clear();
        for (int i = 0; i < bikeRangeLst.size(); i++) {
            // Draws the fill only, with a zero-width transparent stroke, so it can be layered
            // under the outlines.
            Polygon polygon = map.addPolygon(new PolygonOptions()
                    .addAll(toLatLngs(bikeRangeLst.get(i).getBikeRange()))
                    .fillColor(Color.parseColor("#22FA960A"))
                    .strokeColor(Color.parseColor("#00000000"))
                    .strokeWidth(0));
            fillPolygons.add(polygon);

        }
    }


    /**
     * Keeps the points in their original order, since the polygon follows that order.
     */
    private List<LatLng> toLatLngs(List<CityDetailBean.AttachmentBean.EnclosureBean.BikeRangeListBean.BikeRangeBean> bike_range) {
        List<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < bike_range.size(); i++) {
            latLngs.add(new LatLng(bike_range.get(i).getLat(), bike_range.get(i).getLng()));
        }
        return latLngs;
    }

    private List<DPoint> toDPoints(List<RedPacketHotListBean.GeoFence.FencePoint> fencePoints) {
        List<DPoint> dPoints = new ArrayList<>();
        for (int i = 0; i < fencePoints.size(); i++) {
            dPoints.add(new DPoint(fencePoints.get(i).getLatitude(), fencePoints.get(i).getLongitude()));
        }
        return dPoints;
    }

    /**
     * 添加自定义圆形
     *
     * @param center 圆心
     * @param radius 半径
     * @return 添加的圆形
     */
    public Circle addCircle(LatLng center, double radius) {
        // The circle is returned rather than stored, so the caller must keep it in order to remove
        // it later.
        CircleOptions options = new CircleOptions();
        options.strokeWidth(3f);
        options.fillColor(fillColor);
        options.strokeColor(strokeColor);
        options.center(center);
        options.radius(radius);
        return map.addCircle(options);
    }

    /**
     * 清理
     */
    public void clearFillPolygons() {
        // Removes only the fill polygons and leaves the outlines in place.
        for (int i = 0; i < fillPolygons.size(); i++) {
            fillPolygons.get(i).remove();
        }
        fillPolygons.clear();
    }

    public void clearBikeRanges() {
        // Removes both the outlines and the fills that were added by the two range methods.
        if (strokePolygons.size() != 0) {
            for (int i = 0; i < strokePolygons.size(); i++) {
                strokePolygons.get(i).remove();
            }
            strokePolygons.clear();
        }
        if (fillPolygons.size() != 0) {
            for (int i = 0; i < fillPolygons.size(); i++) {
                fillPolygons.get(i).remove();
            }
            fillPolygons.clear();
        }

    }

    public void clearFencePolygons() {
        if (fencePolygons.size() != 0) {
            for (Polygon polygon : fencePolygons) {
                polygon.remove();
            }
            fencePolygons.clear();
        }
    }

    /**
     * Hides any open info window before removing each marker, then clears the bike and brand
     * lists.
     */
    public void clearMarkers() {
        if (bikeMarkers != null) {
            for (Marker marker : bikeMarkers) {
                marker.hideInfoWindow();
                marker.remove();
            }
            bikeMarkers.clear();
        }
        if (brandMarkers != null && brandMarkers.size() != 0) {
            for (Marker marker : brandMarkers) {
                marker.remove();
            }
            brandMarkers.clear();
        }
    }

    public void clearBrandMarkers() {
        if(brandMarkers != null && brandMarkers.size() != 0){
            for (Marker marker : brandMarkers) {
                marker.remove();
            }
            brandMarkers.clear();
        }
    }

    /**
     * Delegates to WalkRouteManager and does not touch any overlay recorded in this object.
     */
    public void clearOverlayCache() {
        WalkRouteManager.getInstance().clearRoute();
    }

    /**
     * Leaves the location marker, circles, red-bike markers and park-fence markers on the map,
     * because none of them is recorded in the lists cleared here.
     */
    public void clearAll() {
        clearMarkers();
        clearFencePolygons();
        clearBikeRanges();
    }
}
