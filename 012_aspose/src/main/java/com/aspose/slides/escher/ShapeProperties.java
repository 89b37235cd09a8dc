/*
 * Reads and writes the paired shape flags held in one escher property value, using the masks in
 * ShapeFlags. For each pair there is a getter and a setter per single bit, and a combined accessor
 * that treats the high bit as the switch that makes the low bit count. sameValueAs compares two
 * properties only through those seven combined accessors.
 */
package com.aspose.slides.escher;

import com.aspose.slides.ms.system.ObjectHelper;

/**
 *  Boolean shape properties of an escher record.
 */
public class ShapeProperties extends EscherProperty {

    /**
     * Fixes the property ID at 319 and passes options as the initial flag value; the no-argument
     * form starts with every flag cleared.
     */
    public ShapeProperties(long options) {
        super(319, false, options);
    }

    public ShapeProperties() {
        super(319, false, (long) 0);
    }


    /**
     * Masks the value to 32 bits before testing, so bits above bit 31 never affect a flag.
     */
    public boolean isRecolorFillAsPicture() {
        return (((getValue() & 0xFFFFFFFFL) & ShapeFlags.RECOLOR_FILL_AS_PICTURE) == ShapeFlags.RECOLOR_FILL_AS_PICTURE);
    }


    /**
     * Sets or clears only the named bit and writes back the masked value, which also drops any
     * bits above bit 31.
     */
    public void setRecolorFillAsPicture(boolean value) {
        setValue(value ? (getValue() & 0xFFFFFFFFL) | ShapeFlags.RECOLOR_FILL_AS_PICTURE : (getValue() & 0xFFFFFFFFL) & ~ShapeFlags.RECOLOR_FILL_AS_PICTURE);
    }


    public boolean isUseShapeAnchor() {
        return (((getValue() & 0xFFFFFFFFL) & ShapeFlags.USE_SHAPE_ANCHOR) == ShapeFlags.USE_SHAPE_ANCHOR);
    }


    public void setUseShapeAnchor(boolean value) {
        setValue(value ? (getValue() & 0xFFFFFFFFL) | ShapeFlags.USE_SHAPE_ANCHOR : (getValue() & 0xFFFFFFFFL) & ~ShapeFlags.USE_SHAPE_ANCHOR);
    }


    public boolean isFilled() {
        return (((getValue() & 0xFFFFFFFFL) & ShapeFlags.FILLED) == ShapeFlags.FILLED);
    }


    public void setFilled(boolean value) {
        setValue(value ? (getValue() & 0xFFFFFFFFL) | ShapeFlags.FILLED : (getValue() & 0xFFFFFFFFL) & ~ShapeFlags.FILLED);
    }


    public boolean isHitTestFill() {
        return (((getValue() & 0xFFFFFFFFL) & ShapeFlags.HIT_TEST_FILL) == ShapeFlags.HIT_TEST_FILL);
    }


    public void setHitTestFill(boolean value) {
        setValue(value ? (getValue() & 0xFFFFFFFFL) | ShapeFlags.HIT_TEST_FILL : (getValue() & 0xFFFFFFFFL) & ~ShapeFlags.HIT_TEST_FILL);
    }


    public boolean isFillShape() {
        return (((getValue() & 0xFFFFFFFFL) & ShapeFlags.FILL_SHAPE) == ShapeFlags.FILL_SHAPE);
    }


    public void setFillShape(boolean value) {
        setValue(value ? (getValue() & 0xFFFFFFFFL) | ShapeFlags.FILL_SHAPE : (getValue() & 0xFFFFFFFFL) & ~ShapeFlags.FILL_SHAPE);
    }


    public boolean isFillUseRect() {
        return (((getValue() & 0xFFFFFFFFL) & ShapeFlags.FILL_USE_RECT) == ShapeFlags.FILL_USE_RECT);
    }


