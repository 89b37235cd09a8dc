/*
 * Masks a ShadingFill paint by replacing MaskPainter's coverage source with geometry taken from
 * the fill's own path and point, while the mask buffer and the DstIn composite are inherited. For
 * shading type 4, the path is moved to device space, split at the point when isOutside holds, and
 * its intersection with ctx.shape is filled solid. For other types, a clip built in path space is
 * rasterized into an image of at most 512 x 512 pixels. That image is wrapped in a TilingPaint of
 * the same shading type and used to fill ctx.shape. buildClip and buildShape both make the split
 * decision through isOutside.
 */
package com.belvovio.parser.internal.c.a.s.internal.paint;

import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.ported.common.core.internal.drawing.PixelSize;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.ported.common.core.internal.drawing.TilingPaint;
import com.belvovio.parser.internal.ported.common.core.internal.drawing2d.GraphicsPath;
import com.belvovio.parser.internal.ported.common.core.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.ported.common.core.internal.drawing2d.ShadingFill;
import com.belvovio.parser.internal.c.a.s.internal.geometry.ShapeTransformer;
import com.belvovio.parser.internal.ported.common.core.internal.pathutil.PathUtils;
import com.belvovio.parser.internal.ported.common.core.internal.splitting.PathSplitter;
import com.belvovio.parser.internal.ported.common.core.internal.vector.PointMath;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.List;

public class ShadowPainter extends MaskPainter {
    @Override
    protected IntPoint createSource(PaintContext2 ctx, ImageSource bounds) {
        IntPoint src = this.createBuffer(bounds);
        RenderContext renderContext = RenderContext.create(src);

        try {
            Graphics2D g = renderContext.getGraphics();
            g.setRenderingHints(ctx.graphics.getRenderingHints());
            g.setPaint(new Color(0, 0, 0, 255));
            ShadingFill group = (ShadingFill) ctx.paint;
            // Type 4 coverage is vector geometry, and every other type gets its coverage from a
            // raster tile made by createGradientPaint.
            if (group.getShadingType() == 4) {
                Shape shape = this.buildShape(ctx);
                Area area = new Area(shape);
                area.intersect(new Area(ctx.shape));
                g.fill(area);
            } else {
                g.setPaint(this.createGradientPaint(ctx));
                g.fill(ctx.shape);
            }
            return src;
        } finally {
            renderContext.dispose();
        }
    }

    /**
     * Works in path space. The clip is cut to the path's bounds and moved by pathTransform only to
     * measure its extent in device pixels. It is then rasterized at computeSize's resolution
     * through imageTransform.
     */
    private TilingPaint createGradientPaint(PaintContext2 ctx) {
        ShadingFill gPaint = (ShadingFill) ctx.paint;
        Matrix pathTransform = gPaint.getPathTransform();
        GraphicsPath initPath = gPaint.getPath();
        Shape clip = this.buildClip(ctx);
        Rectangle2D bounds = initPath.getBounds2D();
        Area area = new Area(bounds);
        area.intersect(new Area(clip));
        Shape boundsPath = ShapeTransformer.apply(pathTransform, area);
        Rectangle2D booundsRect = boundsPath.getBounds2D();
        PixelSize size = this.computeSize(bounds, booundsRect, pathTransform);
        Matrix imageTransform = this.computeTransform(bounds, size);
        Shape bCLip = ShapeTransformer.apply(imageTransform, clip);
        IntPoint mask = this.renderMask(ctx, size, bCLip);
        return this.wrapPatch(gPaint.getShadingType(), mask, imageTransform, pathTransform);
    }

    private TilingPaint wrapPatch(int shadingType, IntPoint bufferedImage, Matrix imageTransform, Matrix pathTransform) {
        Matrix wrapMatrix = imageTransform.copy();
        // Because the copy is reset to identity, the tiling transform carries pathTransform alone
        // and none of imageTransform's values.
        wrapMatrix.setIdentity();
        wrapMatrix.concatenate(pathTransform, 1);
        TilingPaint tilingPaint = new TilingPaint(bufferedImage, shadingType);
        tilingPaint.setTransform(wrapMatrix);
        return tilingPaint;
    }

    // Picks a raster size of at most 512 x 512 that keeps the bounds' aspect ratio
    // and does not exceed the transformed area in pixels.
    private PixelSize computeSize(Rectangle2D bounds, Rectangle2D bBounds, Matrix pathTransform) {
        double maxDim = 512.0D;
        double maxh = 512.0D;
        double area_ratio = bounds.getWidth() / bounds.getHeight();
        if (area_ratio > 1.0D) {
            maxh /= area_ratio;
        } else {
            maxDim *= area_ratio;
        }

        double area = maxDim * maxh;
        double area_px = 0.0D;
        // Without shear, the transformed bounding box gives the pixel area. With shear, the area
        // is measured from the lengths of two transformed edges that meet at (minX, maxY), since
        // the box around a slanted parallelogram would overstate it.
        if (pathTransform.getTransform().getShearX() == 0.0D && pathTransform.getTransform().getShearY() == 0.0D) {
            area_px = bBounds.getWidth() * bBounds.getHeight();
        } else {
            PointF p1 = PointMath.transformPoint(new PointF((float) bounds.getMinX(), (float) bounds.getMaxY()), pathTransform);
            PointF p2 = PointMath.transformPoint(new PointF((float) bounds.getMaxX(), (float) bounds.getMaxY()), pathTransform);
            PointF p3 = PointMath.transformPoint(new PointF((float) bounds.getMinX(), (float) bounds.getMinY()), pathTransform);
            double widthPx = PointMath.distance(p1, p2);
            double heightPx = PointMath.distance(p1, p3);
            area_px = widthPx * heightPx;
        }

        // For example, bounds of 200 x 100 give 512 x 256 = 131072. If the transformed extent is
        // 100 x 50 = 5000 pixels, the factor is 26.2144 and its root is 5.12, so the size becomes
        // 100 x 50. A larger pixel extent leaves the size at 512 x 256.
        if (area > area_px) {
            double factor = area / area_px;
            maxDim /= Math.sqrt(factor);
            maxh /= Math.sqrt(factor);
        }

        // Each side is clamped to at least 1 pixel, so a tiny area never yields an empty image.
        return new PixelSize(Math.max(1, (int) Math.round(maxDim)), Math.max(1, (int) Math.round(maxh)));
    }

