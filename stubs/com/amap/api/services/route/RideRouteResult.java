// Stand-in for AMap's RideRouteResult (only walking routes are searched).
package com.amap.api.services.route;

public class RideRouteResult {
}
