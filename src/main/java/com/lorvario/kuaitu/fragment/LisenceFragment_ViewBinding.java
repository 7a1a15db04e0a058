/*
 * Wires a LisenceFragment to its inflated layout by storing eight views in the fragment's fields
 * and sending clicks on five of them to the fragment's onClick. The constructor finds each view by
 * id in source, casts it to the field's type and assigns it to target. For each clickable view it
 * also keeps its own reference and installs a debouncing listener. unbind reverses this: it clears
 * the target's fields, removes the five listeners and drops target, so a second call throws
 * IllegalStateException.
 */
package com.lorvario.kuaitu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvario.kuaitu.R;
import com.zhy.autolayout.AutoLinearLayout;

public class LisenceFragment_ViewBinding<T extends LisenceFragment> implements Unbinder {
    protected T target;

    /**
     * These references copy the five clickable views so unbind can still reach them to remove
     * listeners after the target's fields are nulled.
     */
    private View viewDriveIvIdcardFront;
    private View viewDriveIvIdcardRear;
    private View viewDriveNextStep;
    private View viewDriveIvDrive;
    private View viewDriveCommit;

    public LisenceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Layout-only views get no listener; findRequiredViewAsType fails with an exception
        // quoting this description if the id is absent from source or the view has a different
        // type.
        target.progressBarDriveCommit = Utils.findRequiredViewAsType(source, R.id.progressBar_drive_commit, "field 'progressBarDriveCommit'", AutoLinearLayout.class);
        // Looked up as a plain View first so the same reference serves both the cast field and the
        // listener and unbind bookkeeping.
        view = Utils.findRequiredView(source, R.id.drive_iv_idcard_front, "field 'driveIvIdcardFront' and method 'onClick'");
        target.driveIvIdcardFront = Utils.castView(view, R.id.drive_iv_idcard_front, "field 'driveIvIdcardFront'", ImageView.class);
        viewDriveIvIdcardFront = view;
        // All five listeners call the same target.onClick, so that method must tell the views
        // apart by v's id. The debouncing base class drops clicks that arrive before it re-enables
        // itself, so a fast double tap yields one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.drive_iv_idcard_rear, "field 'driveIvIdcardRear' and method 'onClick'");
        target.driveIvIdcardRear = Utils.castView(view, R.id.drive_iv_idcard_rear, "field 'driveIvIdcardRear'", ImageView.class);
        viewDriveIvIdcardRear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.drive_next_step, "field 'driveNextStep' and method 'onClick'");
        target.driveNextStep = Utils.castView(view, R.id.drive_next_step, "field 'driveNextStep'", TextView.class);
        viewDriveNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.driveLlIdcard = Utils.findRequiredViewAsType(source, R.id.drive_ll_idcard, "field 'driveLlIdcard'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.drive_iv_drive, "field 'driveIvDrive' and method 'onClick'");
        target.driveIvDrive = Utils.castView(view, R.id.drive_iv_drive, "field 'driveIvDrive'", ImageView.class);
        viewDriveIvDrive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.drive_commit, "field 'driveCommit' and method 'onClick'");
        target.driveCommit = Utils.castView(view, R.id.drive_commit, "field 'driveCommit'", TextView.class);
        viewDriveCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.driveLlIvDrive = Utils.findRequiredViewAsType(source, R.id.drive_ll_ivDrive, "field 'driveLlIvDrive'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a null here means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressBarDriveCommit = null;
        target.driveIvIdcardFront = null;
        target.driveIvIdcardRear = null;
        target.driveNextStep = null;
        target.driveLlIdcard = null;
        target.driveIvDrive = null;
        target.driveCommit = null;
        target.driveLlIvDrive = null;

        // Removing each listener drops the anonymous instance that captured target, so a detached
        // view no longer holds the fragment.
        viewDriveIvIdcardFront.setOnClickListener(null);
        viewDriveIvIdcardFront = null;
        viewDriveIvIdcardRear.setOnClickListener(null);
        viewDriveIvIdcardRear = null;
        viewDriveNextStep.setOnClickListener(null);
        viewDriveNextStep = null;
        viewDriveIvDrive.setOnClickListener(null);
        viewDriveIvDrive = null;
        viewDriveCommit.setOnClickListener(null);
        viewDriveCommit = null;

        // Clearing target last makes any later unbind call fail the guard above.
        this.target = null;
    }
}
