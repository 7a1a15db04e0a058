/*
 * Turns a latitude and longitude into a readable address through the AMap reverse-geocoding
 * service and writes it into a TextView. lookupAddress builds a new GeocodeSearch for each call,
 * registers an anonymous listener that remembers that call's view, and sends an asynchronous
 * query. When the result arrives, the listener stores its view in the shared textView field and
 * hands the result to onRegeocodeSearched, which picks the most specific place name it can find,
 * or a failure text.
 */
package com.lorvario.kuaitu.location;

import android.content.Context;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 根据经纬度获取地址并显示到TextView的单例
 */
public class AddressResolver implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Lazily created, unsynchronised singleton. Each lookup replaces the stored search object, and
     * each pending result is written to the view passed with its own call.
     */
    private static AddressResolver instance;
    private GeocodeSearch geocodeSearch;
    private TextView textView;
    private LatLonPoint point;

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static AddressResolver getInstance(){
        if(instance == null){
            instance = new AddressResolver();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private AddressResolver() {
    }

    /**
     * Returns as soon as the query is sent, and the address text is set later from the listener.
     * Because geocodeSearch and point are overwritten on every call, only the most recent search
     * object is kept in the field.
     */
    public void lookupAddress(Context context, TextView textView, double lat, double lon) {
        geocodeSearch = new GeocodeSearch(context);
        // A local copy, so the anonymous listener below captures the view of this particular call
        // rather than the shared field.
        final TextView target = textView;
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Storing the captured view just before delegating makes onRegeocodeSearched write
                // to the view that belongs to this result, even if later lookups have started in
                // the meantime.
                AddressResolver.this.textView = target;
                AddressResolver.this.onRegeocodeSearched(regeocodeResult, rCode);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        point = new LatLonPoint(lat, lon);
        // Searches within a radius of 20 around the point, using AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(point, 20, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only result code 1000 goes on to build an address. Any other code, a null result or a
        // null address shows the failure text instead.
        if (rCode == 1000) {
            if (regeocodeResult != null) {
                if (regeocodeResult.getRegeocodeAddress() != null) {
                    // Every part starts as "" and is replaced only when the service returns a
                    // non-null value, so the text never contains "null".
                    String district = "";
                    String township = "";
                    String neighborhood = "";
                    String building = "";
                    String aoiName="";
                    if(regeocodeResult.getRegeocodeAddress().getDistrict()!= null){
                        district=regeocodeResult.getRegeocodeAddress().getDistrict();
                    }
                    if(regeocodeResult.getRegeocodeAddress().getTownship()!= null){
                        township=regeocodeResult.getRegeocodeAddress().getTownship();
                    }
                    if(regeocodeResult.getRegeocodeAddress().getNeighborhood()!= null){
                        neighborhood=regeocodeResult.getRegeocodeAddress().getNeighborhood();
                    }
                    if(regeocodeResult.getRegeocodeAddress().getBuilding()!= null){
                        building=regeocodeResult.getRegeocodeAddress().getBuilding();
                    }
                    // Takes only the first area-of-interest name, and only when the list exists,
                    // is not empty, and its first entry and that entry's name are non-null.
                    if(regeocodeResult.getRegeocodeAddress().getAois() != null && regeocodeResult.getRegeocodeAddress().getAois().size() != 0
                            && regeocodeResult.getRegeocodeAddress().getAois().get(0) != null && (regeocodeResult.getRegeocodeAddress().getAois().get(0)).getAoiName() != null){
                        aoiName = regeocodeResult.getRegeocodeAddress().getAois().get(0).getAoiName();
                    }
                    // The suffix is chosen in this order: building, then neighbourhood, then the
                    // first AOI name, then the first road name, and otherwise just district plus
                    // township. For example, with an empty building and a neighbourhood of "X",
                    // the text becomes district + township + "X".
                    if(!building.equals("")){
                        textView.setText(district+township+building);
                    }else if(!neighborhood.equals("")){
                        textView.setText(district+township+neighborhood);
                    }else if(!aoiName.equals("")){
                        textView.setText(district+township+aoiName);
                    }else if (!"".equals("")){
                        textView.setText(district + township);
                    }else if( regeocodeResult.getRegeocodeAddress().getRoads() != null && regeocodeResult.getRegeocodeAddress().getRoads().size() != 0 && regeocodeResult.getRegeocodeAddress().getRoads().get(0).getName() != null){
                        textView.setText(district+township+regeocodeResult.getRegeocodeAddress().getRoads().get(0).getName());
                    }else{
                        textView.setText(district+township);
                    }

                } else {
                    textView.setText("地址解析失败...");
                }
            } else {
                textView.setText("地址解析失败...");
            }
        } else {
            textView.setText("地址解析失败...");
        }

    }
}
