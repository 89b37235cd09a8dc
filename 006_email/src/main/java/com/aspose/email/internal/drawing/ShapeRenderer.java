/*
 * Fills shapes with a brush on the context's Graphics2D. fillPath first tries
 * renderScaledLargePath, which handles very large paths under a tiny scale by shrinking the path
 * and growing the transform; otherwise it calls paintShape. paintShape moves the path into device
 * space, nudges some linear-gradient paths onto the pixel grid, sets Graphics2D to identity when
 * needed and calls fillShape. fillShape goes through renderShape, which prepares the brush
 * transform and paint and fills. paintShape restores the Graphics2D transform, clip, context
 * matrix and brush transform in a finally block.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.drawing2d.GraphicsPath;
import com.aspose.email.internal.drawing2d.HatchBrush;
import com.aspose.email.internal.drawing2d.LinearGradientBrush;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.drawing2d.PathData;
import com.aspose.email.internal.drawing2d.PathGradientBrush;
import com.aspose.email.internal.geometry.MatrixUtils;
import com.aspose.email.internal.geometry.ShapeUtils;
import com.aspose.email.internal.units.UnitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

class ShapeRenderer {

    private static int debugCount;
    private static String debugPath = "c:/tmp/fillPath-debug.java";
    private final GraphicsContext context;
    /**
     * Applied in fillTransformed under the same mode test as PathRenderer uses.
     */
    private final AffineTransform halfPixelOffset = AffineTransform.getTranslateInstance(0.5d, 0.5d);

    public ShapeRenderer(GraphicsContext context) {
        this.context = context;
    }

    /**
     * A null brush or path makes renderScaledLargePath return false, so paintShape then throws
     * ArgumentNullException.
     */
    public void fillPath(Brush brush, GraphicsPath path) {
        if (!this.renderScaledLargePath(brush, path)) {
            this.paintShape(brush, path);
        }
    }

    void fillShape(Brush brush, Shape path) {
        renderShape(brush, path, false, true);
    }

    /**
     * Brushes other than solid and hatch first get the context's brush origin matrix multiplied
     * in; only in that case is their transform saved and restored in finally. Their transform is
     * then converted to page units by UnitConverter, and the result is kept only if invertible.
     * The stroke flag draws the outline, and the fill flag fills through fillTransformed.
     */
    private void renderShape(Brush brush, Shape path, boolean stroke, boolean fill) {
        Matrix brushMatrix = null;
        try {
            if (!(brush instanceof SolidBrush)
                    && !(brush instanceof HatchBrush)
                    && !context.getBrushOriginMatrix().isIdentity()) {
                brushMatrix = brush.getTransform();
                brush.multiplyTransform(context.getBrushOriginMatrix());
            }
            if (!(brush instanceof SolidBrush)
                    && !(brush instanceof HatchBrush)) {
                Matrix adjustMatrix = Matrix.fromAffineTransform(UnitConverter.toPageTransform(
                        brush.getTransform().toAffineTransform(), context.getPageUnit(), context.getPageScale()));
                if (adjustMatrix.isInvertible()) {
                    brush.setTransform(adjustMatrix);
                }
            }
            if (brush instanceof SolidBrush) {
                context.getGraphics2D().setPaint(brush.toPaint());
            } else {
                context.getGraphics2D().setPaint(brush);
            }
            // Path gradient fills use a copy of the path with its points snapped to whole pixels.
            if (brush instanceof PathGradientBrush) {
                path = snapToPixels(path);
            }
            if (stroke) {
                context.getGraphics2D().draw(path);
            }
            if (fill) {
                fillTransformed(path);
            }
        } finally {
            if (brushMatrix != null) {
                brush.setTransform(brushMatrix);
            }
        }
    }

    // Rounds every point of the path to whole pixels.
    private Shape snapToPixels(Shape shape) {
        GraphicsPath path = GraphicsPath.fromShape(shape);
        PathData pathData = path.getPathData();
        PointF[] points = pathData.getPoints();
        // Math.round rounds halves up: (10.5, 3.2) becomes (11, 3) and (-2.5, 0.4) becomes (-2,
        // 0). Point types are reused unchanged, so curve control points are snapped too.
        for (PointF point : points) {
            point.setX((float) Math.round(point.getX()));
            point.setY((float) Math.round(point.getY()));
        }
        return new GraphicsPath(points, pathData.getTypes()).toShape();
    }

    /**
     * Always converts through ShapeUtils.toPath; a null or identity transform returns that
     * converted path untransformed.
     */
    public static Shape transformShape(Shape shape, AffineTransform at) {
        Shape transformedShape = ShapeUtils.toPath(shape);
        if (at != null && !at.isIdentity()) {
            return at.createTransformedShape(transformedShape);
        }
        return transformedShape;
    }

    // Very large paths under a tiny transform are drawn shrunk by 100 while the context scales them back up.
    private boolean renderScaledLargePath(Brush brush, GraphicsPath path) {
        float[] scale;
        if (path == null || brush == null) {
            return false;
        }
        Rectangle2D bounds2D = path.getBounds2D();
        // Returns false unless the bounds exceed 8000 on at least one axis and the context scale
        // on at least one axis is below 0.0002. The scale factors are computed only when the size
        // test passes.
        if (!(bounds2D.getWidth() > 8000.0) && !(bounds2D.getHeight() > 8000.0)
                || !((scale = MatrixUtils.getScaleFactors(Matrix.fromAffineTransform(this.context.getAffineTransform())))[0] < 0.0002)
                && !(scale[1] < 0.0002)) {
            return false;
        }
        // Works on a deep clone so the caller's path is not shrunk. Example: a path 10000 wide
        // under scale 0.0001 becomes 100 wide while the context scale is raised by 100.
        GraphicsPath clonedPath = (GraphicsPath) path.deepClone();
        Matrix moveOriginMatrix = new Matrix(0.01f, 0.0f, 0.0f, 0.01f, 0.0f, 0.0f);
        Matrix currentState = this.context.getTransformMatrix();
        try {
            clonedPath.transform(moveOriginMatrix);
            this.context.scaleTransform(100.0f, 100.0f);
            this.paintShape(brush, (Shape) clonedPath);
        } finally {
            // The saved matrix is put back even if painting throws.
            this.context.setTransformMatrix(currentState);
        }
        return true;
    }

    void paintShape(Brush brush, Shape path) {
        if (brush == null) {
            throw new ArgumentNullException("Value of 'brush' cannot be null");
        }
        if (path == null) {
            throw new ArgumentNullException("Value of 'shape' cannot be null");
        }

        Shape clip = this.context.getGraphics2D().getClip();
        AffineTransform xFormBrush = null;
        Matrix brushMatrix = brush.getTransform();
        path = ShapeUtils.toPath(path);
        Matrix oldState = this.context.getTransformMatrix();
        this.context.updateTransform();
        // In the native case, the Graphics2D's own transform is kept in xFormBrush and combined
        // into a clone of the context transform. The path is mapped once into device space, and
        // Graphics2D is set to identity for the fill.
        if (this.context.usesNativeTransform()) {
            xFormBrush = this.context.getGraphics2D().getTransform();
            AffineTransform current = this.context.getAffineTransform();
            if (!xFormBrush.isIdentity()) {
                current = (AffineTransform) current.clone();
                current.preConcatenate(xFormBrush);
            }
            Rectangle2D bounds = path.getBounds2D();
            int x = (int) bounds.getX();
            int y = (int) bounds.getY();
            UnitConverter.nearlyEquals((float) bounds.getX(), x);
            UnitConverter.nearlyEquals((float) bounds.getY(), y);
            boolean translate = false;
            if (current.isIdentity() && brush instanceof SolidBrush) {
                if (this.context.getSmoothingMode() != 4 && this.context.getSmoothingMode() == 2) {
                }
            } else {
                // Reached only for linear gradients without gamma correction, and only when the
                // combined transform is not identity or the brush is not solid.
                if (brush instanceof LinearGradientBrush && !(((LinearGradientBrush) brush).getGammaCorrection())) {
                    // For non-device page units, the path is scaled down by the unit factor and
                    // mapped through the context matrix. Its points are rounded up with ceil, then
                    // mapped back by the inverse and scaled up again, so the rounding happens in
                    // the space the context matrix reaches.
                    if (!UnitConverter.isDeviceUnit(context.getPageUnit())) {
                        float stretch = (float) UnitConverter.convert(1, context.getPageUnit(), 1.0d);
                        GraphicsPath widenedPath = ShapeUtils.toGraphicsPath(path);
                        widenedPath.transform(new Matrix(1.0f / stretch, 0.0f, 0.0f, 1.0f / stretch, 0.0f, 0.0f));
                        if (this.context.getTransformMatrix().isInvertible()) {
                            widenedPath.transform(this.context.getTransformMatrix());
                        }
                        widenedPath = ceilPathPoints(widenedPath);
                        if (this.context.getTransformMatrix().isInvertible()) {
                            Matrix reverseStateMatrix = this.context.getTransformMatrix();
                            reverseStateMatrix.invert();
                            widenedPath.transform(reverseStateMatrix);
                        }
                        widenedPath.transform(new Matrix(stretch, 0.0f, 0.0f, stretch, 0.0f, 0.0f));
                        path = ShapeUtils.toPath(widenedPath);
                    }
                    // Uses the bounds taken before widening. When the left or top edge is
                    // fractional, the path moves to the rounded origin: x 10.3 gives dX -0.3 and
                    // lands on 10, while x 10.7 gives dX 0.3 and lands on 11.
                    translate = bounds.getX() == (float) x && bounds.getY() == (float) y ? false : true;
                    double dX = (double) Math.round(bounds.getX()) - bounds.getX();
                    double dY = (double) Math.round(bounds.getY()) - bounds.getY();
                    if (translate) {
                        path = AffineTransform.getTranslateInstance((double) dX, (double) dY).createTransformedShape(path);
                    }
                }
            }
            path = ShapeRenderer.transformShape(path, current);
        } else {
            AffineTransform current = this.context.getAffineTransform();
            if (!current.isIdentity()) {
                path = current.createTransformedShape(path);
            }
            if (brush instanceof TextureBrush && ((TextureBrush) brush).getWrapMode() == 4
                    && this.context.getPixelOffsetMode() == 4) {
                ((TextureBrush) brush).setWrapMode(this.context.getPixelOffsetMode());
            }
        }
        this.context.getAffineTransform();
        // With a native transform the path is already in device space, so Graphics2D runs with
        // identity during the fill.
        if (xFormBrush != null) {
            this.context.getGraphics2D().setTransform(Matrix.IDENTITY.toAffineTransform());
        }
        // Undoes every change even if the fill throws. It resets the Graphics2D transform, the
        // context matrix saved before updateTransform and the clip. It also resets the brush
        // transform when that differs from the one saved at entry.
        try {
            this.fillShape(brush, path);
        } finally {
            if (xFormBrush != null) {
                this.context.getGraphics2D().setTransform(xFormBrush);
            }
            if (oldState != null) {
                this.context.setTransformMatrix(oldState);
            }
            this.context.getGraphics2D().setClip(clip);
            if (brushMatrix != null && !brushMatrix.equals(brush.getTransform())) {
                brush.setTransform(brushMatrix);
            }
        }
    }

    /**
     * Rounds every point up with Math.ceil, so (2.1, 3.0) becomes (3, 3). It assumes one point per
     * type entry.
     */
    private GraphicsPath ceilPathPoints(GraphicsPath path) {
        PointF[] points = path.getPathPoints();
        byte[] types = path.getPathTypes();
        for (int i = 0; i < types.length; ++i) {
            points[i] = new PointF((float) Math.ceil(points[i].getX()), (float) Math.ceil(points[i].getY()));
        }
        return new GraphicsPath(points, types);
    }

    /**
     * Shifts the device-space shape by (0.5, 0.5) only when the pixel offset mode is 0, 3 or 1 and
     * the smoothing mode is 4 or 2, matching PathRenderer.usesHalfPixelOffset.
     */
    private void fillTransformed(Shape shape) {
        if ((context.getPixelOffsetMode() == 0
              || context.getPixelOffsetMode() == 3
              || context.getPixelOffsetMode() == 1)
                && (context.getSmoothingMode() == 4
              || context.getSmoothingMode() == 2)) {
            shape = halfPixelOffset.createTransformedShape(shape);
        }
        context.getGraphics2D().fill(shape);
    }

}
