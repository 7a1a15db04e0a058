/*
 * Static helpers for converting between the two AMap coordinate types, for reading a whole stream
 * into bytes, and for scaling bitmaps by a factor. Each helper works only on its arguments; the
 * one shared field is the read buffer size.
 */
package com.lorvario.kuaitu.location;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class MapUtils {
    /**
     * 读取缓冲区大小
     */
    public static int bufferSize = 2048;
    /**
     * 把一个输入流转化为byte字节数组。
     *
     * @param is 输入流
     * @return 字节数组
     */
    public static byte[] readStream(InputStream is) throws IOException {
        // Reads up to bufferSize bytes at a time until read returns -1, and writes only the ch
        // bytes actually read each time. The stream is not closed here, and an IOException passes
        // straight to the caller.
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        byte[] buffer = new byte[bufferSize];
        while ((ch = is.read(buffer, 0, bufferSize)) != -1) {
            bytestream.write(buffer, 0, ch);
        }
        return bytestream.toByteArray();// 字节数组
    }

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }


    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Keeps the input order. A null list throws NullPointerException from the loop.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latLonPoints) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint point : latLonPoints) {
            latLngs.add(toLatLng(point));
        }
        return latLngs;
    }

    /**
     * 等比例放大缩小图片,可能会出现图片失真情况！
     * @param mBitmap 原图，为null时返回null
     * @param times 放大或缩小倍数
     * @return 缩放后的图片
     */
    public static Bitmap scaleBitmap(Bitmap mBitmap, float times) {
        if(mBitmap == null){
            return null;
        }
        // The cast truncates the result, so a 101-pixel width scaled by 0.5 becomes 50. A result
        // of 0 makes createScaledBitmap throw IllegalArgumentException.
        int width = (int) (mBitmap.getWidth() * times );
        int height = (int) (mBitmap.getHeight() * times );
        return Bitmap.createScaledBitmap(mBitmap, width, height,true);
    }
}
