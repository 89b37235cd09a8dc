/*
 * Builds a linear gradient paint from two colors, optional blend data and a geometry transform.
 * The point constructors turn the two points into a bounding rectangle and an angle, and the
 * rectangle constructors take or derive the angle directly. Both routes call resetState and then
 * computeTransform, which rotates and scales the transform about the rectangle's centre.
 * createPaint takes stops from the preset color blend if one is active, else from a custom blend
 * of more than two factors, else from the two colors with blendStart and blendEnd. Several setters
 * clear cachedPaint, and the triangular and bell builders discard any preset color blend before
 * filling the blend arrays.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Point2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.TransformablePaint;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.internal.render.awt.paint.gradient.CycleMethod;
import com.aspose.slides.internal.render.awt.paint.gradient.GradientBrushFactory;
import com.aspose.slides.internal.render.awt.paint.gradient.GradientGeometry;
import com.aspose.slides.internal.render.awt.paint.gradient.GradientPaint2;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A brush that fills with a linear color gradient.
 */
public final class LinearGradientBrush 
    extends TransformablePaint
{
    /**
     * Primary values are stop positions and secondary values are interpolation factors between the
     * start and end colors; getBlend hides this pair while a color blend is active.
     */
    private FloatPair blend;
    private boolean gammaCorrected;
    /**
     * Preset stops: getValues holds positions and getItems holds colors, index for index; it takes
     * precedence in createPaint when hasColorBlend is set and it has items.
     */
    private ShapeBuffer colorBlend;
    /**
     * Both init methods reset this to 0; createPaint maps the value 4 to NO_CYCLE, and setWrapMode
     * refuses 4.
     */
    int wrapMode;
    /**
     * Bounds that computeTransform fits the rotated gradient to; its width and height are divisors
     * there, so they must be nonzero.
     */
    private RectangleF rectangle = new RectangleF();
    /**
     * When true, computeTransform replaces the plain rotate-and-scale transform with a three-point
     * mapping, unless the angle lies on an axis.
     */
    private boolean rotatedBounds = false;
    private boolean hasColorBlend = false;
    private boolean hasBlend = false;
    private static final double DEFAULT_ANGLE = 45.0D;
    /**
     * Gradient direction in degrees; both init methods overwrite this default.
     */
    private double angle = DEFAULT_ANGLE;
    /**
     * When set, reflection wins over any wrap mode in createPaint.
     */
    private boolean reflect = false;
    /**
     * Start and end points always run horizontally along the top edge of the rectangle; the angle
     * reaches the paint only through the transform.
     */
    private PointF startPoint = new PointF(0.0f, 0.0f);
    private PointF endPoint = new PointF(0.0f, 0.0f);
    private ColorValue startColor = new ColorValue();
    private ColorValue endColor = new ColorValue();
    /**
     * Handed to GradientPaint2 together with the stops; the blend builders store focus and scale
     * here, and createPaint resets both to 1 whenever it builds stops from a blend array.
     */
    float blendStart = 1.0f;
    float blendEnd = 1.0f;
    /**
     * Last paint built by createPaint; the color, color-blend and blend-factor setters and the
     * constructors null it.
     */
    private GradientPaint2 cachedPaint = null;

    /**
     * Chooses stops in three tiers: preset color blend, then a custom blend with more than two
     * factors, then the two colors at 0 and 1. Channels are masked with & 255 so signed byte
     * values become 0..255.
     */
    @Override
    protected Paint createPaint()
    {
        float[] fractions = { 0.0f, 1.0f };
        Color[] awtColors = new Color[] { new Color(startColor.getRed() & 255, startColor.getGreen() & 255, startColor.getBlue() & 255, startColor.getAlpha() & 255),
               new Color(endColor.getRed() & 255, endColor.getGreen() & 255, endColor.getBlue() & 255, endColor.getAlpha() & 255) };

        // Fraction and color arrays are sized separately from positions and items, so a preset
        // blend is expected to hold equal counts.
        if (hasColorBlend && colorBlend.getItems() != null && colorBlend.getItems().length > 0)
        {
            fractions = new float[colorBlend.getValues().length];
            awtColors = new Color[colorBlend.getItems().length];

            for (int i = 0; i < colorBlend.getValues().length; i++)
            {
                fractions[i] = colorBlend.getValues()[i];
            }

            for (int i = 0; i < colorBlend.getItems().length; i++)
            {
                ColorValue arrayColor = colorBlend.getItems()[i];
                awtColors[i] = new Color(arrayColor.getRed() & 255, arrayColor.getGreen() & 255, arrayColor.getBlue() & 255, arrayColor.getAlpha() & 255);
            }

            // Clearing hasBlend means a later custom blend is ignored until setBlend is called
            // again, and blendStart/blendEnd of 1 leave the preset stops unshaped.
            blendStart = 1.0f;
            blendEnd = 1.0f;
            hasBlend = false;
        }
        else if (hasBlend && getBlend() != null && getBlend().getSecondaryValues().length > 2)
        {
            fractions = new float[getBlend().getPrimaryValues().length];
            awtColors = new Color[getBlend().getSecondaryValues().length];

            for (int i = 0; i < getBlend().getPrimaryValues().length; i++)
            {
                fractions[i] = getBlend().getPrimaryValues()[i];
            }

            // Alternates between interpolating from the end color and from the start color, beginning with the end color
            boolean fromStart = false;
            // Per-channel difference end minus start, in 0..255 units; example: start red 0, end
            // red 200 gives redDiff 200.
            float alphaDiff = (endColor.getAlpha() & 255) - (startColor.getAlpha() & 255);
            float redDiff = (endColor.getRed() & 255) - (startColor.getRed() & 255);
            float greenDiff = (endColor.getGreen() & 255) - (startColor.getGreen() & 255);
            float blueDiff = (endColor.getBlue() & 255) - (startColor.getBlue() & 255);

            for (int i = 0; i < getBlend().getSecondaryValues().length; i++)
            {
                float pos = getBlend().getSecondaryValues()[i];
                try
                {
                    // Both formulas give the same value, only computed from opposite ends; with
                    // redDiff 200 and factor 0.25, start side gives 0 + 200 × 0.25 = 50 and end
                    // side gives 200 − 200 × 0.75 = 50.
                    ColorValue colValue = fromStart
                            ? ColorValue.fromArgb(
                                    (int) ((startColor.getAlpha() & 255) + alphaDiff * pos),
                                    (int) ((startColor.getRed() & 255) + redDiff * pos),
                                    (int) ((startColor.getGreen() & 255) + greenDiff * pos),
                                    (int) ((startColor.getBlue() & 255) + blueDiff * pos))
                            : ColorValue.fromArgb(
                                    (int) ((endColor.getAlpha() & 255) - alphaDiff * (1.0F - pos)),
                                    (int) ((endColor.getRed() & 255) - redDiff * (1.0F - pos)),
                                    (int) ((endColor.getGreen() & 255) - greenDiff * (1.0F - pos)),
                                    (int) ((endColor.getBlue() & 255) - blueDiff * (1.0F - pos)));

                    // If building or converting the color throws, the exception is dropped and
                    // this slot of awtColors stays null.
                    awtColors[i] = ColorValue.toAwtColor(colValue);
                }
                catch (Exception ex)
                {
                }
                // Flipped after every factor, so even indices use the end-color formula and odd
                // indices the start-color one.
                fromStart = !fromStart;
            }

            blendStart = 1.0f;
            blendEnd = 1.0f;
        }
        // Reflect is tested first, wrap mode 4 second; every other wrap mode, including 0,
        // repeats.
        CycleMethod cycleMethod = CycleMethod.REPEAT;
        if (reflect)
        {
            cycleMethod = CycleMethod.REFLECT;
        }
        else if (wrapMode == 4)
        {
            cycleMethod = CycleMethod.NO_CYCLE;
        }
        // The stored paint is also the return value, so cachedPaint always refers to the most
        // recent build.
        cachedPaint = new GradientPaint2(
                startPoint.getX(), startPoint.getY(),
                endPoint.getX(), endPoint.getY(),
                fractions, awtColors,
                cycleMethod, blendStart, blendEnd);

        return cachedPaint;
    }
/**
 * One-way switch: nothing shown clears reflect, and deepClone does not copy it.
 */
void setReflect(){reflect = true;}

    /**
     * Default blend: a single stop at position 0 with factor 1.
     */
    private void initBlend()
    {
        blend = new FloatPair(1);
        blend.assignSecondary(new float[] { 1.0f });
        blend.assignPrimary(new float[] { 0.0f });
    }

    /**
     * Modes 1, 2 and 3 map to 90, 45 and 135 degrees; the constructors accept only 0..3, so the
     * default branch serves mode 0 with angle 0.
     */
    private double modeToAngle(int linearGradientMode)
    {
        switch (linearGradientMode)
        {
            case 1:
                return 90.0D;
            case 2:
                return 45.0D;
            case 3:
                return 135.0D;
            default:
                return 0.0D;
        }
    }

    /**
     * Restores geometry and blend defaults before each init; colors, points and the
     * hasBlend/hasColorBlend flags are left as they were.
     */
    private void resetState()
    {
        wrapMode = 0;
        setTransform(new Matrix());
        rectangle = new RectangleF();
        gammaCorrected = false;
        angle = DEFAULT_ANGLE;
        rotatedBounds = false;
        colorBlend = new ShapeBuffer(0);

        initBlend();
    }

    /**
     * Composes onto the current transform a rotation about the rectangle centre and a scale so the
     * rotated gradient still spans the box. Example: a 100 × 100 square at 45 degrees has absCos =
     * absSin ≈ 0.7071, so scaleW = (70.71 + 70.71) / 100 ≈ 1.414 and scaleH the same, stretching
     * the unit gradient line to the diagonal.
     */
    private void computeTransform()
    {
        Point2D[] points = new Point2D[] { new Point2D.Double(0.0d, 0.0d), new Point2D.Double(0.0d, 0.0d), new Point2D.Double(0.0d, 0.0d) };
        Rectangle2D rect = new Rectangle2D.Double(getRectangle().getX(), getRectangle().getY(), getRectangle().getWidth(), getRectangle().getHeight());

        double angleRad = Math.toRadians(angle);
        double cosAngle = Math.cos(angleRad);
        double sinAngle = Math.sin(angleRad);
        double absCos = Math.abs(cosAngle);
        double absSin = Math.abs(sinAngle);

        double centerX = rect.getX() + rect.getWidth() / 2.0d;
        double centerY = rect.getY() + rect.getHeight() / 2.0d;
        double scaleW = (absCos * rect.getWidth() + absSin * rect.getHeight()) / rect.getWidth();
        double scaleH = (absSin * rect.getWidth() + absCos * rect.getHeight()) / rect.getHeight();

        // Callers run resetState first, so the transform extended here starts from a fresh Matrix.
        AffineTransform at = getTransformValue().getAffineTransform();
        // Translate, rotate, scale, translate back: the net effect pivots around the centre
        // instead of the origin.
        at.translate(centerX, centerY);
        at.rotate(angleRad);
        at.scale(scaleW, scaleH);
        at.translate(-centerX, -centerY);
        setTransform(new Matrix(at));

        // Only for non-axis angles, since at 0, 90, 180 or 270 degrees the tangent in the slope
        // would be zero or unbounded.
        if (rotatedBounds && !GradientGeometry.isNearZero(cosAngle) && !GradientGeometry.isNearZero(sinAngle))
        {
            AffineTransform at2 = at;
            // topRight holds the right edge's x and bottomLeft the bottom edge's y, not points.
            double topRight = rect.getX() + rect.getWidth();
            double bottomLeft = rect.getY() + rect.getHeight();

            // Top-left, top-right and bottom-left corners are mapped by the rotation, then each is
            // slid along one axis onto a line through a rectangle corner.
            points[0].setLocation(rect.getX(), rect.getY());
            points[1].setLocation(topRight, rect.getY());
            points[2].setLocation(rect.getX(), bottomLeft);

            GradientGeometry.transformPoints(at2, points);

            // The sign pair of sin and cos picks the quadrant; each quadrant uses its own angle
            // offset inside tan and anchors the slope at a different corner.
            if (sinAngle > 0.0d && cosAngle > 0.0d)
            {
                // Slope depends on the aspect ratio, so a wide rectangle gives a shallower slope
                // than a tall one at the same angle.
                double slope = -1.0d / (rect.getWidth() / rect.getHeight() * Math.tan(angleRad));
                points[0].setLocation(points[0].getX(), slope * (points[0].getX() - rect.getX()) + rect.getY());
                points[1].setLocation((points[1].getY() - bottomLeft) / slope + topRight, points[1].getY());
                points[2].setLocation((points[2].getY() - rect.getY()) / slope + rect.getX(), points[2].getY());
            }
            else if (sinAngle > 0.0d && cosAngle < 0.0d)
            {
                double slope = -1.0d / (rect.getWidth() / rect.getHeight() * Math.tan(angleRad - 1.5707963267948966d));
                points[0].setLocation((points[0].getY() - bottomLeft) / slope + topRight, points[0].getY());
                points[1].setLocation(points[1].getX(), slope * (points[1].getX() - topRight) + bottomLeft);
                points[2].setLocation(points[2].getX(), slope * (points[2].getX() - rect.getX()) + rect.getY());
            }
            else if (sinAngle < 0.0d && cosAngle < 0.0d)
            {
                double slope = -1.0d / (rect.getWidth() / rect.getHeight() * Math.tan(angleRad));
                points[0].setLocation(points[0].getX(), slope * (points[0].getX() - topRight) + bottomLeft);
                points[1].setLocation((points[1].getY() - rect.getY()) / slope + rect.getX(), points[1].getY());
                points[2].setLocation((points[2].getY() - bottomLeft) / slope + topRight, points[2].getY());
            }
            else
            {
                double slope = -1.0d / (rect.getWidth() / rect.getHeight() * Math.tan(angleRad - 4.71238898038469d));
                points[0].setLocation((points[0].getY() - rect.getY()) / slope + rect.getX(), points[0].getY());
                points[1].setLocation(points[1].getX(), slope * (points[1].getX() - rect.getX()) + rect.getY());
                points[2].setLocation(points[2].getX(), slope * (points[2].getX() - topRight) + bottomLeft);
            }

            // The final transform is built from the rectangle and the three adjusted points,
            // replacing the rotate-and-scale matrix set above.
            setTransform(new Matrix(new RectangleF((float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(), (float) rect.getHeight()),
                new PointF[] { new PointF((float) points[0].getX(), (float) points[0].getY()),
                        new PointF((float) points[1].getX(), (float) points[1].getY()),
                        new PointF((float) points[2].getX(), (float) points[2].getY()) }));
        }
    }

    /**
     * Normalises two points into a positive-size rectangle plus an angle. Example: (10,20) to
     * (110,120) gives a 100 × 100 box at 45 degrees; (10,20) to (−90,120) moves x to −90, flips
     * horizontally and gives 180 − 45 = 135 degrees. A null point throws ArgumentException.
     */
    private void initFromPoints(
            PointF point1, PointF point2, ColorValue color,
            ColorValue endColor2, int wrapMode2)
    {
        boolean flipHorizontal = false;
        boolean flipVertical = false;

        if (point1 != null && point2 != null)
        {
            resetState();
            wrapMode = wrapMode2;
            // Colors are rebuilt from their bits, so this brush holds its own ColorValue objects.
            startColor = ColorValue.copyOf(color.toBits());
            endColor = ColorValue.copyOf(endColor2.toBits());
            rotatedBounds = false;

            rectangle.setWidth(point2.getX() - point1.getX());
            rectangle.setHeight(point2.getY() - point1.getY());
            // The origin is taken from whichever point has the smaller coordinate, decided before
            // the sign of width and height is fixed.
            rectangle.setX(rectangle.getWidth() < 0.0f ? point2.getX() : point1.getX());
            rectangle.setY(rectangle.getHeight() < 0.0f ? point2.getY() : point1.getY());

            if (rectangle.getWidth() < 0.0f)
            {
                rectangle.setWidth(-rectangle.getWidth());
                flipHorizontal = true;
            }
            if (rectangle.getHeight() < 0.0f)
            {
                rectangle.setHeight(-rectangle.getHeight());
                flipVertical = true;
            }

            // A horizontal pair has zero height; the box becomes square and is centred on the
            // line, e.g. (0,0) to (100,0) gives y −50, height 100 and angle 0, or 180 when the
            // points run right to left.
            if (rectangle.getHeight() == 0.0f)
            {
                rectangle.setHeight(rectangle.getWidth());
                rectangle.setY(rectangle.getY() - rectangle.getHeight() / 2.0f);
                angle = flipHorizontal ? 180.0D : 0.0D;
            }
            else if (rectangle.getWidth() == 0.0f)
            {
                rectangle.setWidth(rectangle.getHeight());
                rectangle.setX(rectangle.getX() - rectangle.getWidth() / 2.0f);
                angle = flipVertical ? 270.0D : 90.0D;
            }
            else
            {
                // Flip corrections compose: both flips turn 30 degrees into 180 − 30 = 150 and
                // then 360 − 150 = 210.
                double angleDeg = Math.toDegrees(Math.atan(rectangle.getHeight() / rectangle.getWidth()));
                if (flipHorizontal) angleDeg = 180.0D - angleDeg;
                if (flipVertical) angleDeg = 360.0D - angleDeg;
                angle = angleDeg;
            }

            startPoint.setX(rectangle.getX());
            startPoint.setY(rectangle.getY());
            endPoint.setX(rectangle.getX() + rectangle.getWidth());
            endPoint.setY(rectangle.getY());

            computeTransform();
        }
        else
        {
            throw new ArgumentException("Argument of 'point1' or 'point2' is invalid");
        }
    }

    /**
     * Takes the angle modulo 360, keeping Java's sign rule, so 450 becomes 90 and −30 stays −30;
     * NaN becomes 0.
     */
    private void initFromRectangle(
            RectangleF rect, ColorValue color,
            ColorValue color2, double angleDegrees, boolean adjustAngle, int wrapMode2)
    {
        resetState();
        wrapMode = wrapMode2;
        startColor = ColorValue.copyOf(color.toBits());
        endColor = ColorValue.copyOf(color2.toBits());
        angle = !Double.isNaN(angleDegrees) ? angleDegrees % 360.0D : 0.0D;
        rotatedBounds = adjustAngle;

        startPoint.setX(rect.getX());
        startPoint.setY(rect.getY());
        endPoint.setX(rect.getX() + rect.getWidth());
        endPoint.setY(rect.getY());
        rectangle = rect.copy();

        computeTransform();
    }

    /**
     * Rejects only zero width or height; negative sizes pass.
     */
    private void checkRectangle(RectangleF rect)
    {
        if (rect.getWidth() == 0.0d || rect.getHeight() == 0.0d)
        {
            throw new ArgumentException("rectangle cannot have width or height equal to 0");
        }
    }

    /**
     * Converts each factory to rounded, exact and float points; whichever comparison succeeds,
     * initFromPoints receives the float coordinates with wrap mode 0.
     */
    private LinearGradientBrush(
            GradientBrushFactory gradientBrushFactory,
            GradientBrushFactory gradientBrushFactory2,
            ColorValue copy,
            ColorValue copy2)
    {
        Point2 point1 = GradientBrushFactory.toPoint2(gradientBrushFactory);
        Point2 point2 = GradientBrushFactory.toPoint2(gradientBrushFactory2);
        Point2 exactPoint1 = GradientBrushFactory.toPoint2Exact(gradientBrushFactory);
        Point2 exactPoint2 = GradientBrushFactory.toPoint2Exact(gradientBrushFactory2);
        PointF floatPoint1 = GradientBrushFactory.toPointF(gradientBrushFactory);
        PointF floatPoint2 = GradientBrushFactory.toPointF(gradientBrushFactory2);

        if (!point1.equals(point2))
        {
            initFromPoints(floatPoint1, floatPoint2, copy.copy(), copy2.copy(), 0);
        }
        else if (!exactPoint1.equals(exactPoint2))
        {
            initFromPoints(floatPoint1, floatPoint2, copy.copy(), copy2.copy(), 0);
        }
        else
        {
            initFromPoints(GradientBrushFactory.toPointF(gradientBrushFactory),
                GradientBrushFactory.toPointF(gradientBrushFactory2),
                copy.copy(), copy2.copy(), 0);
        }
        cachedPaint = null;
    }

    /**
     * Integer points and float points take the same route through factory wrappers to the private
     * constructor.
     */
    public LinearGradientBrush(Point2 point1, Point2 point2, ColorValue copy, ColorValue copy2)
    {
        this(GradientBrushFactory.fromPoint2(point1),
                GradientBrushFactory.fromPoint2(point2),
                copy.copy(), copy2.copy());
    }

    public LinearGradientBrush(PointF point1, PointF point2, ColorValue copy, ColorValue copy2)
    {
        this(GradientBrushFactory.fromPointF(point1),
                GradientBrushFactory.fromPointF(point2),
                copy.copy(), copy2.copy());
    }

    /**
     * Angle constructors without a flag delegate with adjustAngle false, so rotatedBounds stays
     * off.
     */
    public LinearGradientBrush(Rectangle2 rect, ColorValue copy, ColorValue copy2, float angle)
    {
        this(rect, copy.copy(), copy2.copy(), angle, false);
    }

    public LinearGradientBrush(RectangleF rect, ColorValue copy, ColorValue copy2, float angle)
    {
        this(rect, copy.copy(), copy2.copy(), angle, false);
    }

    /**
     * The rectangle is converted to float and validated before initFromRectangle runs resetState
     * and overwrites the field again.
     */
    public LinearGradientBrush(Rectangle2 rect, ColorValue copy, ColorValue copy2, float angle, boolean adjustAngle)
    {
        RectangleF rectangleF = RectangleF.fromRectangle(rect);
        checkRectangle(rectangleF);
        rectangle = rectangleF;
        initFromRectangle(rectangleF, copy, copy2, angle, adjustAngle, 0);
    }

    public LinearGradientBrush(RectangleF rect, ColorValue copy, ColorValue copy2, float angle, boolean adjustAngle)
    {
        checkRectangle(rect);
        initFromRectangle(rect, copy, copy2, angle, adjustAngle, 0);
    }

    /**
     * The mode is range-checked before the rectangle, so an invalid mode with an empty rectangle
     * reports the mode.
     */
    public LinearGradientBrush(Rectangle2 rect, ColorValue copy, ColorValue copy2, int linearGradientMode)
    {
        if (linearGradientMode < 0 || linearGradientMode > 3)
        {
            throw new ArgumentOutOfRangeException("linearGradientMode");
        }
        checkRectangle(RectangleF.fromRectangle(rect));
        rectangle = RectangleF.fromRectangle(rect);
        initFromRectangle(rectangle, copy.copy(), copy2.copy(), modeToAngle(linearGradientMode), false, 0);
    }

    public LinearGradientBrush(RectangleF rect, ColorValue copy, ColorValue copy2, int linearGradientMode)
    {
        if (linearGradientMode < 0 || linearGradientMode > 3)
        {
            throw new ArgumentOutOfRangeException("linearGradientMode");
        }
        checkRectangle(rect);
        initFromRectangle(rect.copy(), copy.copy(), copy2.copy(), modeToAngle(linearGradientMode), false, 0);
    }

    /**
     * Endpoint length w = dx·|cos| + dy·|sin|; for a 100 × 50 box at 90 degrees, w = 0 + 50 = 50.
     * The endpoints sit w/2 either side of the centre, then are rotated by ang degrees about it.
     */
    PointF[] rotatedEndpoints(float x, float y, float x2, float y2, float ang)
    {
        float dx = x2 - x;
        float dy = y2 - y;
        PointF center = new PointF(x + dx / 2.0f, y + dy / 2.0f);
        float w = dx * Math.abs((float) Math.cos(ang * Math.PI / 180.0D))
                + dy * Math.abs((float) Math.sin(ang * Math.PI / 180.0D));
        PointF[] endpoints = new PointF[] {
                new PointF(center.getX() - w / 2.0f, center.getY()),
                new PointF(center.getX() + w / 2.0f, center.getY())
        };
        Matrix mat = new Matrix();
        mat.rotateAbout(ang, center.copy());
        mat.transformPointsF(endpoints);
        return endpoints;
    }

    /**
     * Angle a comes from atan2(dx, dy) and half-length h = dx·cos(a); for dx = dy = 100, a ≈ 0.785
     * and h ≈ 70.7. flag false mirrors the rotation, and the rotation matrix also replaces this
     * brush's transform.
     */
    PointF[] computeEndpoints(float x, float y, float x2, float y2, boolean flag)
    {
        float dx = x2 - x;
        float dy = y2 - y;
        PointF center = new PointF(x + dx / 2.0f, y + dy / 2.0f);
        float a = (float) Math.atan2(dx, dy);
        float h = dx * (float) Math.cos(a);
        if (!flag) a = -a;
        PointF[] endpoints = new PointF[] {
                new PointF(center.getX() - h, center.getY()),
                new PointF(center.getX() + h, center.getY())
        };
        Matrix mat = new Matrix();
        mat.rotateAbout(a * 57.29578f, center.copy());
        mat.transformPointsF(endpoints);
        setTransform(mat);
        return endpoints;
    }

    /**
     * Returns null while a color blend is active, so callers of getBlend must handle null in that
     * state.
     */
    public FloatPair getBlend()
    {
        return hasColorBlend ? null : blend;
    }

    /**
     * Setting hasBlend lets createPaint use this blend when it holds more than two factors and no
     * color blend is active.
     */
    public void setBlend(FloatPair blend)
    {
        if (blend == null) throw new ArgumentNullException2("Value of 'value' cannot be null");
        hasBlend = true;
        this.blend = blend;
    }

    public boolean isGammaCorrected()
    {
        return gammaCorrected;
    }

    public void setGammaCorrected(boolean gammaCorrected)
    {
        this.gammaCorrected = gammaCorrected;
    }

    /**
     * Throws unless setColorBlend has succeeded at least once since the flag was last cleared by a
     * blend builder.
     */
    public ShapeBuffer getColorBlend()
    {
        if (!hasColorBlend) throw new ArgumentException("Property must be set to a valid ColorBlend object to use interpolation colors. ColorBlend objects must be constructed with the same number of positions and color values. Positions must be between 0.0 and 1.0, 1.0 indicating the last element in the array.");
        return colorBlend;
    }

    /**
     * The first and last preset colors become the start and end colors, keeping getColors in step
     * with the preset blend.
     */
    public void setColorBlend(ShapeBuffer value)
    {
        hasColorBlend = true;
        if (value == null) throw new ArgumentNullException3("ColorBlend");
        if (value.getItems() == null || value.getItems().length == 0) throw new ArgumentException("ColorBlend");
        colorBlend = value;
        colorBlend.getItems()[0].copyTo(startColor);
        colorBlend.getItems()[colorBlend.getItems().length - 1].copyTo(endColor);
        cachedPaint = null;
    }

    /**
     * Fills a fresh two-element array by copying into its entries, so callers cannot alter this
     * brush's colors through it.
     */
    public ColorValue[] getColors()
    {
        ColorValue[] colors = ArrayUtil.createArray(ColorValue.class, 2);
        startColor.copyTo(colors[0]);
        endColor.copyTo(colors[1]);
        return colors;
    }

    /**
     * Only the first two entries are read; further entries are ignored.
     */
    public void setColors(ColorValue[] value)
    {
        if (value == null) throw new ArgumentNullException3("colors");
        startColor = ColorValue.copyOf(value[0].toBits());
        endColor = ColorValue.copyOf(value[1].toBits());
        cachedPaint = null;
    }

    public RectangleF getRectangle()
    {
        return rectangle;
    }

    public Matrix getTransformValue()
    {
        return getTransform();
    }

    public void setTransform(Matrix matrix)
    {
        setTransform2(matrix);
    }

    public int getWrapMode()
    {
        return wrapMode;
    }

    /**
     * 4 is refused with ArgumentException before the range check, so only 0..3 can be stored here.
     */
    public void setWrapMode(int value)
    {
        if (value == 4) throw new ArgumentException("Argument 'value' is invalid");
        if (value < 0 || value > 4) throw new ArgumentOutOfRangeException("value");
        wrapMode = value;
    }

    /**
     * Order 0 is passed, the same default that the one-argument rotate and translate methods use.
     */
    public void prependTransform(Matrix matrix)
    {
        concatenate2(matrix, 0);
    }

    public void applyTransform(Matrix matrix, int order)
    {
        concatenate2(matrix, order);
    }

    public void resetGeometry()
    {
        resetMatrix();
    }

    public void rotateTransform(float angle)
    {
        rotateByOrdered(angle, 0);
    }

    public void rotateTransform(float angle, int order)
    {
        rotateByOrdered(angle, order);
    }

    public void translateTransform(float dx, float dy)
    {
        translateByOrdered(dx, dy, 0);
    }

    public void translateTransform(float dx_val, float dy_val, int order)
    {
        translateByOrdered(dx_val, dy_val, order);
    }

    /**
     * Triangular blend with full scale peaking at the given focus.
     */
    public void setTriangularBlend(float focus)
    {
        setBlendFactors(focus, 1.0f);
    }

    /**
     * Builds two stops when focus is 0 or 1, three otherwise. Example: focus 0.5, scale 1 gives
     * positions {0, 0.5, 1} and factors {0, 1, 0}; focus 0 gives {0, 1} with factors {1, 0}.
     */
    private boolean buildTriangularBlend(float start, float end)
    {
        blendStart = start;
        blendEnd = end;
        float[] primary = null;
        float[] secondary = null;
        int len = 3;

        if (start == 0.0f || start == 1.0f)
        {
            len = 2;
        }

        // Preset colors are dropped first so that getBlend() yields the blend filled below
        if (colorBlend.getItems() != null && colorBlend.getItems().length != 0)
        {
            colorBlend.setItems(null);
            colorBlend.setValues(null);
            hasColorBlend = false;
        }

        // Arrays are replaced only when the length changes; otherwise existing values are
        // overwritten in place below.
        if (getBlend().getPrimaryValues().length != len)
        {
            primary = new float[len];
            if (primary == null) throw new OutOfMemoryException();
            secondary = new float[len];
            if (secondary == null) throw new OutOfMemoryException();

            if (getBlend().getPrimaryValues().length != 0)
            {
                getBlend().assignSecondary(null);
                getBlend().assignPrimary(null);
            }
            getBlend().assignSecondary(primary);
            getBlend().assignPrimary(secondary);
        }

        if (start == 0.0f)
        {
            getBlend().getPrimaryValues()[0] = start;
            getBlend().getSecondaryValues()[0] = end;
            getBlend().getPrimaryValues()[1] = 1.0f;
            getBlend().getSecondaryValues()[1] = 0.0f;
        }
        else if (start == 1.0f)
        {
            getBlend().getPrimaryValues()[0] = 0.0f;
            getBlend().getSecondaryValues()[0] = 0.0f;
            getBlend().getPrimaryValues()[1] = start;
            getBlend().getSecondaryValues()[1] = end;
        }
        else
        {
            getBlend().getPrimaryValues()[0] = 0.0f;
            getBlend().getSecondaryValues()[0] = 0.0f;
            getBlend().getPrimaryValues()[1] = start;
            getBlend().getSecondaryValues()[1] = end;
            getBlend().getPrimaryValues()[2] = 1.0f;
            getBlend().getSecondaryValues()[2] = 0.0f;
        }

        return true;
    }

    /**
     * Both arguments must lie in 0..1; hasBlend is cleared so createPaint uses the two colors
     * shaped by blendStart and blendEnd rather than these arrays.
     */
    public void setBlendFactors(float focus, float scale)
    {
        if (focus < 0.0f || focus > 1.0f || scale < 0.0f || scale > 1.0f)
        {
            throw new ArgumentException("Parameter is invalid");
        }

        hasBlend = false;
        buildTriangularBlend(focus, scale);
        cachedPaint = null;
    }

    public void setBellBlend(float focus)
    {
        setBellBlend(focus, 1.0f);
    }

    /**
     * Same validation and flag handling as setBlendFactors, but with a 256- or 511-stop bell
     * curve.
     */
    public void setBellBlend(float focus, float scale)
    {
        if (focus < 0.0f || focus > 1.0f || scale < 0.0f || scale > 1.0f)
        {
            throw new ArgumentException("Parameter is invalid");
        }

        hasBlend = false;
        buildBellBlend(focus, scale);
        cachedPaint = null;
    }

    public void scaleTransform(float dx, float dy)
    {
        scaleBy(dx, dy);
    }

    public void scaleTransform(float dx, float dy, int order)
    {
        scaleByOrdered(dx, dy, order);
    }

    /**
     * clonePaint is followed by giving the clone its own ShapeBuffer and FloatPair built from
     * array clones, so editing one brush's blend arrays leaves the other's untouched.
     */
    @Override
    public Object deepClone()
    {
        LinearGradientBrush clone = (LinearGradientBrush) clonePaint();
        if (clone.cachedPaint != null) clone.cachedPaint = null;

        if (colorBlend != null)
        {
            clone.colorBlend = new ShapeBuffer();
            if (colorBlend.getItems() != null) clone.colorBlend.setItems((ColorValue[]) colorBlend.getItems().clone());
            if (colorBlend.getValues() != null) clone.colorBlend.setValues((float[]) colorBlend.getValues().clone());
        }

        if (blend != null)
        {
            clone.blend = new FloatPair();
            if (blend.getSecondaryValues() != null) clone.blend.assignSecondary((float[]) blend.getSecondaryValues().clone());
            if (blend.getPrimaryValues() != null) clone.blend.assignPrimary((float[]) blend.getPrimaryValues().clone());
        }

        // setColors also nulls the clone's cachedPaint.
        clone.setColors((ColorValue[]) getColors().clone());
        clone.angle = angle;
        clone.rotatedBounds = rotatedBounds;
        clone.rectangle = rectangle.copy();
        clone.hasColorBlend = hasColorBlend;
        clone.blendStart = blendStart;
        clone.blendEnd = blendEnd;
        clone.gammaCorrected = gammaCorrected;
        clone.wrapMode = wrapMode;
        clone.startPoint = startPoint.copy();
        clone.endPoint = endPoint.copy();

        return clone;
    }

    /**
     * Series approximation of the error function of the normalized value (x - mean) / sigma / sqrt(2).
     */
    private float inverseErf(float x, float sigma, float mean)
    {
        float factor = (float) (2.0d / Math.sqrt(Math.PI));
        float t = (float) ((x - mean) / sigma / Math.sqrt(2.0d));
        return factor * (float) (t - Math.pow(t, 3.0D) / 3.0D + Math.pow(t, 5.0D) / 10.0D - Math.pow(t, 7.0D) / 42.0D
                + Math.pow(t, 9.0D) / 216.0D - Math.pow(t, 11.0D) / 1420.0D);
    }

    /**
     * Samples a Gaussian ramp rising from 0 at position 0 to scale at the focus and falling back
     * to 0 at 1. Each segment is mapped through (f(pos) − base) / range × scale, where base is f
     * at the zero end and range is f at the peak minus base, which pins the ends exactly.
     */
    private boolean buildBellBlend(float focus, float scale)
    {
        blendStart = focus;
        blendEnd = scale;
        float[] secondary = null;
        float[] primary = null;
        int len = 511;
        // Sigma is the segment length divided by twice this width, i.e. a quarter of the segment.
        float width = 2.0f;

        if (focus == 0.0f || focus == 1.0f)
        {
            len = 256;
        }

        // Preset colors are dropped first so that getBlend() yields the blend filled below
        if (colorBlend.getItems() != null && colorBlend.getItems().length != 0)
        {
            colorBlend.setItems(null);
            colorBlend.setValues(null);
            hasColorBlend = false;
        }

        if (getBlend().getPrimaryValues().length != len)
        {
            primary = new float[len];
            if (primary == null) throw new OutOfMemoryException();
            secondary = new float[len];
            if (secondary == null) throw new OutOfMemoryException();

            if (getBlend().getPrimaryValues().length != 0)
            {
                getBlend().assignSecondary(null);
                getBlend().assignPrimary(null);
            }
            getBlend().assignSecondary(primary);
            getBlend().assignPrimary(secondary);
        }

        // Focus 0 has only a falling segment: 0.5·(1 − erf) is measured from its value at 1, so
        // position 0 gets scale and position 1 gets 0; indices 1..254 fill between and index 255
        // is the last.
        if (focus == 0.0f)
        {
            float sigma = 1.0f / width;
            float mean = 0.5f;
            float step = 0.003921569f;
            float base = 0.5f * (1.0f - inverseErf(1.0f, sigma, mean));
            float range = 0.5f * (1.0f - inverseErf(focus, sigma, mean)) - base;

            getBlend().getPrimaryValues()[0] = focus;
            getBlend().getSecondaryValues()[0] = scale;
            float pos = step;
            for (int i = 1; i < 255; i++)
            {
                getBlend().getPrimaryValues()[i] = pos;
                getBlend().getSecondaryValues()[i] = scale / range * (0.5f * (1.0f - inverseErf(pos, sigma, mean)) - base);
                pos += step;
            }
            getBlend().getPrimaryValues()[len - 1] = 1.0f;
            getBlend().getSecondaryValues()[len - 1] = 0.0f;
        }
        else if (focus == 1.0f)
        {
            float sigma = 1.0f / width;
            float mean = 0.5f;
            float step = 0.003921569f;
            float base = 0.5f * (1.0f + inverseErf(0.0f, sigma, mean));
            float range = 0.5f * (1.0f + inverseErf(focus, sigma, mean)) - base;

            getBlend().getPrimaryValues()[0] = 0.0f;
            getBlend().getSecondaryValues()[0] = 0.0f;
            float pos = step;
            for (int i = 1; i < 255; i++)
            {
                getBlend().getPrimaryValues()[i] = pos;
                getBlend().getSecondaryValues()[i] = scale / range * (0.5f * (1.0f + inverseErf(pos, sigma, mean)) - base);
                pos += step;
            }
            getBlend().getPrimaryValues()[len - 1] = focus;
            getBlend().getSecondaryValues()[len - 1] = scale;
        }
        else
        {
            // Rising half over [0, focus] centred at focus/2 with 255 equal steps; e.g. focus 0.5
            // gives sigma 0.125 and mean 0.25.
            float sigma = focus / (2.0f * width);
            float mean = focus / 2.0f;
            float step = focus / 255.0f;

            getBlend().getPrimaryValues()[0] = 0.0f;
            getBlend().getSecondaryValues()[0] = 0.0f;
            float base = 0.5f * (1.0f + inverseErf(0.0f, sigma, mean));
            float range = 0.5f * (1.0f + inverseErf(focus, sigma, mean)) - base;

            int i;
            float pos = step;
            for (i = 1; i < 255; i++)
            {
                getBlend().getPrimaryValues()[i] = pos;
                getBlend().getSecondaryValues()[i] = scale / range * (0.5f * (1.0f + inverseErf(pos, sigma, mean)) - base);
                pos += step;
            }

            // After the loop i is 255, which holds the peak: position focus, factor scale.
            getBlend().getPrimaryValues()[i] = focus;
            getBlend().getSecondaryValues()[i] = scale;

            // Falling half over [focus, 1] centred at (1 + focus) / 2; indices 256..509 are filled
            // and index 510 closes at position 1 with factor 0.
            float sigma2 = (1.0f - focus) / (2.0f * width);
            float mean2 = (1.0f + focus) / 2.0f;
            float step2 = (1.0f - focus) / 255.0f;
            float base2 = 0.5f * (1.0f - inverseErf(1.0f, sigma2, mean2));
            float range2 = 0.5f * (1.0f - inverseErf(focus, sigma2, mean2)) - base2;

            i++;
            pos = focus + step2;
            for (; i < 510; i++)
            {
                getBlend().getPrimaryValues()[i] = pos;
                getBlend().getSecondaryValues()[i] = scale / range2 * (0.5f * (1.0f - inverseErf(pos, sigma2, mean2)) - base2);
                pos += step2;
            }

            getBlend().getPrimaryValues()[len - 1] = 1.0f;
            getBlend().getSecondaryValues()[len - 1] = 0.0f;
        }

        return true;
    }

}
