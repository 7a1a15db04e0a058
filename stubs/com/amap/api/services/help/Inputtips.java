// Stand-in for AMap's Inputtips: one tip named by the keyword, in the query's city, at the device's current fix (none without a fix).
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                client.onDestroy();
                List<Tip> tips = new ArrayList<>();
                if (location.getErrorCode() == 0) {
                    Tip tip = new Tip();
                    tip.setName(query.keyword);
                    tip.setAddress(query.city);
                    tip.setPostion(new LatLonPoint(location.getLatitude(), location.getLongitude()));
                    tips.add(tip);
                }
                if (listener != null) {
                    listener.onGetInputtips(tips, 1000);
                }
            }
        });
        client.startLocation();
    }
}
