/*
 * Fills, strokes and places shapes, curves, ellipses, icons and images through the Graphics2D
 * returned by getGraphics2(), converting between graphics units and device space. Most public draw
 * overloads turn their int, float or rectangle arguments into a few shared calls. Curves are built
 * as a GraphicsPath for strokePath or as a GeneralPath or Ellipse2D for drawOutline. Images go to
 * drawImageScaled, drawImageAt, drawRect or drawImageWithMatrix. Fills run paintWithBrush, then
 * drawWithBrush, then paintShape. The clip region, the Graphics2D transform and brush transforms
 * are changed for one draw and put back afterwards, so calls that change them must be balanced.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.geometry;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.internal.core.Renderer;
import com.aspose.slides.internal.core.UnsupportedOperation;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

/**
 * Class for rendering geometry shapes.
 */
public final class ShapeRenderer  implements Renderer
{
    private Integer interpolationMode = 3;
    private int compositingMode = 1;
    private float scale = 1.0F;
    /**
     * Read by paintWithBrush, which copies it and maps it through the unit transform, and by
     * drawImageData, whose fill area is its bounds. Both dereference it, so it must be set before
     * either runs.
     */
    Clip clipRegion;
    Rectangle bounds;
    private Point origin = new Point(0, 0);
    private com.aspose.slides.internal.core.geometry.drawing.ClipSource clipSource = null;
    // Scale factors of the graphics units, indexed by unit.
    static double[] unitScales= new double[]{ 1.0, 1.0, 1.0, getScreenResolution() / 72.0, getScreenResolution(), getScreenResolution() / 300.0, getScreenResolution() / 25.399999618530273, };

    /**
     * Fills the shape with the brush after applying the unit transform.
     *
     * @param brush The Brush instance.
     * @param shape The shape to fill.
     */
    private void paintWithBrush(com.aspose.slides.internal.core.geometry.Brush brush, Shape shape)
    {
        // This is true only when the Graphics2D transform is swapped for identity below, and it
        // tells the finally block to put uiLevelMat back.
        boolean succeeded = false;

        if (brush == null)
            throw new ArgumentNullException("Value of 'brush' cannot be null");

        if (shape == null)
            throw new ArgumentNullException("Value of 'shape' cannot be null");

        // The brush transform is captured before anything touches it, so the finally block can
        // restore it if the draw left a different one behind.
        com.aspose.slides.internal.core.geometry.drawing.AffineMatrix brushMatrix = brush.getTransform();
        shape = com.aspose.slides.internal.platform.awt.geom.util.ShapeUtil.normalize(shape);

        // Any matrix returned here is reapplied with setMatrix in the finally block, after the
        // draw.
        com.aspose.slides.internal.core.geometry.drawing.AffineMatrix savedMatrix = detachMatrix();

        AffineTransform uiLevelMat = null;
        // When a transform is needed, the unit transform and the device transform are merged into
        // one matrix. The shape is mapped fully into device space and later drawn under an
        // identity transform. Example: a unit transform scaling by 2 and a device transform
        // translating x by 10 send the point (1,1) to (2,2) and then to (12,2).
        if (needsTransform())
        {
            uiLevelMat = getGraphics2().getTransform();
            AffineTransform highLevelMat = getUnitTransform();
            if (!uiLevelMat.isIdentity())
            {
                // preConcatenate changes its receiver, so the clone keeps the object returned by
                // getUnitTransform unchanged.
                highLevelMat = (AffineTransform)highLevelMat.clone();
                highLevelMat.preConcatenate(uiLevelMat);
            }

            succeeded = true;
            shape = transformShape(shape, highLevelMat);
        }
        else
        {
            // In this branch only the unit transform is applied to the shape, and the Graphics2D
            // keeps its own transform for the draw itself.
            AffineTransform concatedMat = getUnitTransform();
            if (!concatedMat.isIdentity())
            {
                shape = concatedMat.createTransformedShape(shape);
            }
        }

        AffineTransform uTransform = getUnitTransform();
        Clip savedClip = null;
        // When the unit transform is not identity and either DPI differs from its default, the
        // clip is replaced by its image under the unit transform. A copy of the old clip is kept
        // for the finally block.
        if (!uTransform.isIdentity() && (getDefaultDpiX() != getDpiX() || getDefaultDpiY() != getDpiY()))
        {
            savedClip = clipRegion.copy();
            Clip newClip = new Clip();
            Area clipShape = new Area(uTransform.createTransformedShape(clipRegion.toShape()));
            newClip.setArea(clipShape);
            setClipRegion2(newClip);
        }

        // the shape is already transformed, so draw it with the identity transform and restore afterwards
        if (succeeded)
            getGraphics2().setTransform(com.aspose.slides.internal.core.geometry.drawing.AffineMatrix.IDENTITY.toAffineTransform());
        // The try/finally restores the Graphics2D transform, the saved matrix, the clip and the
        // brush transform in that order, even when drawing throws.
        try {
            drawWithBrush(brush, shape);
        }finally {
            if (succeeded)
                getGraphics2().setTransform(uiLevelMat);
            if (savedMatrix != null)
                setMatrix(savedMatrix);
            if (savedClip != null)
                setClipRegion2(savedClip);
            // The brush transform is written back only if one existed and the draw left a
            // different one.
            if (brushMatrix != null && !brushMatrix.equals(brush.getTransform()))
                brush.setTransform(brushMatrix);
        }
    }

