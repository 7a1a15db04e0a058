// Stand-in for AMap's DriveRouteResult (only walking routes are searched).
package com.amap.api.services.route;

public class DriveRouteResult {
}
