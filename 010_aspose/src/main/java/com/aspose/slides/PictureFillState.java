/*
 * Holds the per-fill picture state that the serializers read and write: a rectangle whose
 * non-identity state gates crop output (blipFlags), stretch margins (fillFlags), tile offsets and
 * scales, and two small integer settings. Getters hand out the live rectangles, which callers
 * reset or fill in place.
 */
package com.aspose.slides;

class PictureFillState extends FillStateBase {

    private com.aspose.slides.binary.FloatRect blipFlags = new com.aspose.slides.binary.FloatRect();
    public com.aspose.slides.binary.FloatRect fillFlags = new com.aspose.slides.binary.FloatRect();
    private double offsetX;
    private double offsetY;
    /**
     * Scales start at 1 and the offsets at 0, the same defaults readPictureFill uses for NaN tile
     * values.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    private int alignment = 0;
    private int mirrorType = 0;

    public com.aspose.slides.binary.FloatRect getFillFlags() {
        return fillFlags;
    }

    public com.aspose.slides.binary.FloatRect getBlipFlags() {
        return blipFlags;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getMirrorType() {
        return mirrorType;
    }

    public void setMirrorType(int mirrorType) {
        this.mirrorType = mirrorType;
    }

    /**
     * The rectangles are copied into this state's own instances rather than shared, so later
     * changes to one state do not reach the other.
     */
    public void copyFrom(PictureFillState original) {
        fillFlags.copyFrom(original.fillFlags);

        blipFlags.copyFrom(original.blipFlags);

        this.offsetX = original.offsetX;
        this.offsetY = original.offsetY;
        this.scaleX = original.scaleX;
        this.scaleY = original.scaleY;
        this.alignment = original.alignment;
        this.mirrorType = original.mirrorType;
    }
}
