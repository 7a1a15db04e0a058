// Stand-in for AMap's Marker: holds its state; the map that made it removes it and shows its info window.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

public abstract class Marker {
    private LatLng position;
    private String title;
    private String snippet;
    private boolean visible;
    private boolean clickable = true;
    private Object object;
    private Animation animation;

    protected Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        visible = options.visible;
    }

    public abstract void remove();

    public abstract void showInfoWindow();

    public abstract void hideInfoWindow();

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            hideInfoWindow();
        }
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Z order and rotation are ignored in this stub, since markers are not drawn; AMap applies
     * them to the drawn icon.
     */
    public void setZIndex(float zIndex) {
    }

    public void setRotateAngle(float rotateAngle) {
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn, so the animation has nothing to run on. */
    public boolean startAnimation() {
        return animation != null;
    }
}
