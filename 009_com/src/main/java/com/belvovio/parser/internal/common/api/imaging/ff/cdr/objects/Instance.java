package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

/**
 * Represents a positioned object instance.
 */
public class Instance extends Container2 {

    /**
     * Document2.findInstance matches on this id. Uniqueness is not checked, so the first matching
     * child wins.
     */
    private int instanceId;
    /**
     * Page2.refresh writes the page width and height, converted to pixels, into this reference
     * point.
     */
    private double positionX;
    private double positionY;

    /**
     * Instance id.
     * @return Instance id.
     */
    public final int getId() {
        return this.instanceId;
    }

    public final void setId(int value) {
        this.instanceId = value;
    }

    /**
     * X of reference point.
     * @return X of reference point.
     */
    public final double getPositionX() {
        return this.positionX;
    }

    public final void setPositionX(double value) {
        this.positionX = value;
    }

    /**
     * Y of reference point.
     * @return Y of reference point.
     */
    public final double getPositionY() {
        return this.positionY;
    }

    public final void setPositionY(double value) {
        this.positionY = value;
    }

}
