/*
 * Snapshots a Graphics2D's transform, paint, clip, stroke and hints, together with a canvas
 * transform and a paint's state, in the constructor; restore writes them back.
 * ShapeRenderer.renderItem takes the snapshot before preparing the graphics and restores it in its
 * finally block.
 */
package com.aspose.email.internal.renderers;

import com.aspose.email.internal.drawing.Canvas;
import com.aspose.email.internal.drawing.CustomPaint;
import com.aspose.email.internal.path.Matrix;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * Saves the state of a graphics object, a canvas and a paint and restores it
 * later.
 */
public class GraphicsState {
    private final AffineTransform savedTransform;
    private final Paint savedPaint;
    private final Shape savedClip;
    private final Stroke savedStroke;
    private final RenderingHints savedHints;
    private final Matrix savedFillState;
    private final Matrix savedStrokeState;

    public GraphicsState(final Canvas gfx, final Graphics2D newGraphics2D, final CustomPaint itm) {
        savedTransform = newGraphics2D.getTransform();
        savedPaint = newGraphics2D.getPaint();
        savedClip = newGraphics2D.getClip();
        savedStroke = newGraphics2D.getStroke();
        // Cloned so the snapshot holds its own hints object.
        savedHints = (RenderingHints) newGraphics2D.getRenderingHints().clone();
        savedFillState = gfx.getTransform();
        savedStrokeState = itm.getState();
    }

    public void restore(final Canvas gfx, final Graphics2D newGraphics2D, final CustomPaint itm) {
        newGraphics2D.setTransform(savedTransform);
        newGraphics2D.setPaint(savedPaint);
        newGraphics2D.setClip(savedClip);
        newGraphics2D.setStroke(savedStroke);
        newGraphics2D.setRenderingHints(savedHints);
        // A saved matrix that is not invertible is skipped, leaving the current canvas transform
        // or paint state in place.
        if (savedFillState.isInvertible()) {
            gfx.setTransform(savedFillState);
        }
        if (savedStrokeState.isInvertible()) {
            itm.setState(savedStrokeState);
        }
    }
}