    public void setFillUseRect(boolean value) {
        setValue(value ? (getValue() & 0xFFFFFFFFL) | ShapeFlags.FILL_USE_RECT : (getValue() & 0xFFFFFFFFL) & ~ShapeFlags.FILL_USE_RECT);
    }


    public boolean isNoFillHitTest() {
        return (((getValue() & 0xFFFFFFFFL) & ShapeFlags.NO_FILL_HIT_TEST) == ShapeFlags.NO_FILL_HIT_TEST);
    }


    public void setNoFillHitTest(boolean value) {
        setValue(value ? (getValue() & 0xFFFFFFFFL) | ShapeFlags.NO_FILL_HIT_TEST : (getValue() & 0xFFFFFFFFL) & ~ShapeFlags.NO_FILL_HIT_TEST);
    }


    public boolean isRecolorFill() {
        return (((getValue() & 0xFFFFFFFFL) & ShapeFlags.RECOLOR_FILL) == ShapeFlags.RECOLOR_FILL);
    }


    public void setRecolorFill(boolean value) {
        setValue(value ? (getValue() & 0xFFFFFFFFL) | ShapeFlags.RECOLOR_FILL : (getValue() & 0xFFFFFFFFL) & ~ShapeFlags.RECOLOR_FILL);
    }


    public boolean isShapeAnchor() {
        return (((getValue() & 0xFFFFFFFFL) & ShapeFlags.SHAPE_ANCHOR) == ShapeFlags.SHAPE_ANCHOR);
    }


    public void setShapeAnchor(boolean value) {
        setValue(value ? (getValue() & 0xFFFFFFFFL) | ShapeFlags.SHAPE_ANCHOR : (getValue() & 0xFFFFFFFFL) & ~ShapeFlags.SHAPE_ANCHOR);
    }


    public boolean isFilledLegacy() {
        return (((getValue() & 0xFFFFFFFFL) & ShapeFlags.FILLED_LEGACY) == ShapeFlags.FILLED_LEGACY);
    }


    public void setFilledLegacy(boolean value) {
        setValue(value ? (getValue() & 0xFFFFFFFFL) | ShapeFlags.FILLED_LEGACY : (getValue() & 0xFFFFFFFFL) & ~ShapeFlags.FILLED_LEGACY);
    }


    public boolean isHitTestFillLegacy() {
        return (((getValue() & 0xFFFFFFFFL) & ShapeFlags.HIT_TEST_FILL_LEGACY) == ShapeFlags.HIT_TEST_FILL_LEGACY);
    }


    public void setHitTestFillLegacy(boolean value) {
        setValue(value ? (getValue() & 0xFFFFFFFFL) | ShapeFlags.HIT_TEST_FILL_LEGACY : (getValue() & 0xFFFFFFFFL) & ~ShapeFlags.HIT_TEST_FILL_LEGACY);
    }


    public boolean isFillShapeLegacy() {
        return (((getValue() & 0xFFFFFFFFL) & ShapeFlags.FILL_SHAPE_LEGACY) == ShapeFlags.FILL_SHAPE_LEGACY);
    }


    public void setFillShapeLegacy(boolean value) {
        setValue(value ? (getValue() & 0xFFFFFFFFL) | ShapeFlags.FILL_SHAPE_LEGACY : (getValue() & 0xFFFFFFFFL) & ~ShapeFlags.FILL_SHAPE_LEGACY);
    }


    public boolean isFillUseRectLegacy() {
        return (((getValue() & 0xFFFFFFFFL) & ShapeFlags.FILL_USE_RECT_LEGACY) == ShapeFlags.FILL_USE_RECT_LEGACY);
    }


    public void setFillUseRectLegacy(boolean value) {
        setValue(value ? (getValue() & 0xFFFFFFFFL) | ShapeFlags.FILL_USE_RECT_LEGACY : (getValue() & 0xFFFFFFFFL) & ~ShapeFlags.FILL_USE_RECT_LEGACY);
    }


