package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.pdf.annotations.internal.brushes.CellsProduct;
import com.belvovio.parser.internal.pdf.annotations.internal.brushes.CcittReader;
import com.belvovio.parser.internal.pdf.annotations.internal.brushes.ImageHeaderChunk;
import com.belvovio.parser.internal.pdf.annotations.internal.meta.Marker;

@Marker
public class StrokeStyle extends Reserved {

    private Brush path;
    private float width;
    private int startCap;
    private int endCap;
    private int dashCap;
    private int lineJoin;
    private LineCap startArrow;
    private LineCap endArrow;
    /**
     * The miter limit starts at 10 rather than 0. setMiterLimit accepts any value without a range
     * check.
     */
    private float miterLimit = 10;
    private int alignment;
    private Matrix transform = new Matrix();
    private int dashStyle;
    private float dashOffset;
    private float[] dashPattern = null;
    /**
     * The compound pattern defaults to a single full band. The dash pattern stays null until
     * setDashPattern is called.
     */
    private float[] compoundPattern = { 1.0f };

    public StrokeStyle(Brush path) {
        // Width defaults to 1.
        this(path, 1);
    }

    public StrokeStyle(Brush path, float width) {
        this.path = path;
        this.width = width;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float matrix) {
        this.width = matrix;
    }

    public int getStartCap() {
        return this.startCap;
    }

    public void setStartCap(int cap) {
        this.startCap = cap;
    }

    public int getEndCap() {
        return this.endCap;
    }

    public void setEndCap(int cap) {
        this.endCap = cap;
    }

    public int getDashCap() {
        return this.dashCap;
    }

    public void setDashCap(int cap) {
        this.dashCap = cap;
    }

    public int getLineJoin() {
        return this.lineJoin;
    }

    public void setLineJoin(int join) {
        this.lineJoin = join;
    }

    public LineCap getStartArrow() {
        return this.startArrow;
    }

    public void setStartArrow(LineCap arrow) {
        this.startArrow = arrow;
    }

    public LineCap getEndArrow() {
        return this.endArrow;
    }

    public void setEndArrow(LineCap arrow) {
        this.endArrow = arrow;
    }

    public float getMiterLimit() {
        return this.miterLimit;
    }

    public void setMiterLimit(float matrix) {
        this.miterLimit = matrix;
    }

    public int getAlignment() {
        return this.alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public Matrix getTransform() {
        return this.transform;
    }

    public void setTransform(Matrix value) {
        // The transform starts non-null and null is rejected here, so getTransform never returns
        // null.
        if (value == null) {
            throw new com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentNullException2("value");
        }

        this.transform = value;
    }

    /**
     * Brush classes are tested in this order and the first match wins: CcittReader 1, CellsProduct
     * 4, Group 3, ImageHeaderChunk 2, anything else 0.
     */
    public int getShapeType() {
        if (com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.ImageHelper.isInstance(this.path, CcittReader.class)) {
            return 1;
        }
        else if (com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.ImageHelper.isInstance(this.path, CellsProduct.class)) {
            return 4;
        }
        else if (com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.ImageHelper.isInstance(this.path, com.belvovio.parser.internal.pdf.annotations.internal.brushes.Group.class)) {
            return 3;
        }
        else if (com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.ImageHelper.isInstance(this.path, ImageHeaderChunk.class)) {
            return 2;
        }
        else {
            return 0;
        }
    }

    public Brush getPath() {
        return this.path;
    }

    public int getDashStyle() {
        return this.dashStyle;
    }

    public void setDashStyle(int value) {
        this.dashStyle = value;
    }

    public float getDashOffset() {
        return this.dashOffset;
    }

    public void setDashOffset(float value) {
        this.dashOffset = value;
    }

    public float[] getDashPattern() {
        return this.dashPattern;
    }

    public void setDashPattern(float[] value) {
        if (value == null) {
            throw new com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentNullException2("value");
        }
        // Empty arrays are rejected. The array is stored as given, so later changes by the caller
        // show through getDashPattern.
        if (value.length == 0) {
            throw new com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentException2("The dash pattern value should not be empty.");
        }

        this.dashPattern = value;
    }

    public float[] getCompoundPattern() {
        return this.compoundPattern;
    }

    /**
     * Unlike setDashPattern, this setter accepts null and empty arrays.
     */
    public void setCompoundPattern(float[] value) {
        this.compoundPattern = value;
    }
}
