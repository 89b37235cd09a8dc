/*
 * Strokes a shape with a pen on the context's Graphics2D. drawPath snapshots state, folds the
 * context transform into both the device transform and the brush transform, sets the Graphics2D to
 * identity, then picks a route. A thin solid pen gets a plain Graphics2D draw, a thin texture or
 * hatch pen gets a pixel-copy raster pass, and any other pen gets a stroke outline whose segments
 * are filled or stroked. Thin means isHairline holds, which depends on the smoothing mode, the
 * dash style and the pen width against the transform's scale. Half-pixel shifting of the final
 * shapes depends on the context's smoothing and pixel offset modes.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.drawing2d.GraphicsPath;
import com.aspose.email.internal.drawing2d.GraphicsStateSnapshot;
import com.aspose.email.internal.drawing2d.HatchBrush;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.outline.StrokeOutline;
import com.aspose.email.internal.outline.StrokeSegment;
import com.aspose.email.internal.stroke.StrokeOutlineFactory;
import com.aspose.email.internal.stroke.StrokeOutliner;
import com.aspose.email.internal.stroke.StrokeRequest;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;

public class PathRenderer {

    private static int debugCount;
    private static String debugPath;
    private final boolean strokeOnly = false;
    private final GraphicsContext context;
    /**
     * Shifts shapes by half a device pixel when usesHalfPixelOffset holds; it is applied to shapes
     * already in device space.
     */
    private final AffineTransform halfPixelOffset = AffineTransform.getTranslateInstance(0.5d, 0.5d);

    public PathRenderer(GraphicsContext context) {
        this.context = context;
    }

    private void checkArguments(Pen pen, Shape path) {
        if (pen == null) {
            throw new ArgumentNullException("Value of 'pen' cannot be null");
        }
        if (path == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }
    }

    /**
     * Throws ArgumentNullException for a null pen or path. The Graphics2D transform is identity
     * for the whole draw, so every route must hand device-space shapes to Graphics2D.
     */
    public void drawPath(Pen pen, Shape path) {
        this.checkArguments(pen, path);
        Graphics2D g = context.getGraphics2D();
        Brush brush = pen.getBrush();
        GraphicsState previousState = new GraphicsState(context, g, pen);
        try {
            context.updateTransform();
            AffineTransform current = context.getAffineTransform();
            // Combines the context transform with the Graphics2D's existing device transform, so
            // current maps path coordinates straight to device pixels.
            current.preConcatenate(g.getTransform());
            g.setTransform(Matrix.IDENTITY.toAffineTransform());
            // Hatch brushes keep their own transform. Every other brush is multiplied by current
            // so its pattern follows the path once Graphics2D runs with identity.
            if (!(brush instanceof HatchBrush)) {
                Matrix brushMatrix = brush.getTransform();
                brushMatrix.multiply(Matrix.fromAffineTransform(current), 1);
                brush.setTransform(brushMatrix);
            }
            // A solid brush is set as its converted Paint; any other brush is passed as the Paint
            // itself.
            if (brush instanceof SolidBrush) {
                g.setPaint(brush.toPaint());
            } else {
                g.setPaint(brush);
            }
            boolean hairline = this.isHairline(pen, current);
            // Both route checks require hairline, so a pen that is not a hairline always reaches
            // the outline route below.
            if (this.isSimpleStroke(pen, hairline)) {
                this.drawTransformed(g, pen, current, path);
                return;
            }
            if (this.isRasterizable(pen, hairline)) {
                this.rasterizePath(pen, path);
                return;
            }
            // The outline factory receives 1 divided by current's scale, as computed by
            // computeStrokeScale.
            StrokeOutlineFactory strokeOutlineFactory = new StrokeOutlineFactory(pen, this.computeStrokeScale(current, 1.0f));
            StrokeRequest pathBuilder = new StrokeRequest();
            pathBuilder.setPath(path);
            pathBuilder.setOutlineFactory(strokeOutlineFactory);
            pathBuilder.setTransform(current);
            pathBuilder.setHairline(hairline);
            StrokeOutliner pathSource = new StrokeOutliner(pathBuilder);
            StrokeOutline pathFilter = pathSource.outline();
            for (Object segment : pathFilter.getSegments()) {
                this.drawSegments((StrokeSegment) segment, hairline);
            }
        } finally {
            // Runs on every exit, including the early returns after the simple and raster routes.
            previousState.restore(context, g, pen);
        }
    }

    /**
     * Hairline segments stroke the body and fill the caps. Otherwise, when both caps are empty the
     * body alone is filled. Without half-pixel offsetting, the body and caps are filled one by
     * one. With it, they are merged into one Area first, so pixels where body and caps overlap are
     * filled once.
     */
    private void drawSegments(StrokeSegment segment, boolean hairline) {
        if (hairline) {
            this.strokeShape(segment.body);
            this.fillShape(segment.startCap);
            this.fillShape(segment.endCap);
            return;
        }
        if (this.isEmpty(segment.startCap) && this.isEmpty(segment.endCap)) {
            this.fillShape(segment.body);
            return;
        }
        if (!usesHalfPixelOffset()) {
            this.fillShape(segment.body);
            this.fillShape(segment.startCap);
            this.fillShape(segment.endCap);
            return;
        }
        this.fillShape(this.unionSegments(segment));
    }

    private Area unionSegments(StrokeSegment segment) {
        Area pathArea = new Area(segment.body);
        pathArea.add(new Area(segment.startCap));
        pathArea.add(new Area(segment.endCap));
        return pathArea;
    }

    private void strokeShape(Shape path) {
        Shape transformed = this.applyHalfPixelOffset(path);
        this.context.getGraphics2D().draw(transformed);
    }

    private void fillShape(Shape path) {
        Shape transformed = this.applyHalfPixelOffset(path);
        this.context.getGraphics2D().fill(transformed);
    }

    /**
     * Uses the same mode test as ShapeRenderer.fillTransformed: true only when hasAliasedHint and
     * hasSimpleMode both hold.
     */
    private boolean usesHalfPixelOffset() {
        if (hasAliasedHint()
                && hasSimpleMode()) {
            return true;
        }
        return false;
    }

    private Shape applyHalfPixelOffset(Shape fillShape) {
        if (this.usesHalfPixelOffset()) {
            return halfPixelOffset.createTransformedShape(fillShape);
        }
        return fillShape;
    }

    /**
     * Returns false at once under the smoothing modes that hasAliasedHint accepts. Otherwise the
     * pen transform is concatenated with current, and the pen is a hairline if it is undashed and
     * its width is at most 1.5 over that transform's scale, or that value is NaN. Example: width 1
     * under identity gives 1.5, so it is a hairline; under a uniform scale of 4 it gives 0.375, so
     * it is not.
     */
    private boolean isHairline(Pen pen, AffineTransform currentTransform) {
        if (hasAliasedHint()) {
            return false;
        }
        AffineTransform transform = new AffineTransform(pen.getTransform().toAffineTransform());
        transform.concatenate(currentTransform);
        float scale = this.computeStrokeScale(transform, 1.5f);
        boolean stretched = pen.getWidth() <= scale || Float.isNaN(scale);
        if (pen.getDashStyle() != 0 || !stretched) {
            return false;
        }
        return true;
    }

    private boolean hasAliasedHint() {
        if (context.getSmoothingMode() == 4
                || context.getSmoothingMode() == 2) {
            return true;
        }
        return false;
    }

    private boolean hasSimpleMode() {
        if (context.getPixelOffsetMode() == 0
                || context.getPixelOffsetMode() == 3
                || context.getPixelOffsetMode() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Holds only for a hairline pen with a solid brush, no compound array, dash style and both cap
     * codes 0, and an identity pen transform. Such pens are drawn by Graphics2D.draw with whatever
     * stroke it currently holds.
     */
    private boolean isSimpleStroke(Pen pen, boolean hairline) {
        if (!hairline) {
            return false;
        }
        Brush brush = pen.getBrush();
        if (!(brush instanceof SolidBrush)
                || pen.hasCompoundArray()
                || pen.getDashStyle() != 0
                || pen.getStartCap() != 0
                || pen.getEndCap() != 0
                || !pen.getTransform().isIdentity()) {
            return false;
        }
        return true;
    }

    /**
     * Maps the path to device space, skipping the copy when the transform is identity, then draws
     * the outline.
     */
    private void drawTransformed(Graphics2D g, Pen pen, AffineTransform transform, Shape path) {
        Shape transformed = path;
        if (!transform.isIdentity()) {
            transformed = transform.createTransformedShape(path);
        }
        g.draw(transformed);
    }

    /**
     * Mirrors isSimpleStroke but for texture and hatch brushes, which go to rasterizePath instead
     * of a Paint-based draw.
     */
    private boolean isRasterizable(Pen pen, boolean hairline) {
        if (!hairline) {
            return false;
        }
        Brush brush = pen.getBrush();
        if ((brush instanceof TextureBrush
                || brush instanceof HatchBrush)
                && !pen.hasCompoundArray()
                && pen.getDashStyle() == 0
                && pen.getStartCap() == 0
                && pen.getEndCap() == 0
                && pen.getTransform().isIdentity()) {
            return true;
        }
        return false;
    }

    // Copies the brush-filled pixels wherever the path outline was drawn.
    private void rasterizePath(Pen pen, Shape shape) {
        // Both scratch bitmaps match the target image's size and get the context's state through
        // GraphicsStateSnapshot, so the outline and the brush fill land at the same pixel
        // positions as on the target.
        GraphicsPath path = GraphicsPath.fromShape(shape);
        float x = (float) path.getBounds2D().getMinX();
        float y = (float) path.getBounds2D().getMinY();
        int w = this.context.image.getWidth();
        int h = this.context.image.getHeight();
        Bitmap raster = new Bitmap(w, h);
        Graphics target = Graphics.fromImage(raster);
        GraphicsStateSnapshot renderer = new GraphicsStateSnapshot(this.context, null, false);
        renderer.applyTo(target);
        // The black outline only marks pixels; its colour is never copied, it is only tested for
        // nonzero alpha.
        target.drawPath(new Pen(Color.getBlack()), path);
        Bitmap maskRaster = new Bitmap(w, h);
        Graphics maskTarget = Graphics.fromImage(maskRaster);
        GraphicsStateSnapshot maskRenderer = new GraphicsStateSnapshot(this.context, null, false);
        maskRenderer.applyTo(maskTarget);
        // The fill rectangle starts at the rounded bounds origin, so bounds at (3.4, 7.6) give
        // origin (3, 8) and anchor the brush pattern at the path's corner. Its width and height
        // exceed the image size.
        maskTarget.fillRectangle(pen.getBrush(), new Rectangle(Math.round(x), Math.round(y), w + Math.round(x) + 1, h + Math.round(y) + 1));
        // Visits every pixel of the image, so cost grows with the full image area rather than the
        // path size. A Bitmap target gets the brush pixel via setPixel; any other image gets a 1x1
        // drawImage from maskRaster at the same spot.
        for (int i = 0; i < w; ++i) {
            for (int j = 0; j < h; ++j) {
                Color color = raster.getPixel(i, j);
                if (color.getAlpha() == 0) continue;
                if (this.context.image instanceof Bitmap) {
                    ((Bitmap) this.context.image).setPixel(i, j, maskRaster.getPixel(i, j));
                    continue;
                }
                this.context.drawImage(maskRaster, new RectangleF(i, j, 1.0f, 1.0f), new RectangleF(i, j, 1.0f, 1.0f), maskTarget.getPageUnit());
            }
        }
    }

    /**
     * Returns width divided by the transform's scale. If either diagonal entry is exactly 1, width
     * comes back unchanged even when the other axis is scaled. When the type flags meet 0x24 and
     * the determinant is non-negative, the scale is the determinant's square root. Otherwise it is
     * the largest singular value. Example: a uniform scale of 2 gives sumA 4, sumB 4, cross 0 and
     * scale sqrt(8/2) = 2, so width 1 returns 0.5.
     */
    private float computeStrokeScale(AffineTransform transform, float width) {
        double dScaleY;
        double dScaleX = transform.getScaleX();
        if (dScaleX == 1.0 || (dScaleY = transform.getScaleY()) == 1.0) {
            return width;
        }
        double determinant = transform.getDeterminant();
        if ((transform.getType() & 0x24) != 0 && determinant >= 0.0) {
            return (float) ((double) width / Math.sqrt(determinant));
        }
        double A = transform.getScaleX();
        double B = transform.getShearX();
        double C = transform.getShearY();
        double D = transform.getScaleY();
        // Largest singular value of the linear part of the transform.
        double sumA = A * A + C * C;
        double cross = 2.0 * (A * B + C * D);
        double sumB = B * B + D * D;
        double scale = Math.sqrt((sumA + sumB + Math.sqrt(cross * cross + (sumA - sumB) * (sumA - sumB))) / 2.0);
        return (float) ((double) width / scale);
    }

    /**
     * True when the shape has no path segments at all; drawSegments uses it to detect a segment
     * without caps.
     */
    private boolean isEmpty(Shape shape) {
        return shape.getPathIterator(null).isDone();
    }

    static {
        debugPath = "c:/tmp/drawPath-debug.java";
    }
}
