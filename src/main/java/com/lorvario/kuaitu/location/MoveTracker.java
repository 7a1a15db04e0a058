package com.lorvario.kuaitu.location;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

/**
 * 返回移动记录
 */
public class MoveTracker {
    /**
     * Singleton; the map passed on each call replaces the stored static map, so it stays bound to
     * the latest AMap.
     */
    private static MoveTracker instance;
    private LatLng lastPoint;
    private int totalDistance ;
    private static AMap map;

    private MoveTracker(AMap aMap){
        totalDistance = 0;
        map = aMap;
    }
    public static MoveTracker getInstance(AMap aMap){
        if (instance==null){
            instance = new MoveTracker(aMap);
        }
        map = aMap;
        return instance;
    }

    /**
     * 添加轨迹点，并绘制线段，返回目前骑行距离（米）
     **/
    public int addTrackPoint(LatLng point){
        // The first point pairs with itself, giving distance 0 and no line.
        if (lastPoint==null){
            lastPoint = point;
        }
        //与上一个已绘制轨迹点的距离
        float d = AMapUtils.calculateLineDistance(lastPoint,point);
        // Segments shorter than 10 m are not drawn or counted and lastPoint stays put, so short
        // steps are measured from the last drawn point until a line is drawn.
        if (d>=10){
            // Float distance is truncated when added to the int total, e.g. 10.8 adds 10.
            totalDistance += d;

            map.addPolyline(new PolylineOptions()
            .add(lastPoint,point)
            .width(10)
            .color(Color.argb(255, 83, 126, 220)));

            lastPoint = point;
        }

        //自动定位点移至中心
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(point, map.getCameraPosition().zoom, 0,  0)), 1500, null);

        return totalDistance;
    }


}
