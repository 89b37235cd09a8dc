package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.system.TypeMarker;

@TypeMarker
public class LineCap {

    /**
     * The endpoints, resolution and scale are fixed at construction. Frame index and opacity stay
     * 0 until set.
     */
    private ShapeSource from;
    private ShapeSource to;
    private int resolution;
    private float scale;
    private int frameIndex;
    private float opacity;

    /**
     * Constructs new instance of LineCap
     */
    public LineCap(ShapeSource from, ShapeSource to, int resolution, float scale) {
        this.from = from;
        this.to = to;
        this.resolution = resolution;
        this.scale = scale;
    }

    /**
     * Gets the starting ShapeSource.
     */
    public ShapeSource getFrom() {
        return from;
    }

    /**
     * Gets the ending ShapeSource.
     */
    public ShapeSource getTo() {
        return to;
    }

    /**
     * Gets the frame index.
     */
    public int getFrameIndex() {
        return frameIndex;
    }

    /**
     * Sets the frame index.
     */
    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    /**
     * Gets the target resolution of the line cap
     */
    public int getResolution() {
        return resolution;
    }

    /**
     * Gets the scale factor of the line cap
     */
    public float getScale() {
        return scale;
    }

    /**
     * Gets the opacity.
     */
    public float getOpacity() {
        return opacity;
    }

    /**
     * Sets the opacity.
     */
    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }
}
