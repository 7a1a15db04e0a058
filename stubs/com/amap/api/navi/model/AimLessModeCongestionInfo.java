// Stand-in for AMap navigation's AimLessModeCongestionInfo (the stand-in navigator never sends one).
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
