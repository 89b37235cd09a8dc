package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

/**
 * Represents a sized element with rotation, shear and reflection.
 */
public class Transform extends Sized {

    /**
     * Rotation, shear and the mirror flag are stored as given; no range or unit is enforced here.
     */
    private double rotation;
    private double shear;
    private boolean mirrored;

    /**
     * Rotation angle of instance.
     * @return Rotation angle of instance.
     */
    public final double getRotation() {
        return this.rotation;
    }

    public final void setRotation(double value) {
        this.rotation = value;
    }

    /**
     * Instance shear ratio.
     * @return Instance shear ratio.
     */
    public final double getShear() {
        return this.shear;
    }

    public final void setShear(double value) {
        this.shear = value;
    }

    /**
     * Instance reflection flag.
     * @return Instance reflection flag.
     */
    public final boolean isMirrored() {
        return this.mirrored;
    }

    public final void setMirrored(boolean value) {
        this.mirrored = value;
    }

}
