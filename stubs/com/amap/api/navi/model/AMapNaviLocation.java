// Stand-in for AMap navigation's AMapNaviLocation (the stand-in navigator never sends one).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
