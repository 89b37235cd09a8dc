package com.aspose.email.internal.drawing;

import com.aspose.email.internal.path.Matrix;
import com.aspose.email.system.IDisposable;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.image.BufferedImage;

/**
 * Draws on the pixels of a bitmap through one Graphics2D of its BufferedImage. Fill calls take the
 * paint as an argument and leave the paint of the graphics as it was. Line join codes: 0 miter,
 * 1 bevel, 2 round, 3 clipped miter.
 */
public final class Canvas implements IDisposable {
    private final Graphics2D graphics;

    private Canvas(Graphics2D graphics) {
        this.graphics = graphics;
    }

    /**
     * Opens a canvas on the image; drawing changes the image itself.
     */
    public static Canvas fromBitmap(BufferedImage image) {
        return new Canvas(image.createGraphics());
    }

    public Graphics2D getGraphics() {
        return graphics;
    }

    /**
     * Returns a copy of the world transform; edits to it reach the canvas only through setTransform.
     */
    public Matrix getTransform() {
        return Matrix.fromAffineTransform(graphics.getTransform());
    }

    public void setTransform(Matrix value) {
        graphics.setTransform(value.toAffineTransform());
    }

    public void setStrokeWidth(float width) {
        BasicStroke s = getBasicStroke();
        graphics.setStroke(new BasicStroke(width, s.getEndCap(), s.getLineJoin(), s.getMiterLimit(), s.getDashArray(),
                s.getDashPhase()));
    }

    public void setLineJoin(int lineJoin) {
        int join;
        switch (lineJoin) {
            case 1:
                join = BasicStroke.JOIN_BEVEL;
                break;
            case 2:
                join = BasicStroke.JOIN_ROUND;
                break;
            default:
                join = BasicStroke.JOIN_MITER;
                break;
        }
        BasicStroke s = getBasicStroke();
        graphics.setStroke(new BasicStroke(s.getLineWidth(), s.getEndCap(), join, s.getMiterLimit(), s.getDashArray(),
                s.getDashPhase()));
    }

    /**
     * Draws the image at its own size with its upper-left corner at the point.
     */
    public void drawImage(Image image, Point2 point) {
        graphics.drawImage(image, point.getX(), point.getY(), null);
    }

    /**
     * Draws the image scaled into the rectangle.
     */
    public void drawImage(Image image, int x, int y, int width, int height) {
        graphics.drawImage(image, x, y, width, height, null);
    }

    public void fillPath(Paint paint, Shape path) {
        Paint saved = graphics.getPaint();
        try {
            graphics.setPaint(paint);
            graphics.fill(path);
        } finally {
            graphics.setPaint(saved);
        }
    }

    public void fillRectangle(Paint paint, RectangleF rect) {
        fillPath(paint, RectangleF.toAwtRectangle(rect));
    }

    @Override
    public void dispose() {
        graphics.dispose();
    }

    private BasicStroke getBasicStroke() {
        Stroke stroke = graphics.getStroke();
        return stroke instanceof BasicStroke ? (BasicStroke) stroke : new BasicStroke();
    }
}
