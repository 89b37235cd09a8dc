/*
 * Snapshots the Graphics2D transform, paint, clip and stroke, along with the context's transform
 * matrix and the pen brush's transform, when constructed. restore writes those six values back.
 * PathRenderer.drawPath takes a snapshot before it rewrites the transform, paint and brush
 * transform, and restores it in a finally block, so a failed draw leaves none of those changes
 * behind.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.drawing2d.Matrix;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

class GraphicsState {

    AffineTransform savedTransform;
    Paint savedPaint;
    Shape savedClip;
    Stroke savedStroke;
    Matrix savedState;
    Matrix savedBrushState;

    GraphicsState(Graphics context, Graphics2D g, Pen pen) {
        savedTransform = g.getTransform();
        savedPaint = g.getPaint();
        savedClip = g.getClip();
        savedStroke = g.getStroke();
        savedState = context.getTransformMatrix();
        savedBrushState = pen.getBrush().getTransform();
    }

    /**
     * Expects the same context, Graphics2D and pen that were given to the constructor; passing
     * other objects copies the saved values onto them instead.
     */
    public void restore(Graphics context, Graphics2D g, Pen pen) {
        g.setTransform(savedTransform);
        g.setPaint(this.savedPaint);
        g.setClip(this.savedClip);
        g.setStroke(this.savedStroke);
        context.setTransformMatrix(this.savedState);
        pen.getBrush().setTransform(this.savedBrushState);
    }
}
