/*
 * Resolves a latitude and longitude into an address string with the AMap reverse-geocoding service
 * and writes the result into a TextView. Each object registers itself as the listener and keeps
 * one view at a time in a field. onRegeocodeSearched reads that field when the asynchronous answer
 * arrives, so a result lands in whichever view was stored last on this object.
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
 * 根据经纬度获取到地址的工具类
 */
public class AddressTextUpdater implements GeocodeSearch.OnGeocodeSearchListener {

    private GeocodeSearch geocodeSearch;
    private TextView textView;
    private LatLonPoint point;

    /**
     * A new GeocodeSearch is built on every call, and this object is registered as its listener.
     * Reusing the same object for two quick lookups sends both results to the view passed second.
     */
    public void lookupAddress(Context context, double lat, double lon, TextView textView) {
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
        point = new LatLonPoint(lat, lon);
        RegeocodeQuery query = new RegeocodeQuery(point, 20, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        // The view is stored after the query is sent. The callback reads this field, which makes
        // it the destination for the answer.
        this.textView = textView;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only code 1000 leads to an address. Any other code, a null result or a null address
        // writes the failure text.
        if (rCode == 1000) {
            if (regeocodeResult != null) {
                if (regeocodeResult.getRegeocodeAddress() != null) {
                    // The defaults are "", so a part that is missing from the response adds
                    // nothing to the concatenated text.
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
                    // Uses the first AOI name only when the list is non-empty and both its first
                    // entry and that entry's name are non-null.
                    if(regeocodeResult.getRegeocodeAddress().getAois() != null && regeocodeResult.getRegeocodeAddress().getAois().size() != 0
                            && regeocodeResult.getRegeocodeAddress().getAois().get(0) != null && (regeocodeResult.getRegeocodeAddress().getAois().get(0)).getAoiName() != null){
                        aoiName = regeocodeResult.getRegeocodeAddress().getAois().get(0).getAoiName();
                    }
                    // The suffix is picked by priority: building, neighbourhood, first AOI, first
                    // road name, and otherwise none. For example, if building and neighbourhood
                    // are empty and the AOI is "Y", the text is district + township + "Y".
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