    private Matrix computeTransform(Rectangle2D bounds, PixelSize size) {
        // Uses one uniform scale that maps the larger bounds side onto the larger pixel side, plus
        // a shift by minus the bounds origin. With 512 x 256 pixels and 200 x 100 bounds, sx =
        // 2.56.
        double sx = Math.max(size.getWidth(), size.getHeight()) / Math.max(bounds.getWidth(), bounds.getHeight());
        double shift_x = -bounds.getX();
        double shift_y = -bounds.getY();
        Matrix imageTransform = new Matrix();
        imageTransform.scale((float) sx, (float) sx);
        imageTransform.translate((float) shift_x, (float) shift_y);
        return imageTransform;
    }

    private IntPoint renderMask(PaintContext2 ctx, PixelSize size, Shape shape) {
        IntPoint bufferedImage = new IntPoint(size.getWidth(), size.getHeight(), 2498570);
        RenderContext renderContext = RenderContext.create(bufferedImage);
        renderContext.getGraphics().setRenderingHints(ctx.graphics.getRenderingHints());
        renderContext.getGraphics().setPaint(new Color(0, 0, 0, 255));
        // The clip passes through ctx.shapeConverter before filling, as buildShape does for its
        // device-space shapes.
        renderContext.getGraphics().fill(ctx.shapeConverter.transformShape(null, shape));
        return bufferedImage;
    }

    private Shape buildClip(PaintContext2 ctx) {
        ShadingFill gPaint = (ShadingFill) ctx.paint;
        Matrix imageTransform = gPaint.getPathTransform();
        GraphicsPath initPath = gPaint.getPath();
        boolean outsize = this.isOutside(initPath, gPaint.getPoint());
        // A largest scale that is zero or negative falls back to 1, which keeps the flattening
        // tolerance positive and finite.
        float maxScl = (float) Math.max(imageTransform.getTransform().getScaleX(), imageTransform.getTransform().getScaleY());
        if (maxScl <= 0.0F) {
            maxScl = 1.0F;
        }

        // The tolerance 0.25 / maxScl is about a quarter of a device pixel; at scale 4, for
        // example, the path is flattened to within 0.0625 path units.
        GraphicsPath normPath = PathUtils.flatten(initPath, null, 0.25F / maxScl);
        // When isOutside holds, the flattened path is split at the fill's point and the pieces are
        // unioned; otherwise the flattened path is used as is.
        if (outsize) {
            List paths = PathSplitter.splitAt(normPath, gPaint.getPoint());
            Area area = new Area();

            for (Shape path0 : (List<Shape>) paths) {
                area.add(new Area(path0));
            }

            return area;
        } else {
            return normPath;
        }
    }

    /**
     * Unlike buildClip, this transforms the path and the point to device space first and does not
     * flatten. A single split piece is returned without building an Area.
     */
    private Shape buildShape(PaintContext2 ctx) {
        ShadingFill gPaint = (ShadingFill) ctx.paint;
        Matrix imageTransform = gPaint.getPathTransform();
        GraphicsPath initPath = gPaint.getPath();
        boolean outsize = this.isOutside(initPath, gPaint.getPoint());
        GraphicsPath pathTr = PathUtils.transformPath(initPath, imageTransform);
        PointF point = PointMath.transformPoint(gPaint.getPoint(), imageTransform);
        if (outsize) {
            List paths = PathSplitter.splitAt(pathTr, point);
            Area area = new Area();

            for (Shape path0 : (List<Shape>) paths) {
                Shape shape0 = ctx.shapeConverter.transformShape(null, path0);
                if (paths.size() == 1) {
                    return shape0;
                }

                area.add(new Area(shape0));
            }

            return area;
        } else {
            return ctx.shapeConverter.transformShape(null, pathTr);
        }
    }

    /**
     * Returns true when the point lies outside the path. For a point inside, it XORs the path with
     * the outlines PathSplitter finds at the point and returns false only if nothing is left,
     * meaning those outlines match the path exactly.
     */
    private boolean isOutside(GraphicsPath path, PointF point) {
        if (!path.contains(point.getX(), point.getY())) {
            return true;
        } else {
            Area area = new Area(path.getShape());

            for (Shape shape : PathSplitter.outlinesAt(path, point)) {
                area.exclusiveOr(new Area(shape));
            }

            if (this.isEmptyArea(area)) {
                return false;
            } else {
                return true;
            }
        }
    }

    private boolean isEmptyArea(Area area) {
        // Areas thinner than 1e-5 in width or height count as empty, so near-zero slivers left by
        // the XOR do not flip isOutside's result.
        double tolerance = 1.0E-5D;
        Rectangle2D rect = area.getBounds2D();
        return area.isEmpty() || rect.getWidth() < tolerance || rect.getHeight() < tolerance;
    }
}
