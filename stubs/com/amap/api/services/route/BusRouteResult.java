// Stand-in for AMap's BusRouteResult (only walking routes are searched).
package com.amap.api.services.route;

public class BusRouteResult {
}
