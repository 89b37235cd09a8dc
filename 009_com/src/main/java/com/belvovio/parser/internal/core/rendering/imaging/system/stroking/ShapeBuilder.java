package com.belvovio.parser.internal.core.rendering.imaging.system.stroking;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

/**
 * Accumulates path commands into an AWT {@link Shape}.
 * <p>
 * This adapter converts individual path commands (moveTo, lineTo, etc.) into a complete
 * geometric shape. Used to build the outline and cap shapes.
 */
public class ShapeBuilder implements PathSink {
    private GeneralPath path;

    /**
     * Creates new empty shape builder.
     */
    public ShapeBuilder() {
        this.path = new GeneralPath();
    }

    @Override
    public void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    @Override
    public void quadTo(float cx, float cy, float x, float y) {
        path.quadTo(cx, cy, x, y);
    }

    @Override
    public void curveTo(float cx1, float cy1, float cx2, float cy2, float x, float y) {
        path.curveTo(cx1, cy1, cx2, cy2, x, y);
    }

    @Override
    public void closePath() {
        // getCurrentPoint is null before the first moveTo. The check keeps a close segment out of
        // an empty path.
        if (path.getCurrentPoint() != null) {
            path.closePath();
        }
    }

    @Override
    public void finish() {
    }

    /**
     * Returns accumulated shape.
     */
    public Shape getPath() {
        // Returns the builder's own path, so commands added later still change the returned shape.
        return path;
    }
}
