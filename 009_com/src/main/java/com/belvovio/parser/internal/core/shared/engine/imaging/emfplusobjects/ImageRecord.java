/*
 * Mutable image description extending PdfObject, holding dimensions, scale factors, offsets,
 * counts, a format and depth, a tag and a nested GradientBrush. Every setter stores its argument
 * unchecked, and no method derives one field from another.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public class ImageRecord extends PdfObject {
    /**
     * format and depth are the only short fields, so callers holding int values must cast.
     * ShortConverter.toShort does this by keeping only the low 16 bits.
     */
    private short format;
    private int width;
    /**
     * scaleX and scaleY are floats while width, height and the offsets are ints, so a fractional
     * scale survives here but a fractional size does not.
     */
    private float scaleX;
    private int height;
    private short depth;
    private float scaleY;
    private int offsetX;
    private int offsetY;
    private int count;
    private GradientBrush imageData;
    /**
     * tag is the only long field, so it can hold values beyond the int range, such as 4294967295.
     */
    private long tag;
    private int paletteCount;
    private float left;
    private float top;
    private int extra;

    public final short getFormat() {
        return format;
    }

    public final void setFormat(short value) {
        format = value;
    }

    public final int getWidth() {
        return width;
    }

    /**
     * Zero and negative widths and heights are stored as given.
     */
    public final void setWidth(int value) {
        width = value;
    }

    public final float getScaleX() {
        return scaleX;
    }

    public final void setScaleX(float value) {
        scaleX = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public final short getDepth() {
        return depth;
    }

    public final void setDepth(short value) {
        depth = value;
    }

    public final float getScaleY() {
        return scaleY;
    }

    public final void setScaleY(float value) {
        scaleY = value;
    }

    public final int getOffsetX() {
        return offsetX;
    }

    public final void setOffsetX(int value) {
        offsetX = value;
    }

    public final int getOffsetY() {
        return offsetY;
    }

    public final void setOffsetY(int value) {
        offsetY = value;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final GradientBrush getImageData() {
        return imageData;
    }

    /**
     * Stores the GradientBrush reference without copying it. Null is allowed.
     */
    public final void setImageData(GradientBrush value) {
        imageData = value;
    }

    public final long getTag() {
        return tag;
    }

    public final void setTag(long value) {
        tag = value;
    }

    public final int getPaletteCount() {
        return paletteCount;
    }

    public final void setPaletteCount(int value) {
        paletteCount = value;
    }

    /**
     * left and top are floats written only through these setters.
     */
    public final void setLeft(float value) {
        left = value;
    }

    public final void setTop(float value) {
        top = value;
    }

    public final int getExtra() {
        return extra;
    }

    public final void setExtra(int value) {
        extra = value;
    }
}
