/*
 * Draws operating-area shapes onto an AMap: free polygons, circles, and the bike riding ranges
 * that come from city detail data. Each add method builds options, hands them to the map held from
 * the AMap constructor, and returns what the map created, so the caller can remove or change it
 * later. Riding ranges can be drawn as two separate layers, one outline-only and one fill-only.
 * Both layers take their points from the beans through toLatLngs.
 */
package com.lorvario.kuaitu.location;

import android.graphics.Color;

import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.lorvario.kuaitu.bean.CityDetailBean;
import com.lorvario.kuaitu.bean.RedPacketHotListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加运营范围围栏
 **/
public class FenceOverlay {

    /**
     * Set only by the AMap constructor; with the no-argument constructor, the add methods have no
     * map to draw on.
     */
    private AMap map;
    private Circle circle;
    private Polygon polygon;
    /**
     * Used only by addCircle; the polygon methods set their own orange colours inline.
     */
    private static final int strokeColor = Color.argb(70, 3, 145, 255);// 边框颜色
    private static final int fillColor = Color.argb(20, 0, 0, 180);// 填充颜色


    public FenceOverlay() {

    }

    public FenceOverlay(AMap aMap) {
        map = aMap;
    }

    /**
     * 添加多边形区域
     **/
    public Polygon addPolygon(List<LatLng> latLngList) {
        // Orange outline 7 px wide with a translucent orange fill; the order of the list gives the
        // vertex order.
        PolygonOptions polygonOptions = new PolygonOptions()
                .addAll(latLngList)
                .fillColor(Color.parseColor("#22FA960A"))
                .strokeColor(Color.parseColor("#FA960A"))
                .strokeWidth(7);
        return map.addPolygon(polygonOptions);
    }

    /**
     * 添加多个自行车骑行领域, 仅边框
     **/
    public List<Polygon> addBikeRangeOutlines(List<CityDetailBean.AttachmentBean.EnclosureBean.BikeRangeListBean> bikeRange) {
        List<Polygon> bikeRangeOutlines = new ArrayList<>();
        for (int i = 0; i < bikeRange.size(); i++) {
            // Transparent fill so only the border shows; one polygon per range, returned in input
            // order.
            PolygonOptions polygonOptions = new PolygonOptions()
                    .addAll(toLatLngs(bikeRange.get(i).getBikeRange()))
                    .fillColor(Color.parseColor("#00000000"))
                    .strokeColor(Color.parseColor("#FA960A"))
                    .strokeWidth(7);
            bikeRangeOutlines.add(map.addPolygon(polygonOptions));
        }

        return bikeRangeOutlines;
    }

    /**
     * 添加多个自行车骑行领域，仅填充
     **/
    public List<Polygon> addBikeRangeFills(List<CityDetailBean.AttachmentBean.EnclosureBean.BikeRangeListBean> bikeRange) {
        List<Polygon> bikeRangeFills = new ArrayList<>();
        for (int i = 0; i < bikeRange.size(); i++) {
            // Mirror of the outline method: same points, orange tint as fill and a zero-width
            // transparent stroke. Fills and outlines can therefore be shown or removed apart.
            PolygonOptions polygonOptions = new PolygonOptions()
                    .addAll(toLatLngs(bikeRange.get(i).getBikeRange()))
                    .fillColor(Color.parseColor("#22FA960A"))
                    .strokeColor(Color.parseColor("#00000000"))
                    .strokeWidth(0);
            bikeRangeFills.add(map.addPolygon(polygonOptions));
        }

        return bikeRangeFills;
    }

    /**
     * Keeps input order: each bean's lat and lng become one LatLng, and an empty list yields an
     * empty list.
     */
    private List<LatLng> toLatLngs(List<CityDetailBean.AttachmentBean.EnclosureBean.BikeRangeListBean.BikeRangeBean> bikeRanges) {
        List<LatLng> latLngList = new ArrayList<>();

        for (int i = 0; i < bikeRanges.size(); i++) {
            latLngList.add(new LatLng(bikeRanges.get(i).getLat(), bikeRanges.get(i).getLng()));
        }

        return latLngList;

    }

    private List<DPoint> toDPoints(List<RedPacketHotListBean.GeoFence.FencePoint> fencePoints) {
        List<DPoint> dPointList = new ArrayList<>();

        for (int i = 0; i < fencePoints.size(); i++) {
            dPointList.add(new DPoint(fencePoints.get(i).getLatitude(), fencePoints.get(i).getLongitude()));
        }

        return dPointList;

    }


    /**
     * 添加圆形区域
     **/
    public Circle addCircle(LatLng latlng, double radius) {
        // Thin 3 px border drawn with the class-wide stroke and fill colours; radius is in metres
        // around the centre.
        CircleOptions options = new CircleOptions();
        options.strokeWidth(3f);
        options.fillColor(fillColor);
        options.strokeColor(strokeColor);
        options.center(latlng);
        options.radius(radius);
        return map.addCircle(options);
    }
}
