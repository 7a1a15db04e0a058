/*
 * Connects an InputSNActivity to its layout. The constructor fills eleven typed view fields,
 * including a GridPasswordView and several auto-layout containers. It gives six views debounced
 * listeners that all call the target's onClick(View), so that method tells the views apart by id.
 * unbind() clears every field, removes the six listeners and forgets the target; a second call
 * throws.
 */
package com.lorvario.kuaitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.jungly.gridpasswordview.GridPasswordView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class InputSNActivity_ViewBinding<T extends InputSNActivity> implements Unbinder {
    protected T target;

    private View viewIvReturnInputUseSn;

    private View viewTvInputUseOk;

    private View viewLinInputUseScan;

    private View viewLinInputUseLight;

    private View viewActivityInputUseSn;

    private View viewIvInputQuestion;

    public InputSNActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Views that are both fields and click sources are found once, cast to the field's type,
        // and kept for unbind().
        view = Utils.findRequiredView(source, R.id.iv_return_input_use_sn, "field 'ivReturnInputUseSn' and method 'onClick'");
        target.ivReturnInputUseSn = Utils.castView(view, R.id.iv_return_input_use_sn, "field 'ivReturnInputUseSn'", ImageView.class);
        viewIvReturnInputUseSn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The input grid is only a field here; this binding attaches no listener to it.
        target.gridInputUseSn = Utils.findRequiredViewAsType(source, R.id.grid_input_use_sn, "field 'gridInputUseSn'", GridPasswordView.class);
        view = Utils.findRequiredView(source, R.id.tv_input_use_ok, "field 'tvInputUseOk' and method 'onClick'");
        target.tvInputUseOk = Utils.castView(view, R.id.tv_input_use_ok, "field 'tvInputUseOk'", TextView.class);
        viewTvInputUseOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields bound as AutoRelativeLayout or AutoLinearLayout must have exactly that type in
        // the layout, or the required lookup fails with the quoted field name.
        target.relInputUseInput = Utils.findRequiredViewAsType(source, R.id.rel_input_use_input, "field 'relInputUseInput'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.lin_input_use_scan, "field 'linInputUseScan' and method 'onClick'");
        target.linInputUseScan = Utils.castView(view, R.id.lin_input_use_scan, "field 'linInputUseScan'", AutoLinearLayout.class);
        viewLinInputUseScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linInputUseInput = Utils.findRequiredViewAsType(source, R.id.lin_input_use_input, "field 'linInputUseInput'", AutoLinearLayout.class);
        // The light icon and label are plain fields, and the surrounding linInputUseLight layout
        // below takes the clicks.
        target.ivInputUseLight = Utils.findRequiredViewAsType(source, R.id.iv_input_use_light, "field 'ivInputUseLight'", ImageView.class);
        target.tvInputUseLight = Utils.findRequiredViewAsType(source, R.id.tv_input_use_light, "field 'tvInputUseLight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_input_use_light, "field 'linInputUseLight' and method 'onClick'");
        target.linInputUseLight = Utils.castView(view, R.id.lin_input_use_light, "field 'linInputUseLight'", AutoLinearLayout.class);
        viewLinInputUseLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // progressBar_input is bound as an AutoLinearLayout container, not a ProgressBar view.
        target.progressBar_input = Utils.findRequiredViewAsType(source, R.id.progressBar_input, "field 'progressBar_input'", AutoLinearLayout.class);
        // The activity's root layout also gets a click listener, so taps on empty areas of the
        // screen reach onClick(View) with this id too.
        view = Utils.findRequiredView(source, R.id.activity_input_use_sn, "field 'activityInputUseSn' and method 'onClick'");
        target.activityInputUseSn = Utils.castView(view, R.id.activity_input_use_sn, "field 'activityInputUseSn'", AutoRelativeLayout.class);
        viewActivityInputUseSn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The question icon has no field; its view is kept only so unbind() can remove the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_input_question, "method 'onClick'");
        viewIvInputQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran, so a repeated call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivReturnInputUseSn = null;
        target.gridInputUseSn = null;
        target.tvInputUseOk = null;
        target.relInputUseInput = null;
        target.linInputUseScan = null;
        target.linInputUseInput = null;
        target.ivInputUseLight = null;
        target.tvInputUseLight = null;
        target.linInputUseLight = null;
        target.progressBar_input = null;
        target.activityInputUseSn = null;

        // Each of the six stored views loses its listener, so the unbound activity gets no more
        // onClick calls.
        viewIvReturnInputUseSn.setOnClickListener(null);
        viewIvReturnInputUseSn = null;
        viewTvInputUseOk.setOnClickListener(null);
        viewTvInputUseOk = null;
        viewLinInputUseScan.setOnClickListener(null);
        viewLinInputUseScan = null;
        viewLinInputUseLight.setOnClickListener(null);
        viewLinInputUseLight = null;
        viewActivityInputUseSn.setOnClickListener(null);
        viewActivityInputUseSn = null;
        viewIvInputQuestion.setOnClickListener(null);
        viewIvInputQuestion = null;

        this.target = null;
    }
}
