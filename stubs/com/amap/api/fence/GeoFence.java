// Stand-in for AMap's GeoFence: a polygon fence, its ids and its last status (outside until a fix falls inside).
package com.amap.api.fence;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AMap's GeoFence, which offers public getters such as getFenceId, getCustomId and
 * getStatus, this stub keeps its ids, points and status in package-private fields that only the
 * fence package can read.
 */
public class GeoFence implements Parcelable {
    final String fenceId;
    final String customId;
    final List<DPoint> points;
    int status = GeoFenceClient.GEOFENCE_OUT;

    GeoFence(String fenceId, String customId, List<DPoint> points) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.points = points;
    }

    /** Even-odd ray casting in latitude/longitude. */
    boolean contains(double lat, double lon) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            DPoint a = points.get(i), b = points.get(j);
            if ((a.getLatitude() > lat) != (b.getLatitude() > lat)
                    && lon < (b.getLongitude() - a.getLongitude()) * (lat - a.getLatitude()) / (b.getLatitude() - a.getLatitude()) + a.getLongitude()) {
                inside = !inside;
            }
        }
        return inside;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(fenceId);
        out.writeString(customId);
        out.writeInt(status);
        out.writeInt(points.size());
        for (DPoint p : points) {
            out.writeDouble(p.getLatitude());
            out.writeDouble(p.getLongitude());
        }
    }

    public static final Creator<GeoFence> CREATOR = new Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel in) {
            String fenceId = in.readString(), customId = in.readString();
            int status = in.readInt();
            List<DPoint> points = new ArrayList<>();
            for (int n = in.readInt(); n > 0; n--) {
                points.add(new DPoint(in.readDouble(), in.readDouble()));
            }
            GeoFence fence = new GeoFence(fenceId, customId, points);
            fence.status = status;
            return fence;
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
}
