// Stand-in for AMap's Inputtips: the places of the seed city's table (places.json beside it) whose name holds the keyword, nearest the device's current fix first (none without a fix).
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
                // Without a fix the list stays empty, yet rCode is still 1000; the SDK answers
                // from its web search and needs no device location.
                if (location.getErrorCode() == 0) {
                    String[][] places; // rows of name, address, latitude, longitude
                    try (Reader in = new InputStreamReader(Inputtips.class.getResourceAsStream("places.json"), StandardCharsets.UTF_8)) {
                        places = new Gson().fromJson(in, String[][].class);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    for (String[] place : places) {
                        // This is a plain substring test on the name, and query.city is never
                        // read, whereas the SDK can limit tips to the city.
                        if (place[0].contains(query.keyword)) {
                            Tip tip = new Tip();
                            tip.setName(place[0]);
                            tip.setAddress(place[1]);
                            tip.setPostion(new LatLonPoint(Double.parseDouble(place[2]), Double.parseDouble(place[3])));
                            tips.add(tip);
                        }
                    }
                    final LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
                    Collections.sort(tips, Comparator.comparingDouble((Tip tip) -> AMapUtils.calculateLineDistance(here,
                            new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()))));
                }
                if (listener != null) {
                    listener.onGetInputtips(tips, 1000);
                }
            }
        });
        client.startLocation();
    }
}