    public boolean isNoFillHitTestLegacy() {
        return (((getValue() & 0xFFFFFFFFL) & ShapeFlags.NO_FILL_HIT_TEST_LEGACY) == ShapeFlags.NO_FILL_HIT_TEST_LEGACY);
    }


    public void setNoFillHitTestLegacy(boolean value) {
        setValue(value ? (getValue() & 0xFFFFFFFFL) | ShapeFlags.NO_FILL_HIT_TEST_LEGACY : (getValue() & 0xFFFFFFFFL) & ~ShapeFlags.NO_FILL_HIT_TEST_LEGACY);
    }


    /**
     * True only when both the high bit and its low partner are set; a low bit without its high bit
     * reads as false.
     */
    public boolean isRecolorFillPicture() {
        return (isRecolorFillAsPicture() && isRecolorFill());
    }


    /**
     * Always sets the high bit and then writes value into the low bit. From 0,
     * setRecolorFillPicture(true) gives 0x00400040, and setRecolorFillPicture(false) then gives
     * 0x00400000.
     */
    public void setRecolorFillPicture(boolean value) {
        setRecolorFillAsPicture(true);
        setRecolorFill(value);
    }


    public boolean isAnchoredShape() {
        return (isUseShapeAnchor() && isShapeAnchor());
    }


    public void setAnchoredShape(boolean value) {
        setUseShapeAnchor(true);
        setShapeAnchor(value);
    }


    public boolean isFilledShape() {
        return (isFilled() && isFilledLegacy());
    }


    /**
     * Always sets FILLED and writes value into FILLED_LEGACY, so setFilledShape(false) still
     * leaves 0x00100000 set.
     */
    public void setFilledShape(boolean value) {
        setFilled(true);
        setFilledLegacy(value);
    }


    public boolean isHitTestFilled() {
        return (isHitTestFill() && isHitTestFillLegacy());
    }


    public void setHitTestFilled(boolean value) {
        setHitTestFill(true);
        setHitTestFillLegacy(value);
    }


    public boolean isFillShapeFilled() {
        return (isFillShape() && isFillShapeLegacy());
    }


    public void setFillShapeFilled(boolean value) {
        setFillShape(true);
        setFillShapeLegacy(value);
    }


    public boolean isFillUseRectHit() {
        return (isFillUseRect() && isFillUseRectLegacy());
    }


    public void setFillUseRectHit(boolean value) {
        setFillUseRect(true);
        setFillUseRectLegacy(value);
    }


    public boolean isNoFillShort() {
        return (isNoFillHitTest() && isNoFillHitTestLegacy());
    }


    public void setNoFillShort(boolean value) {
        setNoFillHitTest(true);
        setNoFillHitTestLegacy(value);
    }

    /**
     * Equal only for the same runtime type and matching results from all seven combined accessors.
     * Bits that show no combined state are ignored, so 0x00100000 and 0 compare equal because
     * isFilledShape is false for both.
     */
    @Override
    protected boolean sameValueAs(EscherProperty other) {
        // Checked before the cast below, so a property of another type returns false instead of
        // causing a ClassCastException.
        if (ObjectHelper.getType(this) != ObjectHelper.getType(other)) return false;

        ShapeProperties shapePropOther = (ShapeProperties) other;
        return this.isRecolorFillPicture() == shapePropOther.isRecolorFillPicture()
                &&
                this.isAnchoredShape() == shapePropOther.isAnchoredShape()
                &&
                this.isFilledShape() == shapePropOther.isFilledShape()
                &&
                this.isHitTestFilled() == shapePropOther.isHitTestFilled()
                &&
                this.isFillShapeFilled() == shapePropOther.isFillShapeFilled()
                &&
                this.isFillUseRectHit() == shapePropOther.isFillUseRectHit()
                &&
                this.isNoFillShort() == shapePropOther.isNoFillShort();
    }
}
