/*
 * Stores the settings of a drawn line: brush, width, joins, caps, miter limit and dash settings.
 * The dash style code and the dash pattern are kept in step. setDashStyleValue picks one of the
 * shared static patterns for codes 0 to 4, while setDashPattern installs the caller's array and
 * sets the style to 5. copy returns a shallow Object.clone, so the copy shares the brush and the
 * dash arrays with the original.
 */
package com.aspose.slides.drawing.color;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;

public class Pen implements Cloneable {
    private int dashCapStart;
    private float width;
    private int compoundStart;
    private int lineJoin;
    private int lineCap;
    private float miterLimit;
    private AbstractCodecInfoLoader brush;
    private float[] dashArray;
    private float dashOffset;
    private float[] dashPattern;
    private int dashCapEnd;
    private int dashStyleValue;
    /**
     * This array is shared by every pen whose style selects it. getDashPattern returns the same
     * array, so writing into it changes the pattern of all such pens.
     */
    private static final float[] dashDot = new float[] { 3, 1 };
    private static final float[] dashDotDot = new float[] { 3, 1, 1, 1 };
    private static final float[] dashLong = new float[] { 3, 1, 1, 1, 1, 1 };
    private static final float[] dotted = new float[] { 1, 1 };
    /**
     * Empty pattern used for style 0 and as the starting value of both dash arrays.
     */
    private static final float[] solid = new float[] { };

    public Pen(Color2 color) {
        this(color, 1.0f);
    }

    public Pen(Color2 color, float width) {
        // Wraps the color in a SolidBrush, so the brush-null check in the main constructor is not
        // triggered by this path.
        this(new SolidBrush(color), width);
    }

    public Pen(AbstractCodecInfoLoader brush) {
        this(brush, 1.0f);
    }

    /**
     * Defaults are assigned first, then the brush is checked. width is set to 1.0 and then
     * overwritten with the argument, so the argument always wins. A null brush throws
     * ArgumentNullException.
     */
    public Pen(AbstractCodecInfoLoader brush, float width) {
        this.dashArray = solid;
        this.dashCapEnd = 0;
        this.dashPattern = solid;
        this.dashStyleValue = 0;
        this.lineJoin = 0;
        this.lineCap = 0;
        this.miterLimit = 10;
        this.compoundStart = 0;
        this.width = 1.0f;

        if (brush == null)
            throw new ArgumentNullException("brush");

        this.brush = brush;
        this.width = width;
    }

    public Pen copy() {
        return (Pen) cloneObject();
    }

    public int getCapStart() {
        return this.dashCapStart;
    }

    public void setCapStart(int value) {
        this.dashCapStart = value;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float value) {
        this.width = value;
    }

    public int getCompoundStart() {
        return this.compoundStart;
    }

    public void setCompoundStart(int value) {
        this.compoundStart = value;
    }

    public int getLineJoin() {
        return this.lineJoin;
    }

    public void setLineJoin(int value) {
        this.lineJoin = value;
    }

    public int getLineCap() {
        return this.lineCap;
    }

    public void setLineCap(int value) {
        this.lineCap = value;
    }

    public AbstractCodecInfoLoader getBrush() {
        return this.brush;
    }

    /**
     * Unlike the constructor, this setter accepts null without a check.
     */
    public void setBrush(AbstractCodecInfoLoader value) {
        this.brush = value;
    }

    public float getMiterLimit() {
        return this.miterLimit;
    }

    public void setMiterLimit(float value) {
        this.miterLimit = value;
    }

    public float getDashOffset() {
        return this.dashOffset;
    }

    public void setDashOffset(float value) {
        this.dashOffset = value;
    }

    public int getDashCapEnd() {
        return this.dashCapEnd;
    }

    public void setDashCapEnd(int value) {
        this.dashCapEnd = value;
    }

    public int getDashStyleValue() {
        return this.dashStyleValue;
    }

    /**
     * Example: value 3 stores 3 and selects {3, 1, 1, 1}. Value 5 keeps whatever pattern is
     * current, which lets a custom pattern survive re-setting the style. The value is stored
     * before the switch, so an unknown code remains in the field when ArgumentException is thrown.
     */
    public void setDashStyleValue(int value) {
        this.dashStyleValue = value;
        switch (this.dashStyleValue) {
        case 0:
            this.dashPattern = solid;
            break;
        case 1:
            this.dashPattern = dashDot;
            break;
        case 2:
            this.dashPattern = dotted;
            break;
        case 3:
            this.dashPattern = dashDotDot;
            break;
        case 4:
            this.dashPattern = dashLong;
            break;
        case 5:
            break;
        default:
            throw new ArgumentException("Unknown dash style.");
        }
    }

    public float[] getDashPattern() {
        return this.dashPattern;
    }

    public void setDashPattern(float[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        this.dashPattern = value;
        // Marks the pattern as custom, so getDashStyleValue reports 5 after a caller supplies its
        // own array.
        this.dashStyleValue = 5;
    }

    public float[] getDashArray() {
        return this.dashArray;
    }

    /**
     * Independent of dashPattern and dashStyleValue; setting it changes neither.
     */
    public void setDashArray(float[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        this.dashArray = value;
    }

    /**
     * Pen implements Cloneable, so clone is expected to succeed. The checked exception is rethrown
     * unchecked so that copy needs no throws clause.
     */
    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException cns) {
            throw new IllegalStateException(cns);
        }
    }
}