    /**
     * This is false for transform modes 4 and 2 and true for every other mode, and it selects the
     * device-space branch in paintWithBrush.
     */
    private boolean needsTransform()
    {
        return getTransformMode() != 4 && getTransformMode() != 2 ;
    }

    /**
     * Transform shape with matrix.
     *
     * @param shape The shape to transform.
     * @param transform The Transform instance.
     * @return The transformed shape.
     */
    public static Shape transformShape(Shape shape, AffineTransform transform)
    {
        // The shape is normalized even when the transform is null or identity, and in those cases
        // the normalized shape is returned as is.
        shape = com.aspose.slides.internal.platform.awt.geom.util.ShapeUtil.normalize(shape);
        if (transform != null && !transform.isIdentity())
        {
            Shape result = transform.createTransformedShape(shape);

            return result;
        }

        return shape;
    }

    private void drawWithBrush(com.aspose.slides.internal.core.geometry.Brush brush, Shape shape)
    {
        // The call asks for a fill only, so no outline is drawn.
        paintShape(brush, shape, false, true);
    }

    private void paintShape(com.aspose.slides.internal.core.geometry.Brush brush, Shape shape, boolean outline, boolean fill)
    {
        // This holds the brush transform from before the first change made in this method. Later
        // changes don't overwrite it, so the finally block restores the caller's transform.
        com.aspose.slides.internal.core.geometry.drawing.AffineMatrix savedMatrix = null;
        try {
            // HolderBrush and GradientBrush are left out of the render-state multiplication here
            // and out of the unit rescaling below.
            if (!(brush instanceof HolderBrush) && !(brush instanceof com.aspose.slides.internal.core.geometry.drawing.GradientBrush))
            {
                if (!getRenderState().isIdentity())
                {
                    savedMatrix = brush.getTransform();
                    brush.multiplyTransform(getRenderState());
                }
            }
            // Stroke brushes whose line join is not 4 are rescaled by their own scale factors. The
            // transform is saved first only if the render-state step above did not already save
            // it.
            if (brush instanceof com.aspose.slides.internal.core.geometry.drawing.StrokeBrush && brush instanceof com.aspose.slides.internal.core.geometry.drawing.StrokeBrush && ((com.aspose.slides.internal.core.geometry.drawing.StrokeBrush)brush).getLineJoin() != 4)
            {
                if (savedMatrix == null)
                    savedMatrix = ((com.aspose.slides.internal.core.geometry.drawing.StrokeBrush)brush).getTransform();
                ((com.aspose.slides.internal.core.geometry.drawing.StrokeBrush)brush).applyScale(((com.aspose.slides.internal.core.geometry.drawing.StrokeBrush)brush).getScale().getX(),((com.aspose.slides.internal.core.geometry.drawing.StrokeBrush)brush).getScale().getY());
            }

            if (!(brush instanceof HolderBrush) && !(brush instanceof com.aspose.slides.internal.core.geometry.drawing.GradientBrush))
            {

                // The brush transform is rescaled for the current unit and scale factor. The
                // result is applied only when isValid accepts it, and otherwise the previous
                // transform stays.
                com.aspose.slides.internal.core.geometry.drawing.AffineMatrix mat = com.aspose.slides.internal.core.geometry.drawing.AffineMatrix.fromAffineTransform(applyUnitScale(brush.getTransform().toAffineTransform(), getUnit(), getScaleFactor()));
                if (mat.isValid())
                    brush.setTransform(mat);
            }


            // A HolderBrush supplies its Paint through toPaint, and any other brush is handed to
            // setPaint directly.
            if (brush instanceof HolderBrush)
            {
                getGraphics2().setPaint(brush.toPaint());
            }
            else
            {
                getGraphics2().setPaint(brush);
            }
            // The outline and fill flags are independent, so one call can stroke, fill, do both or
            // do neither.
            if (outline)
            {
                getGraphics2().draw(shape);
            }
            if (fill)
            {
                getGraphics2().fill(shape);
            }
        }
        finally {
            if (savedMatrix != null)
                brush.setTransform(savedMatrix);
        }
    }

