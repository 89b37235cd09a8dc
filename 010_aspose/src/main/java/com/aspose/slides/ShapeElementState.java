/*
 * Holds the state of a shape animation element on top of the StyledElementState fields: four
 * offset points, two byte modes, a scale and two strings. The state keeps its own offset point
 * instances; each copy method calls copyTo on the given point with the held instance as target
 * instead of replacing it, and each getter hands out that same held instance.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.PointF;

class ShapeElementState extends StyledElementState {
    private PointF startOffset = new PointF();
    private PointF endOffset = new PointF();
    private PointF centerOffset = new PointF();
    private PointF tailOffset = new PointF();
    /**
     * -1 marks a fill or line mode that has not been set.
     */
    private byte fillMode = -1;
    private byte lineMode = -1;
    private String fontName2;
    /**
     * NaN marks a scale that has not been set.
     */
    private float scale = Float.NaN;
    private String label;

    public ShapeElementState(SlideContext context) {
        super(context);
    }

    public PointF getStartOffset() {
        return this.startOffset;
    }

    /**
     * Mappers call this with a freshly built point taken from the parsed element.
     */
    public void copyStartOffsetTo(PointF point) {
        point.copyTo(this.startOffset);
    }

    public PointF getEndOffset() {
        return this.endOffset;
    }

    public void copyEndOffsetTo(PointF point) {
        point.copyTo(this.endOffset);
    }

    public PointF getCenterOffset() {
        return this.centerOffset;
    }

    public void copyCenterOffsetTo(PointF point) {
        point.copyTo(this.centerOffset);
    }

    public PointF getTailOffset() {
        return this.tailOffset;
    }

    public void copyTailOffsetTo(PointF point) {
        point.copyTo(this.tailOffset);
    }

    public byte getFillMode() {
        return this.fillMode;
    }

    public void setFillMode(byte value) {
        this.fillMode = value;
    }

    public byte getLineMode() {
        return this.lineMode;
    }

    public void setLineMode(byte value) {
        this.lineMode = value;
    }

    public String getFontName() {
        return this.fontName2;
    }

    public void setFontName(String value) {
        this.fontName2 = value;
    }

    public float getScale() {
        return this.scale;
    }

    public void setScale(float value) {
        this.scale = value;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String value) {
        this.label = value;
    }
}
