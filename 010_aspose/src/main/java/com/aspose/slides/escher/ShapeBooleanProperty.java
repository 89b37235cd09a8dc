package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;

/**
 * Represents the use flags of a shape and their values.
 */
public class ShapeBooleanProperty extends EscherProperty {

    /**
     * 383 is the property id. This uses the constructor that takes no isComplex argument.
     */
    public ShapeBooleanProperty(long flags) {
        super(383, flags);
    }

    /**
     * Initializes new instance of the ShapeBooleanProperty class.
     */
    public ShapeBooleanProperty() {
        // With all bits clear, every Allowed getter returns true and both Enabled getters return
        // false.
        super(383, 0L);
    }

    /**
     * Gets UseShadow flag value.
     */
    public boolean isUseShadow() {
        return hasFlag(ShapeUseFlags.USE_SHADOW);
    }

    /**
     * Sets UseShadow flag value.
     */
    public void setUseShadow(boolean value) {
        setFlag(ShapeUseFlags.USE_SHADOW, value);
    }

    /**
     * Gets Use3D flag value.
     */
    public boolean isUse3D() {
        return hasFlag(ShapeUseFlags.USE_3D);
    }

    /**
     * Sets Use3D flag value.
     */
    public void setUse3D(boolean value) {
        setFlag(ShapeUseFlags.USE_3D, value);
    }

    /**
     * Gets UseLine flag value.
     */
    public boolean isUseLine() {
        return hasFlag(ShapeUseFlags.USE_LINE);
    }

    /**
     * Sets UseLine flag value.
     */
    public void setUseLine(boolean value) {
        setFlag(ShapeUseFlags.USE_LINE, value);
    }

    /**
     * Gets UseGtext flag value.
     */
    public boolean isUseGtext() {
        return hasFlag(ShapeUseFlags.USE_GTEXT);
    }

    /**
     * Sets UseGtext flag value.
     */
    public void setUseGtext(boolean value) {
        setFlag(ShapeUseFlags.USE_GTEXT, value);
    }

    /**
     * Gets UseFillShadeShape flag value.
     */
    public boolean isUseFillShadeShape() {
        return hasFlag(ShapeUseFlags.USE_FILL_SHADE_SHAPE);
    }

    /**
     * Sets UseFillShadeShape flag value.
     */
    public void setUseFillShadeShape(boolean value) {
        setFlag(ShapeUseFlags.USE_FILL_SHADE_SHAPE, value);
    }

    /**
     * Gets UseFill flag value.
     */
    public boolean isUseFill() {
        return hasFlag(ShapeUseFlags.USE_FILL);
    }

    /**
     * Sets UseFill flag value.
     */
    public void setUseFill(boolean value) {
        setFlag(ShapeUseFlags.USE_FILL, value);
    }

    /**
     * Gets ShadowOK flag value.
     */
    public boolean isShadowOk() {
        return hasFlag(ShapeUseFlags.SHADOW_OK);
    }

    /**
     * Sets ShadowOK flag value.
     */
    public void setShadowOk(boolean value) {
        setFlag(ShapeUseFlags.SHADOW_OK, value);
    }

    /**
     * Gets ThreeDOk flag value.
     */
    public boolean isThreeDOk() {
        return hasFlag(ShapeUseFlags.THREE_D_OK);
    }

    /**
     * Sets ThreeDOk flag value.
     */
    public void setThreeDOk(boolean value) {
        setFlag(ShapeUseFlags.THREE_D_OK, value);
    }

    /**
     * Gets LineOk flag value.
     */
    public boolean isLineOk() {
        return hasFlag(ShapeUseFlags.LINE_OK);
    }

    /**
     * Sets LineOk flag value.
     */
    public void setLineOk(boolean value) {
        setFlag(ShapeUseFlags.LINE_OK, value);
    }

    /**
     * Gets GtextOk flag value.
     */
    public boolean isGtextOk() {
        return hasFlag(ShapeUseFlags.GTEXT_OK);
    }

    /**
     * Sets GtextOk flag value.
     */
    public void setGtextOk(boolean value) {
        setFlag(ShapeUseFlags.GTEXT_OK, value);
    }

    /**
     * Gets FillShadeShapeOk flag value.
     */
    public boolean isFillShadeShapeOk() {
        return hasFlag(ShapeUseFlags.FILL_SHADE_SHAPE_OK);
    }

