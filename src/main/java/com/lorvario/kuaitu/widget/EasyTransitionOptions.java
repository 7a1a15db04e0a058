/*
 * Holds an activity and the views passed to create, and on update snapshots each view's id,
 * on-screen position and size into ViewAttrs, which are Parcelable so they can travel in an
 * Intent. getAttrs returns null until update has run, and each update replaces the list rather
 * than adding to it.
 */
package com.lorvario.kuaitu.widget;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

/**
 * The views whose screen rectangles EasyTransitionStarter hands to the next activity.
 */
public class EasyTransitionOptions {
    private Activity activity;
    private View[] views;
    private ArrayList<ViewAttrs> attrs;

    private EasyTransitionOptions(Activity activity, View[] views) {
        this.activity = activity;
        this.views = views;
    }

    public static EasyTransitionOptions create(Activity activity, View... views) {
        return new EasyTransitionOptions(activity, views);
    }

    /**
     * Records each view's current position on screen and size.
     */
    public void update() {
        attrs = new ArrayList<>();
        // Views are recorded in the order given; a view that is not yet laid out reports zero
        // width and height.
        for (View view : views) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The int screen coordinates and sizes are stored as floats.
            attrs.add(new ViewAttrs(view.getId(), location[0], location[1], view.getWidth(), view.getHeight()));
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public ArrayList<ViewAttrs> getAttrs() {
        return attrs;
    }

    public static class ViewAttrs implements Parcelable {
        public int id;
        public float startX;
        public float startY;
        public float width;
        public float height;

        public ViewAttrs(int id, float startX, float startY, float width, float height) {
            this.id = id;
            this.startX = startX;
            this.startY = startY;
            this.width = width;
            this.height = height;
        }

        protected ViewAttrs(Parcel in) {
            // Reads in the same order writeToParcel writes: id, startX, startY, width, height;
            // changing one order without the other mixes up the values.
            this(in.readInt(), in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeFloat(startX);
            dest.writeFloat(startY);
            dest.writeFloat(width);
            dest.writeFloat(height);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        public static final Creator<ViewAttrs> CREATOR = new Creator<ViewAttrs>() {
            @Override
            public ViewAttrs createFromParcel(Parcel in) {
                return new ViewAttrs(in);
            }

            @Override
            public ViewAttrs[] newArray(int size) {
                return new ViewAttrs[size];
            }
        };
    }
}
