/*
 * Connects an InUseMapActivity to its layout. The constructor fills seven view fields by id with
 * type checks and gives three views debounced click listeners. The return and navi views call
 * onClick(View); the locate view calls the no-argument onClick(). unbind() clears the fields and
 * listeners once; a second call throws.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lorvario.kuaitu.R;

public class InUseMapActivity_ViewBinding<T extends InUseMapActivity> implements Unbinder {
    protected T target;

    private View viewReturnInuseMap;

    private View viewTvInuseMapNavi;

    private View viewIvOrderMapLocate;

    public InUseMapActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // This view is both a field and a click source, so it is found once, cast to ImageView for
        // the field, and kept for unbind().
        view = Utils.findRequiredView(source, R.id.return_inuse_map, "field 'return_inuse_map' and method 'onClick'");
        target.return_inuse_map = Utils.castView(view, R.id.return_inuse_map, "field 'return_inuse_map'", ImageView.class);
        viewReturnInuseMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each required lookup fails with the quoted field name if the id is missing from the
        // layout or has a different type.
        target.inuseMapView = Utils.findRequiredViewAsType(source, R.id.inuse_mapView, "field 'inuseMapView'", MapView.class);
        target.activityInUseMap = Utils.findRequiredViewAsType(source, R.id.activity_in_use_map, "field 'activityInUseMap'", RelativeLayout.class);
        target.progressBar_inuse_map = Utils.findRequiredViewAsType(source, R.id.progressBar_inuse_map, "field 'progressBar_inuse_map'", LinearLayout.class);
        target.tvInuseMapPosition = Utils.findRequiredViewAsType(source, R.id.tv_inuse_map_position, "field 'tvInuseMapPosition'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_inuse_map_navi, "field 'tvInuseMapNavi' and method 'onClick'");
        target.tvInuseMapNavi = Utils.castView(view, R.id.tv_inuse_map_navi, "field 'tvInuseMapNavi'", TextView.class);
        viewTvInuseMapNavi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linInuse = Utils.findRequiredViewAsType(source, R.id.lin_inuse, "field 'linInuse'", LinearLayout.class);
        // The locate view has no field, only a listener, so it is kept just here for unbind().
        view = Utils.findRequiredView(source, R.id.iv_order_map_locate, "method 'onClick'");
        viewIvOrderMapLocate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This listener calls the no-argument onClick(), which recentres the map, unlike
                // the two listeners above.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran, so a second call is reported rather than
        // hitting null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.return_inuse_map = null;
        target.inuseMapView = null;
        target.activityInUseMap = null;
        target.progressBar_inuse_map = null;
        target.tvInuseMapPosition = null;
        target.tvInuseMapNavi = null;
        target.linInuse = null;

        // Listeners are removed from the stored views because the target's fields were cleared
        // above and the locate view has no field.
        viewReturnInuseMap.setOnClickListener(null);
        viewReturnInuseMap = null;
        viewTvInuseMapNavi.setOnClickListener(null);
        viewTvInuseMapNavi = null;
        viewIvOrderMapLocate.setOnClickListener(null);
        viewIvOrderMapLocate = null;

        this.target = null;
    }
}
