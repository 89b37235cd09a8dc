/*
 * Declares the drawing operations, clip, transform, path and rendering-hint state that a concrete
 * renderer implements over an image. create picks the implementation from the image: RasterImage
 * instances get a WmfGraphics and any other image an ImageRenderer. The few concrete instance
 * methods all work through getGraphics, reading, replacing or composing the Graphics2D transform,
 * so a subclass must return a usable Graphics2D there. wrap lets a caller's existing Graphics2D be
 * used through this interface. The nested RendererFilter returns a boolean for a metafile record,
 * given the image, context and metafile.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.core.adapters.imaging.drawing.geometry2.Group;
import com.belvovio.parser.internal.core.adapters.imaging.drawing.geometry2.Region;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageInfo;
import com.belvovio.parser.internal.c.a.i.t.geometry3.MetafileBase;
import com.belvovio.parser.internal.c.a.i.t.geometry3.RasterImage;
import com.belvovio.parser.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.runtime.DelegateBase;
import com.belvovio.parser.internal.runtime.Disposable;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * 渲染上下文抽象类
 */
public abstract class RenderContext implements Disposable {

    /**
     * 根据图像对象创建渲染上下文
     * @param image 图像对象
     * @return 渲染上下文
     */
    public static RenderContext create(ImageBase image) {
        // Only RasterImage instances get WmfGraphics; everything else goes to ImageRenderer,
        // including a null image, since instanceof is false for null.
        if (image instanceof RasterImage) {
            return new WmfGraphics((RasterImage) image);
        }

        return new ImageRenderer(image);
    }

    /**
     * 释放资源
     */
    @Override
    public abstract void dispose();

    public abstract void setColor(Color2 color);

    public abstract void drawRectangleAt(Pen pen, Rectangle3 rect, float x, float y);

    public abstract void drawArcRaw(Pen pen, float x, float y, float width, float height, float start, float sweep);

    public abstract void drawBezier(Pen pen, FloatPoint p1, FloatPoint p2, FloatPoint p3, FloatPoint p4);

    public abstract void drawCurve(Pen pen, FloatPoint[] points);

    public abstract void drawCurveTension(Pen pen, FloatPoint[] points, float tension, int mode);

    public abstract void drawLines(Pen pen, IntPoint[] points);

    public abstract void drawCurveFloat(Pen pen, FloatPoint[] points, float tension);

    public abstract void drawCurveRange(Pen pen, FloatPoint[] points, int offset, int count, float tension);

    public abstract void drawRectangle(Pen pen, Rectangle3 rect);

    public abstract void drawImageAt(ImageBase image, IntPoint point);

    public abstract void drawImageAt(ImageBase image, FloatPoint point);

    public abstract void drawImageRect(ImageBase image, Rectangle2 rect);

    public abstract void drawImage(ImageBase image, int x, int y);

    public abstract void drawImage(ImageBase image, float x, float y);

    public abstract void drawImageRegion(ImageBase image, Rectangle2 destRect, Rectangle2 srcRect, int unit);

    public abstract void drawImageRegion(ImageBase image, Rectangle3 destRect, Rectangle3 srcRect, int unit);

    public abstract void drawImagePolygon(ImageBase image, FloatPoint[] destPoints, Rectangle3 srcRect, int unit);

    public abstract void drawImagePolygon(ImageBase image, FloatPoint[] destPoints, Rectangle3 srcRect, int unit, ImageInfo info);

    public abstract void drawImageRect(ImageBase image, int x, int y, int width, int height);

    public abstract void drawImageMapped(ImageBase image, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight, int unit, ImageInfo info);

    public abstract void drawImageClip(ImageBase image, Rectangle2 rect);

    public abstract void drawImageAtInt(ImageBase image, int x, int y);

    public abstract void drawImageCropped(ImageBase image, Rectangle2 rect);

    public abstract void drawLine(Pen pen, FloatPoint start, FloatPoint end);

    public abstract void drawRectInt(Pen pen, int x, int y, int width, int height);

    public abstract void drawRectFloat(Pen pen, float x, float y, float width, float height);

    public abstract void drawPolygon(Pen pen, FloatPoint[] points);

    public abstract void drawPath(Pen pen, GraphicsPath path);

    public abstract void drawRectangleSwap(Pen pen, Rectangle3 rect, float x, float y);

    public abstract void drawPolyline(Pen pen, FloatPoint[] points);

    public abstract void drawRectangle(Pen pen, Rectangle2 rect);

    public abstract void drawEllipse(Pen pen, float x, float y, float width, float height);

    public abstract void drawEllipse(Pen pen, int x, int y, int width, int height);

    public abstract void drawRectangles(Pen pen, Rectangle3[] rects);

    public abstract void drawString(String text, Font2 font, TransformedPaint paint, Rectangle3 layout);

    public abstract void drawString(String text, Font2 font, TransformedPaint paint, FloatPoint point);

    public abstract void drawString(String text, Font2 font, TransformedPaint paint, FloatPoint point, StringFormat format);

    public abstract void drawString(String text, Font2 font, TransformedPaint paint, Rectangle3 layout, StringFormat format);

    public abstract void setClip(Region region);

    public abstract Region getClip();

    public abstract Region intersectClip(Rectangle3 first, Rectangle3 second, int mode);

    public abstract Group getBrush();

