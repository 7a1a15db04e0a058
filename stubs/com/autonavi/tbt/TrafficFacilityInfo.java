// Stand-in for AMap navigation's com.autonavi.tbt.TrafficFacilityInfo (the stand-in navigator never sends one).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
