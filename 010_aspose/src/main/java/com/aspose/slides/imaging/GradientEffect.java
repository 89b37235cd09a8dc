/*
 * Adds a fixed sequence of changes to a ShadingStream. apply first picks a stop setting from
 * direction. It then scales the stream transform by the point size of one pixel and by the two
 * Ratios. Next it translates so the scaled image lines up with an edge or the centre of the
 * context, as chosen by mode. Finally it translates by the stored dx and dy. copy duplicates every
 * setting into a new instance.
 */
package com.aspose.slides.imaging;

import com.aspose.slides.binaryio.UnitConverter;
import com.aspose.slides.geometry.Ratios;
import com.aspose.slides.imaging.codec.ImageSize;
import com.aspose.slides.drawing.util.RectangleUtils;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;

public class GradientEffect implements GraphicFrameData {
    /**
     * Alignment selector used by applyGeometry; only 0 to 8 are accepted.
     */
    private int mode;

    private double dx;

    /**
     * Horizontal scale factor in applyColors and applyGeometry; defaults to a ratio of 1.
     */
    private Ratios startColor = Ratios.of(1);

    /**
     * Selects the value passed to stream.stops in applyMode; only 0 to 3 are accepted.
     */
    private int direction;

    private double dy;

    /**
     * Vertical scale factor in applyColors and applyGeometry; defaults to a ratio of 1.
     */
    private Ratios endColor = Ratios.of(1);

    @Override
    public GraphicFrameData copy()
    {
        GradientEffect cpy = new GradientEffect();
        cpy.setMode(this.getMode());
        cpy.setDx(this.getDx());
        // The Ratios objects are shared with the copy, not duplicated.
        cpy.setStartColor(this.getStartColor());
        cpy.setDy(this.getDy());
        cpy.setEndColor(this.getEndColor());
        cpy.setDirection(this.getDirection());
        return cpy;
    }

    @Override
    public void apply(com.aspose.slides.drawing.color.ShadingStream stream, RenderContext context, ImageSize size)
    {
        // A direction outside 0 to 3 throws here, before the stream is touched. A bad mode throws
        // in applyGeometry, after the first two steps have already changed the stream transform.
        this.applyMode(stream);
        this.applyColors(stream, size);
        this.applyGeometry(stream, context, size);
        this.applyDirection(stream);
    }

    private void applyGeometry(com.aspose.slides.drawing.color.ShadingStream stream, RenderContext context, ImageSize size)
    {
        // The pixel size is scaled by the same two ratios that applyColors uses, so alignment is
        // computed on the scaled size.
        RectangleF bounds = new RectangleF(0, 0, size.getPixelWidth(), size.getPixelHeight());
        com.aspose.slides.drawing.color.Matrix matrix = new com.aspose.slides.drawing.color.Matrix();
        matrix.scale((float) this.startColor.getValue(), (float) this.endColor.getValue());
        matrix.transform(bounds.copy()).copyTo(bounds);

        PointF boundsCenter = RectangleUtils.getCenter(bounds.copy()).copy();
        RectangleF contextBounds = context.getBounds().copy();
        // The context rectangle is moved to the origin, so alignment depends only on the context's
        // width and height, not on its position.
        RectangleF contextNormal = new RectangleF(0, 0, contextBounds.getWidth(), contextBounds.getHeight());
        PointF contextCenter = RectangleUtils.getCenter(contextNormal.copy()).copy();
        // These locals shadow the dx and dy fields; the stored offsets are applied separately in
        // applyDirection.
        float dx = 0;
        float dy = 0;

        // Modes map as follows: 0 none, 1 horizontal centre, 2 right edge, 3 vertical centre, 4
        // both centres, 5 right plus vertical centre, 6 bottom, 7 bottom plus horizontal centre, 8
        // bottom-right. Example: with a context 300 wide and scaled bounds whose right edge is at
        // 200, mode 2 gives dx = 100 and dy = 0.
        switch (this.getMode())
        {
            case 0:
                break;
            case 1:
                dx = contextCenter.getX() - boundsCenter.getX();
                break;
            case 2:
                dx = contextNormal.getRight() - bounds.getRight();
                break;
            case 3:
                dy = contextCenter.getY() - boundsCenter.getY();
                break;
            case 4:
                dx = contextCenter.getX() - boundsCenter.getX();
                dy = contextCenter.getY() - boundsCenter.getY();
                break;
            case 5:
                dy = contextCenter.getY() - boundsCenter.getY();
                dx = contextNormal.getRight() - bounds.getRight();
                break;
            case 6:
                dy = contextNormal.getBottom() - bounds.getBottom();
                break;
            case 7:
                dy = contextNormal.getBottom() - bounds.getBottom();
                dx = contextCenter.getX() - boundsCenter.getX();
                break;
            case 8:
                dy = contextNormal.getBottom() - bounds.getBottom();
                dx = contextNormal.getRight() - bounds.getRight();
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        stream.getTransform().translate(dx, dy, 1);

    }

    private void applyColors(com.aspose.slides.drawing.color.ShadingStream stream, ImageSize size)
    {
        com.aspose.slides.drawing.color.Matrix matrix = new com.aspose.slides.drawing.color.Matrix();
        // Scaling by one pixel's size in points at each axis's DPI converts pixel units to points
        // before the ratio scale is applied.
        matrix.scale((float) UnitConverter.pixelsToPointsAtDpi(1, size.getDpiX()), (float) UnitConverter.pixelsToPointsAtDpi(1, size.getDpiY()));
        matrix.scale((float) this.startColor.getValue(), (float) this.endColor.getValue());
        stream.getTransform().multiply(matrix, 1);
    }

    private void applyMode(com.aspose.slides.drawing.color.ShadingStream stream)
    {
        // Each accepted direction is passed unchanged as the stops argument.
        switch (this.getDirection())
        {
            case 0:
                stream.stops(0);
                break;
            case 1:
                stream.stops(1);
                break;
            case 2:
                stream.stops(2);
                break;
            case 3:
                stream.stops(3);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    private void applyDirection(com.aspose.slides.drawing.color.ShadingStream stream)
    {
        com.aspose.slides.drawing.color.Matrix matrix = new com.aspose.slides.drawing.color.Matrix();
        // The stored offsets are applied last, after alignment.
        matrix.translate((float) this.getDx(), (float) this.getDy(), 1);
        stream.getTransform().multiply(matrix, 1);
    }

    public int getMode()
    {

        return this.mode;
    }

    public void setMode(int value)
    {
        this.mode = value;
    }

    public int getDirection()
    {

        return this.direction;
    }

    public void setDirection(int value)
    {
        this.direction = value;
    }

    public Ratios getStartColor()
    {

        return this.startColor;
    }

    public void setStartColor(Ratios value)
    {
        this.startColor = value;
    }

    public Ratios getEndColor()
    {

        return this.endColor;
    }

    public void setEndColor(Ratios value)
    {
        this.endColor = value;
    }

    public double getDx()
    {

        return this.dx;
    }

    public void setDx(double value)
    {
        this.dx = value;
    }

    public double getDy()
    {

        return this.dy;
    }

    public void setDy(double value)
    {
        this.dy = value;
    }

}