    public abstract void setBrush(Group brush);

    public abstract void fillPolygonTension(TransformedPaint paint, FloatPoint[] points, int mode, float tension);

    public abstract void fillRectangle(TransformedPaint paint, Rectangle3 rect);

    public abstract void fillPath(TransformedPaint paint, GraphicsPath path);

    public abstract void fillRectangleAt(TransformedPaint paint, Rectangle2 rect, float x, float y);

    public abstract void fillArc(TransformedPaint paint, float x, float y, float width, float height, float start, float sweep);

    public abstract void fillPolygon(TransformedPaint paint, FloatPoint[] points);

    public abstract void fillPolygonMode(TransformedPaint paint, FloatPoint[] points, int mode);

    public abstract void fillRect(TransformedPaint paint, Rectangle3 rect);

    public abstract void fillRectangle(TransformedPaint paint, Rectangle2 rect);

    public abstract void fillRectInt(TransformedPaint paint, int x, int y, int width, int height);

    public abstract void fillRectFloat(TransformedPaint paint, float x, float y, float width, float height);

    public abstract void fillRectangles(TransformedPaint paint, Rectangle3[] rects);

    public abstract void fillPathData(TransformedPaint paint, PathData data);

    public abstract Bounds measureString(String text, Font2 font);

    public abstract Bounds measureStringLayout(String text, Font2 font, Bounds layout, StringFormat format);

    /**
     * BlackColor serves as the matrix type throughout this class; getTransform2 and setTransform3
     * convert it to and from AffineTransform.
     */
    public abstract void multiplyMatrix(BlackColor matrix);

    public abstract void multiplyMatrixWithOrder(BlackColor matrix, int order);

    public abstract void save();

    public abstract void restore();

    public abstract void setAttribute(float value, int order);

    public abstract void translate(float dx, float dy);

    public abstract void translateWithOrder(float dx, float dy, int order);

    public abstract void setPathData(PathData data);

    public abstract void setClipRect(Rectangle3 rect, int mode);

    public abstract void setPathMode(PathData data, int mode);

    public abstract void setPathFlags(GraphicsPath path, int mode);

    public abstract void scaleTo(float sx, float sy);

    public abstract void scaleWithOrder(float sx, float sy, int order);

    public abstract PathData getPathData();

    public abstract int getHints();

    public abstract void setHints(int hints);

    public abstract int getStrokeFlags();

    public abstract void setStrokeFlags(int flags);

    public abstract float getLineWidth();

    public abstract float getMiterLimit();

    public abstract int getDashPhase();

    public abstract void setDashPhase(int phase);

    public abstract float getAlpha();

    public abstract void setAlpha(float alpha);

    public abstract int getFillRule();

    public abstract void setFillRule(int rule);

    public abstract int getCompositeRule();

    public abstract void setCompositeRule(int rule);

    public abstract IntPoint getCurrentPoint();

    public abstract void setCurrentPoint(IntPoint point);

    public abstract int getAntialias();

    public abstract void setAntialias(int mode);

    public abstract int getTextAntialias();

    public abstract void setTextAntialias(int mode);

    public abstract int getInterpolation();

    public abstract void setInterpolation(int mode);

    public abstract BlackColor getMatrix();

    public abstract void setMatrix(BlackColor matrix);

    /**
     * Backs getTransform2, setTransform3, transform2 and graphicsOf; a subclass that returns null
     * here makes the first three throw NullPointerException.
     */
    public abstract Graphics2D getGraphics();

    public abstract void drawImageTransformed(ImageBase image, BlackColor matrix);

    /**
     * Builds a new BlackColor from the transform that Graphics2D.getTransform returns as a copy,
     * so later changes to the graphics do not show up in a value already returned.
     */
    public BlackColor getTransform2() {
        return BlackColor.fromTransform(getGraphics().getTransform());
    }

    /**
     * Replaces the whole transform and discards any translation, scale or rotation already set;
     * transform2 composes instead.
     */
    public void setTransform3(BlackColor matrix) {
        getGraphics().setTransform(matrix.toTransform());
    }

    /**
     * Concatenates as Graphics2D.transform does, so the given transform is applied to user
     * coordinates before the existing one. Translating by (10, 0) after a scale of 2 therefore
     * moves drawing by 20 device units.
     */
    public void transform2(AffineTransform transform) {
        getGraphics().transform(transform);
    }

    public abstract Shape getShape();

    /**
     * Tolerates null: a null context yields null instead of throwing.
     */
    public static Graphics2D graphicsOf(RenderContext context) {
        return context == null ? null : context.getGraphics();
    }

    /**
     * The 1x1 Bitmap exists only so that an ImageRenderer can be constructed. Its graphics field
     * is then set to the caller's Graphics2D, in place of whatever construction produced.
     */
    public static RenderContext wrap(Graphics2D graphics) {
        Bitmap bitmap = new Bitmap(1, 1);
        ImageRenderer renderer = new ImageRenderer(bitmap);
        renderer.graphics = graphics;
        return renderer;
    }

    /**
     * Subclasses supply accept, which receives the raster image, the metafile record being
     * handled, the render context and the metafile, and returns a boolean decision.
     */
    public abstract static class RendererFilter extends DelegateBase {

        public abstract boolean accept(RasterImage image, MetafileRecord record, RenderContext context, MetafileBase metafile);
    }
}
