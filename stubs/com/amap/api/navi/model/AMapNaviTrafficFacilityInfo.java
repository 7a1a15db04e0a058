// Stand-in for AMap navigation's AMapNaviTrafficFacilityInfo (the stand-in navigator never sends one).
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
