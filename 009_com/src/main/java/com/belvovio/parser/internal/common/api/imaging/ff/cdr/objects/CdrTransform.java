/*
 * Stores four coefficients named m11, m12, m21 and m22, an int of flags, and X and Y scale values.
 * Each is set and read on its own with no validation, and all start at zero.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

public class CdrTransform extends Sized {
    private double m11;
    private double m12;
    private double m21;
    private double m22;
    /**
     * The flags are kept as a raw int; no bits are interpreted in this class.
     */
    private int flags;
    private double scaleX;
    private double scaleY;

    public final double getM11() {
        return m11;
    }

    public final void setM11(double value) {
        m11 = value;
    }

    public final double getM12() {
        return m12;
    }

    public final void setM12(double value) {
        m12 = value;
    }

    public final double getM21() {
        return m21;
    }

    public final void setM21(double value) {
        m21 = value;
    }

    public final double getM22() {
        return m22;
    }

    public final void setM22(double value) {
        m22 = value;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final double getScaleX() {
        return scaleX;
    }

    public final void setScaleX(double value) {
        scaleX = value;
    }

    public final double getScaleY() {
        return scaleY;
    }

    public final void setScaleY(double value) {
        scaleY = value;
    }
}
