package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfPointSet {

    /**
     * All three points start as new zero points and are never replaced, so getters never return
     * null.
     */
    private WmfPoint3D position = new WmfPoint3D();

    private WmfPoint3D center = new WmfPoint3D();

    private WmfPoint3D origin = new WmfPoint3D();

    /**
     * Returns the live object, not a copy; changing it changes this set.
     */
    public WmfPoint3D getOrigin() {
        return this.origin;
    }

    // Copies the given point into the origin.
    public void copyOriginTo(WmfPoint3D value) {
        value.copyTo(this.origin);
    }

    public WmfPoint3D getCenter() {
        return this.center;
    }

    // Copies the given point into the center.
    public void copyCenterTo(WmfPoint3D value) {
        value.copyTo(this.center);
    }

    public WmfPoint3D getPosition() {
        return position;
    }

    // Copies the given point into the position.
    public void copyPositionTo(WmfPoint3D value) {
        value.copyTo(this.position);
    }
}
