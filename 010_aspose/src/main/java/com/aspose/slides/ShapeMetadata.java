/*
 * Per-shape store for values that ShapeStyleApplier reads on load and writes back on save
 * unchanged. ShapeImporter uses sourceId as the shape map key, and saveShapeOptions writes it as
 * the drawing id.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AnimationNode;

/**
 * Extended shape properties kept alongside a shape.
 */
class ShapeMetadata extends FillStateBase {
    private long sourceId;
    private String tag;
    private Borders colorScheme;

    /**
     * lineColor holds the drawing props extension list, fillColor holds the app props extension
     * list, and effectColor holds the effect color of the shape properties element.
     */
    private AnimationNode lineColor;
    private AnimationNode fillColor;
    /**
     * hidden and locked mirror the photo and user-drawn flags of the app props, not the shape's
     * own hidden state.
     */
    private boolean hidden;
    private boolean locked;
    private AnimationNode effectColor;

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public AnimationNode getLineColor() {
        return lineColor;
    }

    public void setLineColor(AnimationNode lineColor) {
        this.lineColor = lineColor;
    }

    public AnimationNode getFillColor() {
        return fillColor;
    }

    public void setFillColor(AnimationNode fillColor) {
        this.fillColor = fillColor;
    }

    public AnimationNode getEffectColor() {
        return effectColor;
    }

    public void setEffectColor(AnimationNode effectColor) {
        this.effectColor = effectColor;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
