/*
 * Binds RepairBTBikeActivity's views: the constructor assigns the license TextView to the target's
 * field and routes clicks on the three buttons to target.onClick. unbind clears the field and the
 * three listeners and then drops the target, so a second call throws.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;

public class RepairBTBikeActivity_ViewBinding<T extends RepairBTBikeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove each listener.
     */
    private View returnBikeView;
    private View hotLineView;
    private View repairBikeView;

    public RepairBTBikeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.bikeLicenseBikeRepair = Utils.findRequiredViewAsType(source, R.id.bikeLicense_bike_repair, "field 'bikeLicenseBikeRepair'", TextView.class);
        view = Utils.findRequiredView(source, R.id.return_bike_repair, "method 'onClick'");
        returnBikeView = view;
        // DebouncingOnClickListener ignores a second click that comes too soon after the first, so
        // a quick double tap does not start two repairs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hotLine_bike_repair, "method 'onClick'");
        hotLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.repair_bike_repair, "method 'onClick'");
        repairBikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bikeLicenseBikeRepair = null;

        returnBikeView.setOnClickListener(null);
        returnBikeView = null;
        hotLineView.setOnClickListener(null);
        hotLineView = null;
        repairBikeView.setOnClickListener(null);
        repairBikeView = null;

        this.target = null;
    }
}