    /**
     * Sets FillShadeShapeOk flag value.
     */
    public void setFillShadeShapeOk(boolean value) {
        setFlag(ShapeUseFlags.FILL_SHADE_SHAPE_OK, value);
    }

    /**
     * Gets FillOk flag value.
     */
    public boolean isFillOk() {
        return hasFlag(ShapeUseFlags.FILL_OK);
    }

    /**
     * Sets FillOk flag value.
     */
    public void setFillOk(boolean value) {
        setFlag(ShapeUseFlags.FILL_OK, value);
    }

    /**
     * Gets ShadowAllowed flag value.
     */
    public boolean isShadowAllowed() {
        // False only when UseShadow is set and ShadowOk is clear. When the use bit is clear, the
        // value bit is ignored.
        return !isUseShadow() || isShadowOk();
    }

    /**
     * Sets ShadowAllowed flag value.
     */
    public void setShadowAllowed(boolean value) {
        // The use bit is set first so the value bit written next is the one that counts.
        this.setUseShadow(true);
        this.setShadowOk(value);
    }

    /**
     * Gets ThreeDAllowed flag value.
     */
    public boolean isThreeDAllowed() {
        return !isUse3D() || isThreeDOk();
    }

    /**
     * Sets ThreeDAllowed flag value.
     */
    public void setThreeDAllowed(boolean value) {
        this.setUse3D(true);
        this.setThreeDOk(value);
    }

    /**
     * Gets LineAllowed flag value.
     */
    public boolean isLineAllowed() {
        return !isUseLine() || isLineOk();
    }

    /**
     * Sets LineAllowed flag value.
     */
    public void setLineAllowed(boolean value) {
        this.setUseLine(true);
        this.setLineOk(value);
    }

    /**
     * Gets GtextEnabled flag value.
     */
    public boolean isGtextEnabled() {
        // Unlike the Allowed getters, this requires both bits to be set, so flags 0 gives false.
        return isUseGtext() && isGtextOk();
    }

    /**
     * Sets GtextEnabled flag value.
     */
    public void setGtextEnabled(boolean value) {
        this.setUseGtext(true);
        this.setGtextOk(value);
    }

    /**
     * Gets FillEnabled flag value.
     */
    public boolean isFillEnabled() {
        // This reads the FillShadeShape pair, not the Fill pair that isFillAllowed uses.
        return isUseFillShadeShape() && isFillShadeShapeOk();
    }

    /**
     * Sets FillEnabled flag value.
     */
    public void setFillEnabled(boolean value) {
        this.setUseFillShadeShape(true);
        this.setFillShadeShapeOk(value);
    }

    /**
     * Gets FillAllowed flag value.
     */
    public boolean isFillAllowed() {
        return !isUseFill() || isFillOk();
    }

    /**
     * Sets FillAllowed flag value.
     */
    public void setFillAllowed(boolean value) {
        this.setUseFill(true);
        this.setFillOk(value);
    }

    /**
     * Compares two objects for equality.
     *
     * @param other An object to compare with the current object.
     */
    @Override
    protected boolean equalsProperty(EscherProperty other) {
        if (NumberComparer.getCategory(this) != NumberComparer.getCategory(other)) return false;

        ShapeBooleanProperty o = (ShapeBooleanProperty) other;

        // This compares derived values only. For example, flags 0 and flags 0x00000020 (ShadowOk
        // without UseShadow) compare equal.
        return isShadowAllowed() == o.isShadowAllowed()
        && isThreeDAllowed() == o.isThreeDAllowed()
        && isLineAllowed() == o.isLineAllowed()
        && isGtextEnabled() == o.isGtextEnabled()
        && isFillEnabled() == o.isFillEnabled()
        && isFillAllowed() == o.isFillAllowed();
    }

    private boolean hasFlag(int flag) {
        // This is true if any bit of flag is set; every constant used here is a single bit.
        return (getFlags() & 0xFFffffffL & (flag & 0xFFffffffL)) != 0;
    }

    private void setFlag(int flag, boolean value) {
        // Sets or clears the given bits and keeps the rest. Anything above bit 31 is dropped.
        setFlags(value ? (getFlags() & 0xFFffffffL | (flag & 0xFFffffffL)) : getFlags() & 0xFFffffffL & ~(flag & 0xFFffffffL));
    }
}
