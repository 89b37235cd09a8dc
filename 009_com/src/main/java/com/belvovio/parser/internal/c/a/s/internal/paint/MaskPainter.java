/*
 * Paints a shape by compositing two off-screen buffers. createSource fills the shape in opaque
 * black, and createMask fills the paint over the shape's bounding rectangle. drawMasked then
 * applies AlphaComposite.DstIn, so the paint survives only where the source is covered, and draws
 * the result onto ctx.graphics. ImageFill paints use buffers sized to the canvas clip and drawn at
 * the origin. Other paints go through paintMasked, which shifts the group and context transforms
 * so the buffer starts at the shape's clamped top-left corner. Subclasses override createSource to
 * change the coverage.
 */
package com.belvovio.parser.internal.c.a.s.internal.paint;

import com.belvovio.parser.internal.ported.common.core.internal.drawing.Group;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.ported.common.core.internal.drawing2d.ImageFill;
import com.belvovio.parser.internal.ported.common.core.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.c.a.s.internal.geometry.ShapeTransformer;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

class MaskPainter implements Painter {
    @Override
    public final void paint(PaintContext2 ctx) {
        if (ctx.paint instanceof ImageFill) {
            this.paintDirect(ctx);
        } else {
            this.paintMasked(ctx);
        }

    }

    private void paintDirect(PaintContext2 ctx) {
        ImageSource boundsRect = this.getClipBounds(ctx);
        this.drawMasked(ctx, boundsRect, 0, 0);
    }

    /**
     * The group is ctx.paint itself, so its matrix is replaced only for this call and is restored
     * in finally even if drawing throws.
     */
    private void paintMasked(PaintContext2 ctx) {
        Group group = ctx.paint;
        Matrix groupMatrix = ctx.paint.getMatrix();

        try {
            ImageSource actualBound = this.getBoundsRect(ctx);
            // Negative corners clamp to 0. A bounds left of -4 shifts by 0, while a left of 9
            // shifts the drawing 9 pixels left and the buffer is drawn back at x = 9.
            int x = Math.max(0, actualBound.getX());
            int y = Math.max(0, actualBound.getY());
            // paint into a buffer whose origin is the shape's top-left corner
            Matrix localMat = new Matrix();
            localMat.translate(-x, -y);
            Matrix chMat = groupMatrix.copy();
            chMat.concatenate(localMat, 1);
            group.setMatrix(chMat);
            Matrix chCtxMat = ctx.transform.copy();
            chCtxMat.concatenate(localMat, 1);
            Shape chCtxShape = ShapeTransformer.apply(localMat, ctx.shape);
            // The derived context calls canvas.createGraphics again, so the final draw goes to a
            // fresh Graphics2D rather than to ctx.graphics.
            PaintContext2 localCtx = new PaintContext2(ctx.canvas, chCtxMat, group, ctx.paintTransform, ctx.clip, chCtxShape, ctx.shapeConverter);
            ImageSource clipbound = ImageSource.intersect(this.getClipBounds(localCtx), actualBound);
            // An empty intersection would give a zero-size buffer, so nothing is drawn in that
            // case.
            if (clipbound.getWidth() > 0 && clipbound.getHeight() > 0) {
                this.drawMasked(localCtx, clipbound, x, y);
            }
        } finally {
            group.setMatrix(groupMatrix);
        }

    }

    private void drawMasked(PaintContext2 ctx, ImageSource bounds, int left, int top) {
        IntPoint src = this.createSource(ctx, bounds);
        IntPoint mask = this.createMask(ctx, bounds);
        RenderContext renderContext = RenderContext.create(mask);

        try {
            // DstIn keeps the mask's (destination) pixels scaled by the source's alpha, so
            // afterwards the mask buffer holds the paint cut to the shape.
            renderContext.getGraphics().setComposite(AlphaComposite.DstIn);
            renderContext.getGraphics().drawImage(src.getImage(), 0, 0, null);
        } finally {
            renderContext.dispose();
        }

        ctx.graphics.drawImage(mask.getImage(), left, top, null);
    }

    protected IntPoint createSource(PaintContext2 ctx, ImageSource bounds) {
        IntPoint src = this.createBuffer(bounds);
        RenderContext renderContext = RenderContext.create(src);

        try {
            // Copying the target's rendering hints makes antialiasing in the buffer match the
            // final surface.
            RenderingHints prevHints = ctx.graphics.getRenderingHints();
            renderContext.getGraphics().setRenderingHints(prevHints);
            // Only the alpha of this fill matters to DstIn; its color never reaches the output.
            Color blackBrush = new Color(0, 0, 0, 255);
            renderContext.getGraphics().setPaint(blackBrush);
            renderContext.getGraphics().fill(ctx.shape);
            return src;
        } finally {
            renderContext.dispose();
        }
    }

    private IntPoint createMask(PaintContext2 ctx, ImageSource bounds) {
        IntPoint mask = this.createBuffer(bounds);
        RenderContext renderContext = RenderContext.create(mask);

        try {
            RenderingHints prevHints = ctx.graphics.getRenderingHints();
            renderContext.getGraphics().setRenderingHints(prevHints);
            renderContext.getGraphics().setPaint(ctx.paint);
            // The paint fills the whole bounding rectangle, and the shape outline is applied later
            // through the source's alpha.
            renderContext.getGraphics().fill(this.toScaledBounds(ctx.shape));
            return mask;
        } finally {
            renderContext.dispose();
        }
    }

    protected final IntPoint createBuffer(ImageSource bounds) {
        return new IntPoint(bounds.getWidth(), bounds.getHeight(), 2498570);
    }

    protected final ImageSource getClipBounds(PaintContext2 ctx) {
        Rectangle bounds = ctx.canvas.getClip().getBounds();
        return ImageSource.fromRectangle(new Rectangle(bounds));
    }

    /**
     * Pads half a pixel on each side and rounds outward. For example, x 2.3 and width 4 give left
     * floor(1.8) = 1 and right ceil(6.8) = 7, so the width is 6.
     */
    protected final ImageSource getBoundsRect(PaintContext2 ctx) {
        Rectangle2D dRect = ctx.shape.getBounds2D();
        int ileft = (int) Math.floor(dRect.getX() - 0.5D);
        int itop = (int) Math.floor(dRect.getY() - 0.5D);
        int iright = (int) Math.ceil(dRect.getMaxX() + 0.5D);
        int ibottom = (int) Math.ceil(dRect.getMaxY() + 0.5D);
        return new ImageSource(ileft, itop, iright - ileft, ibottom - itop);
    }

    /**
     * Returns the shape's bounds as a Rectangle2D after passing them through a float RectangleF,
     * so the coordinates keep only float precision.
     */
    protected final Rectangle2D toScaledBounds(Shape shape) {
        Rectangle2D bounds2D = shape.getBounds2D();
        RectangleF snRect = new RectangleF((float) bounds2D.getX(), (float) bounds2D.getY(), (float) bounds2D.getWidth(), (float) bounds2D.getHeight());
        snRect.scale(1.0F, 1.0F);
        return RectangleF.toRectangle2D(snRect);
    }
}