    /**
     * Disposes of the managed resources.
     */
    @Override
    public void dispose()
    {
        // The Graphics2D from getGraphics2 is disposed here, so no further drawing should go
        // through this renderer afterwards.
        getGraphics2().dispose();
    }

    public void drawImageData(com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Holder holder)
    {
        // The holder's data is wrapped in a HolderBrush and filled over the bounds of clipRegion,
        // so a clip must be set first.
        drawWithBrush(new HolderBrush(holder.getData()), clipRegion.getBounds());
    }

    public void drawRectangleAt(Graphics graphics, IntRect rect, float dpiX, float dpiY)
    {
        // The rectangle's fields become the arc bounds, and dpiX and dpiY become the last two
        // values passed to addArc by drawCurveFromValues.
        drawCurveFromValues(graphics, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), dpiX, dpiY);
    }

    public void drawRectangleAtF(Graphics graphics, Bounds rect, float dpiX, float dpiY)
    {
        drawCurveFromValues(graphics, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), dpiX, dpiY);
    }

    public void drawCurveInts(Graphics graphics, int left, int top, int width, int height, int dpiX, int dpiY)
    {
        drawCurveFromValues(graphics, left, top, width, height, dpiX, dpiY);
    }

    /**
     * Builds a path from the bounds and the two trailing values and strokes it.
     */
    public void drawCurveFromValues(Graphics graphics, float left, float top, float width, float height, float dpiX, float dpiY)
    {
        com.aspose.slides.internal.core.geometry.drawing.GraphicsPath path = new com.aspose.slides.internal.core.geometry.drawing.GraphicsPath();
        // The arc is stroked through strokePath, not drawOutline, which the Bezier and ellipse
        // methods use.
        path.addArc(left, top, width, height, dpiX, dpiY);
        strokePath(graphics, path);
    }

    public void drawBezierFromPoints(Graphics graphics, PointF2 startPoint, PointF2 c1, PointF2 c2, PointF2 endPoint)
    {
        // Both Bezier overloads unpack their four points into the float version.
        drawBezierCurve(graphics, startPoint.getX(), startPoint.getY(), c1.getX(), c1.getY(),
                c2.getX(), c2.getY(), endPoint.getX(), endPoint.getY());
    }

    public void drawBezierFromFloats(Graphics graphics, Point startPoint, Point c1, Point c2, Point endPoint)
    {
        drawBezierCurve(graphics, startPoint.getX(), startPoint.getY(), c1.getX(), c1.getY(),
                c2.getX(), c2.getY(), endPoint.getX(), endPoint.getY());
    }

    /**
     * Draws a Bezier curve.
     *
     * @param startX The start x coordinate.
     * @param startY The start y coordinate.
     * @param c1x Control point 1 x.
     * @param c1y Control point 1 y.
     * @param c2x Control point 2 x.
     * @param c2y Control point 2 y.
     * @param endX The end x coordinate.
     * @param endY The end y coordinate.
     */
    public void drawBezierCurve(Graphics graphics, float startX, float startY, float c1x, float c1y, float c2x, float c2y, float endX, float endY)
    {
        // The curve is a single cubic segment from the start point to the end point, with c1 and
        // c2 as control points.
        GeneralPath curve = new GeneralPath();
        curve.moveTo(startX, startY);
        curve.curveTo(c1x, c1y, c2x, c2y, endX, endY);
        drawOutline(graphics, curve);
    }

    public void drawPolyCurveF(Graphics graphics, Point[] points)
    {
        com.aspose.slides.internal.core.geometry.drawing.GraphicsPath curve = new com.aspose.slides.internal.core.geometry.drawing.GraphicsPath();
        // The integer overload uses addLines and the float overload uses addLinesF, and both
        // stroke the result through strokePath.
        curve.addLines(points);
        strokePath(graphics, curve);
    }

    public void drawPolyCurve(Graphics graphics, PointF2[] points)
    {
        com.aspose.slides.internal.core.geometry.drawing.GraphicsPath curve = new com.aspose.slides.internal.core.geometry.drawing.GraphicsPath();
        curve.addLinesF(points);
        strokePath(graphics, curve);
    }

    /**
     * Draws a smooth curve.
     *
     * @param points The smooth curve points.
     */
    public void drawSmoothCurve(Graphics graphics, PointF2[] points)
    {
        // The smooth-curve shortcuts fix the tension at .5 and the fill mode at 0.
        drawCurveTensioned(graphics,points, .5f, 0);
    }

    public void drawSmoothCurveF(Graphics graphics, Point[] points)
    {
        drawCurveTensionedF(graphics, points, .5f, 0);
    }

    public void drawCurveTensionedF(Graphics graphics, Point[] points, float tension, int fillMode)
    {
        com.aspose.slides.internal.core.geometry.drawing.GraphicsPath curve = new com.aspose.slides.internal.core.geometry.drawing.GraphicsPath(fillMode);
        curve.addCurve(points, tension);
        strokePath(graphics, curve);
    }

    /**
     * Draws a smooth curve.
     *
     * @param points The smooth curve points.
     * @param tension The curve tension.
     * @param fillMode Mode of the fill.
     */
    public void drawCurveTensioned(Graphics graphics, PointF2[] points, float tension, int fillMode)
    {
        com.aspose.slides.internal.core.geometry.drawing.GraphicsPath curve = new com.aspose.slides.internal.core.geometry.drawing.GraphicsPath(fillMode);
        curve.addCurveF(points, tension);
        strokePath(graphics, curve);
    }

    public void drawClosedCurveF(Graphics graphics, Point[] points)
    {
        // Closed curves delegate to the cardinal methods with tension .5, which stroke a segment
        // from offset 0.
        drawCardinalCurveF(graphics, points, .5f);
    }

    public void drawClosedCurve(Graphics graphics, PointF2[] points)
    {
        drawCardinalCurve(graphics, points, .5f);
    }

    /**
     * Draws a curve through an array of points.
     *
     * @param points The points.
     * @param tension The tension.
     */
    public void drawCardinalCurve(Graphics graphics, PointF2[] points, float tension)
    {
        // The null check must come first because points.length is read on the next line. For five
        // points the segment runs from offset 0 with count 4.
        if (points == null)
            throw new ArgumentNullException("Value 'points' cannot be null");
        drawCardinalSegmentTensioned(graphics, points, 0, points.length - 1, tension);
    }

    public void drawCardinalCurveF(Graphics graphics, Point[] points, float tension)
    {
        if (points == null)
            throw new ArgumentNullException("Value 'points' cannot be null");
        drawCardinalSegmentF(graphics, points, 0, points.length - 1, tension);
    }

    public void drawCardinalSegment(Graphics graphics, PointF2[] points, int offset, int count)
    {
        drawCardinalSegmentTensioned(graphics, points, offset, count, .5f);
    }

    public void drawCardinalSegmentF(Graphics graphics, Point[] points, int offset, int count, float tension)
    {
        com.aspose.slides.internal.core.geometry.drawing.GraphicsPath path = new com.aspose.slides.internal.core.geometry.drawing.GraphicsPath();
        // The offset, count and tension are passed unchanged to addCurveSegment, and the path is
        // then stroked.
        path.addCurveSegment(points, offset, count, tension);
        strokePath(graphics, path);
    }

    /**
     * Draws a cardinal segment.
     *
     * @param points The points.
     * @param offset The offset.
     * @param count The count.
     * @param tension The tension.
     */
    public void drawCardinalSegmentTensioned(Graphics graphics, PointF2[] points, int offset, int count, float tension)
    {
        com.aspose.slides.internal.core.geometry.drawing.GraphicsPath path = new com.aspose.slides.internal.core.geometry.drawing.GraphicsPath();
        path.addCurveSegmentF(points, offset, count, tension);
        strokePath(graphics, path);
    }

    public void drawEllipseAt(Graphics graphics, IntRect rect)
    {
        // The IntRect fields go to the int overload, which widens them to float for
        // drawEllipseFloats.
        drawEllipseInts(graphics, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void drawEllipseAtF(Graphics graphics, Bounds rect)
    {
        drawEllipseFloats(graphics, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void drawEllipseInts(Graphics graphics, int left, int top, int width, int height)
    {
        drawEllipseFloats(graphics, left, top, width, height);
    }

    /**
     * Draws an ellipse inscribed in the specified bounding rectangle.
     *
     * @param left The left edge.
     * @param top The top edge.
     * @param width The ellipse's width.
     * @param height The ellipse's height.
     */
    public void drawEllipseFloats(Graphics graphics, float left, float top, float width, float height)
    {
        // The ellipse is inscribed in the given box, so a width and height of 10 by 4 give radii
        // of 5 and 2.
        drawOutline(graphics, new Ellipse2D.Float(left, top, width, height));
    }

    public void drawIconAt(Icon icon, IntRect rect)
    {
        // The icon is checked before getImage is called, and the same check appears in each icon
        // method.
        if (icon == null)
            throw new ArgumentNullException("Value of 'icon' cannot be null");

        // The icon image is drawn at the rectangle's position and size through drawImageAt.
        drawImageInRect(icon.getImage(), rect.copy());
    }

    public void drawIconInts(Icon icon, int x, int y)
    {
        if (icon == null)
            throw new ArgumentNullException("Value of 'icon' cannot be null");

        drawImageAtSize(icon.getImage(), x, y);
    }

    /**
     * Draws an icon.
     *
     * @param rect The rect.
     */
    public void drawIconFitted(Icon icon, IntRect rect)
    {
        if (icon == null)
            throw new ArgumentNullException("Value of 'icon' cannot be null");

        // This overload hands the image to drawRect, whereas drawIconAt goes through
        // drawImageInRect.
        drawRect(icon.getImage(), rect.copy());
    }

    public void drawImageAtPoint(Image2 image, Point point)
    {
        drawImageAtSize(image, point.getX(), point.getY());
    }

    public void drawImageAtPointF(Image2 image, PointF2 point)
    {
        drawImageAtSizeF(image, point.getX(), point.getY());
    }

    public void drawImageAtPoints(Image2 image, Point[] destPoints)
    {
        if (image == null)
            throw new ArgumentNullException("Value of 'image' cannot be null");

        // The matrix maps the image's full pixel rectangle, starting at (0,0), onto the given
        // destination points.
        drawImageWithMatrix(image, new com.aspose.slides.internal.core.geometry.drawing.AffineMatrix(new IntRect(0, 0, image.getWidth(), image.getHeight()), destPoints));
    }

    public void drawImageAtPointsF(Image2 image, PointF2[] destPoints)
    {
        if (image == null)
            throw new ArgumentNullException("Value of 'image' cannot be null");

        drawImageWithMatrix(image, new com.aspose.slides.internal.core.geometry.drawing.AffineMatrix(new Bounds(0.0F, 0.0F, image.getWidth(), image.getHeight()), destPoints));
    }

    public void drawImageInRect(Image2 image, IntRect rect)
    {
        // The integer rectangle goes to drawImageAt, while the float overload below goes to
        // drawImageScaled.
        drawImageAt(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void drawImageInRectF(Image2 image, Bounds rect)
    {
        drawImageScaled(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * Draws an image at a position.
     *
     * @param image The image.
     * @param dx Offset of image x coordinate.
     * @param dy Offset of image y coordinate.
     */
    public void drawImageAtSize(Image2 image, int dx, int dy)
    {
        drawImageAtSizeF( image, dx, dy);
    }

    public void drawImageAtSizeF(Image2 image, float dx, float dy)
    {
        if (image == null)
            throw new ArgumentNullException("Value of 'image' cannot be null");

        // When the image resolution matches the renderer DPI, the size is the pixel size divided
        // by unitScales[getUnit()]. Otherwise the size is first scaled by DPI over resolution.
        // Example: 300 pixels at 150 dpi on a 96 dpi renderer with scale 1.0 gives 300 × 96 / 150
        // = 192.
        if (image.getHorizontalResolution() == getDpiX() && image.getVerticalResolution() == getDpiY())
            drawImageScaled(image, dx, dy,(float) (image.getWidth() / unitScales[getUnit()]), (float)(image.getHeight() / unitScales[getUnit()]));
        else
            drawImageScaled(
                    image,
                    dx,
                    dy,
                    (float)(image.getWidth() * (getDpiX() / image.getHorizontalResolution()) / unitScales[getUnit()]),
                    (float)(image.getHeight() * (getDpiY() / image.getVerticalResolution()) / unitScales[getUnit()]));
    }

    public void drawImageBetween(Image2 image, IntRect srcRect, IntRect dstRect, int unit)
    {
        // The integer rectangles become Bounds, and the float version does the work.
        drawImageBetweenF(image, Bounds.fromIntRect(srcRect), Bounds.fromIntRect(dstRect), unit);
    }

    /**
     * Draws the source part of the image into the destination rectangle,
     * clipped to the destination rectangle.
     */
    public void drawImageBetweenF(Image2 image, Bounds srcRect, Bounds dstRect, int unit)
    {
        if (image == null)
            throw new ArgumentNullException("Value of 'image' cannot be null");

        // The destination rectangle is converted from the given unit to unit 2. The source
        // rectangle is used without conversion.
        dstRect = new Bounds(
                convertUnits(unit, 2, dstRect.getX()),
                convertUnits(unit, 2, dstRect.getY()),
                convertUnits(unit, 2,  dstRect.getWidth()),
                convertUnits(unit, 2,  dstRect.getHeight()));
        // The mapping is built from the source rectangle and the top-left, top-right and
        // bottom-left corners of the destination rectangle. Three corners are enough to fix an affine
        // transform.
        AffineTransform transform = new com.aspose.slides.internal.core.geometry.drawing.AffineMatrix(srcRect, new PointF2[]{
                        new PointF2(dstRect.getLeft(), dstRect.getTop()),
                        new PointF2(dstRect.getRight(), dstRect.getTop()),
                        new PointF2(dstRect.getLeft(), dstRect.getBottom()) })
                .toAffineTransform();

        // The current clip is swapped for the destination rectangle during the draw and put back
        // afterwards.
        Clip savedClip = getClipRegion2();
        // The previous clip is restored after drawImageWithMatrix returns.
        setClipRegion2(new Clip(dstRect));

        drawImageWithMatrix(image, com.aspose.slides.internal.core.geometry.drawing.AffineMatrix.fromAffineTransform(transform));

        setClipRegion2(savedClip);

    }

    private void drawImageTriangleF(Image2 image, Bounds srcRect, Bounds destRect, int unit, com.aspose.slides.internal.core.geometry.imaging.ResampleMode resampleMode)
    {
        // The three points are the source rectangle's top-left, top-right and bottom-left corners.
        // Example: (10,20,30,40) gives (10,20), (40,20) and (10,60).
        PointF2[] points = new PointF2[3];
        points[0] = new PointF2(srcRect.getX(), srcRect.getY());
        points[1] = new PointF2(srcRect.getX() + srcRect.getWidth(), srcRect.getY());
        points[2] = new PointF2(srcRect.getX(), srcRect.getY() + srcRect.getHeight());
        drawImageMapped(image, points, destRect.copy(), unit, resampleMode);
    }

    private void drawImageTriangle(Image2 image, IntRect srcRect, IntRect destRect, int unit, com.aspose.slides.internal.core.geometry.imaging.ResampleMode resampleMode)
    {
        // This is the integer form of the same three corners, passed with a copy of the
        // destination rectangle to drawImageMappedFromBa.
        Point[] points = new Point[3];
        points[0] = new Point(srcRect.getX(), srcRect.getY());
        points[1] = new Point(srcRect.getX() + srcRect.getWidth(), srcRect.getY());
        points[2] = new Point(srcRect.getX(), srcRect.getY() + srcRect.getHeight());
        drawImageMappedFromBa(image, points, destRect.copy(), unit, resampleMode);
    }

    /**
     * Draws the source part of the image into the parallelogram given by three destination points.
     *
     * @param destPoints The destination points.
     * @param src The source rectangle.
     * @param unit The unit of the source rectangle.
     */
    public void drawImageParallelogram(Image2 image, Point[] destPoints, IntRect src, int unit)
    {
        if (image == null)
            throw new ArgumentNullException("Value of 'image' cannot be null");

        if (destPoints == null)
            throw new ArgumentNullException("Value of 'destPoints' cannot be null");

        // A four-point array passes this check but then raises UnsupportedOperation, so only three
        // points reach the drawing.
        int count = destPoints.length;
        if (count != 3 && count != 4)
            throw new ArgumentException("Value of 'destPoints' is invalid");

        if (destPoints.length > 3)
            throw new UnsupportedOperation();

        // The three integer points are converted to PointF2 and the source rectangle to Bounds
        // before delegating to the float version.
        PointF2[] fDestPoints = new PointF2[3];
        fDestPoints[0] = destPoints[0].toPointF();
        fDestPoints[1] = destPoints[1].toPointF();
        fDestPoints[2] = destPoints[2].toPointF();

        drawImageParallelogramF(image, fDestPoints, Bounds.fromIntRect(src), unit);
    }

    public void drawImageParallelogramF(Image2 image, PointF2[] destPoints, Bounds srcRect, int unit)
    {
        if (image == null)
            throw new ArgumentNullException("Value of 'image' cannot be null");

        if (destPoints == null)
            throw new ArgumentNullException("Value of 'destPoints' cannot be null");

        int count = destPoints.length;
        if (count != 3 && count != 4)
            throw new ArgumentException("Value of 'destPoints' is invalid");

        if (destPoints.length > 3)
            throw new UnsupportedOperation();

        // A SourceImage is handed to renderPathInRect with a SourceRenderer for this renderer and
        // returns early. It skips the unit conversion, the DPI pre-scale and the clipping below.
        if (image instanceof com.aspose.slides.internal.core.geometry.imaging.SourceImage) {
            renderPathInRect((com.aspose.slides.internal.core.geometry.imaging.SourceImage)image, destPoints, srcRect, unit, new SourceRenderer(this));
            return;
        }

        // The source rectangle is converted from the given unit to unit 2 before the mapping is
        // built.
        srcRect = new Bounds(
                convertUnits(unit, 2, srcRect.getX()),
                convertUnits(unit, 2, srcRect.getY()),
                convertUnits(unit, 2, srcRect.getWidth()),
                convertUnits(unit, 2, srcRect.getHeight()));

        AffineTransform preTrans = null;
        // Because && binds tighter than ||, the unit test applies only to the vertical comparison.
        // With dpiX 192 and a 96 dpi image, the pre-scale is 2 on x whatever the unit.
        if (getDpiX() > image.getHorizontalResolution() || getDpiY() > image.getVerticalResolution() && getUnit() != 2)
            preTrans = AffineTransform.getScaleInstance(getDpiX() / image.getHorizontalResolution(), getDpiY() / image.getVerticalResolution());

        // The mapping sends the source rectangle onto the three destination points. The pre-scale
        // is preconcatenated, so it applies after that mapping.
        com.aspose.slides.internal.core.geometry.drawing.AffineMatrix dstMatrix = new com.aspose.slides.internal.core.geometry.drawing.AffineMatrix(srcRect, destPoints);
        AffineTransform transform = dstMatrix.toAffineTransform();
        if (preTrans != null)
            transform.preConcatenate(preTrans);

        // The clip is saved before clipPath narrows drawing to the parallelogram, and it is put
        // back at the end. The fourth corner is destPoints[1] + destPoints[2] − destPoints[0], so
        // (0,0), (10,0) and (0,5) give (10,5).
        Clip savedClip = getClipRegion2();

        // parallelogram spanned by the three destination points
        com.aspose.slides.internal.core.geometry.drawing.GraphicsPath path = new com.aspose.slides.internal.core.geometry.drawing.GraphicsPath(new PointF2[]{
            destPoints[0],
            destPoints[1],
            new PointF2(
                    destPoints[1].getX() + destPoints[2].getX() - destPoints[0].getX(),
                    destPoints[1].getY() + destPoints[2].getY() - destPoints[0].getY()),
            destPoints[2]},
            new byte[] {0, 1, 1, 1});

        // The clip path gets the same pre-scale as the image transform, so the clip stays over the
        // scaled image.
        if (preTrans != null)
               path.transform(com.aspose.slides.internal.core.geometry.drawing.AffineMatrix.fromAffineTransform(preTrans));

        clipPath(path);

        drawImageWithMatrix(image, com.aspose.slides.internal.core.geometry.drawing.AffineMatrix.fromAffineTransform(transform));

        setClipRegion2(savedClip);
    }

    static boolean isSingleOrDouble(int unit)
    {
        // This is true only for units 1 and 2.
        return unit == 1 || unit == 2;
    }
}
