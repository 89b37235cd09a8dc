/*
 * Builds a linear gradient paint from two endpoint colors, optionally refined by a multi-stop
 * color blend or a factor/position interpolation. Every constructor goes through setFromPoints or
 * setFromRectangle. Each of those calls reset, stores copies of the colors, derives bounds and
 * angle, and ends in updateTransform, which rotates and scales the shared transform about the
 * center of bounds. setInterpolation turns its factors into a color blend with
 * interpolationToColorBlend. applyColorBlend validates stops and keeps them only after
 * normalizeColorBlend. When drawn, createContext calls createPaint, which deep-clones the fill and
 * converts the clone into a GradientBrush; setters that change colors or blends clear cachedPaint.
 */
package com.belvovio.parser.internal.c.a.e.i.drawing;

import com.belvovio.parser.internal.core.shared.engine.graphics.helpers.MatrixHelper;
import com.belvovio.parser.internal.core.shared.engine.graphics.helpers.PointWrapper;
import com.belvovio.parser.internal.core.shared.engine.graphics.paint.GradientBrush;
import com.belvovio.parser.internal.core.shared.engine.graphics.paint.GradientWrap;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.drawing.stroke.IntPoint;
import com.belvovio.parser.internal.drawing.stroke.PaintBase;
import com.belvovio.parser.internal.drawing.stroke.RectF;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.InvalidEnumArgumentException;
import com.belvovio.parser.internal.exceptions.NotImplementedException2;
import com.belvovio.parser.internal.exceptions.NullReferenceException2;
import com.belvovio.parser.internal.core.shared.engine.graphics.pixels.ColorConverter;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public final class GradientFill extends PaintBase {
    /**
     * Rectangle that updateTransform rotates and scales about. setFromRectangle copies it from the
     * caller; setFromPoints builds it from the two points.
     */
    private RectF bounds = new RectF();
    /**
     * When true, updateTransform replaces the plain rotation with a matrix built from three
     * adjusted corners; only setFromRectangle can set it true.
     */
    private boolean adjustForAngle = false;
    private boolean hasColorBlend = false;
    private boolean hasInterpolation = false;
    /**
     * Gradient direction in degrees; updateTransform converts it with Math.toRadians, and both
     * setup paths overwrite the default of 45 that reset puts here.
     */
    private double angle = 45.0d;
    private boolean mirrored = false;
    private boolean noCycle = false;
    /**
     * Both setup paths put startPoint at the top-left and endPoint at the top-right corner of
     * bounds, so the brush axis starts horizontal and its direction comes from the transform.
     */
    private FloatPoint startPoint = new FloatPoint(0.0f, 0.0f);
    private FloatPoint endPoint = new FloatPoint(0.0f, 0.0f);
    private Color2 startColor = new Color2();
    private Color2 endColor = new Color2();
    private boolean gammaCorrected = false;
    private Interpolation interpolation;
    private ColorBlend colorBlend;
    /**
     * Read by createGradientPaint: 1 and 3 give REFLECT, 4 gives NO_CYCLE, and any other value
     * gives REPEAT.
     */
    int wrapMode;
    /**
     * Scale factors handed to the GradientBrush; createGradientPaint forces both to 1 on its clone
     * whenever a blend or an interpolation is used.
     */
    float scaleX = 1.0f;
    float scaleY = 1.0f;
    /**
     * Last brush built by createPaint; the setters that change colors or the blend set it to null.
     */
    private GradientBrush cachedPaint = null;

    /**
     * Works on a deep clone because createGradientPaint writes scaleX, scaleY and hasInterpolation
     * on its argument; the clone keeps this fill's own fields unchanged across draws.
     */
    @Override
    protected Paint createPaint() {
        cachedPaint = createGradientPaint((GradientFill) deepClone());
        return cachedPaint;
    }

    /**
     * Picks the stops in a fixed order: a non-empty color blend wins, then an active
     * interpolation, else the two endpoint colors at fractions 0 and 1.
     */
    private static GradientBrush createGradientPaint(GradientFill cellStyle) {
        float[] fractions = {0f, 1f};
        // Masking each channel with 0xFF keeps it in 0..255, the range the java.awt.Color
        // constructor accepts.
        Color[] colors = {
                new Color(cellStyle.startColor.red() & 0xFF, cellStyle.startColor.green() & 0xFF, cellStyle.startColor.blue() & 0xFF, cellStyle.startColor.alpha() & 0xFF),
                new Color(cellStyle.endColor.red() & 0xFF, cellStyle.endColor.green() & 0xFF, cellStyle.endColor.blue() & 0xFF, cellStyle.endColor.alpha() & 0xFF)
        };
        // setInterpolation also ends up here, because applyColorBlend sets hasColorBlend after
        // converting the interpolation into a blend.
        if (cellStyle.hasColorBlend && cellStyle.colorBlend.getColors() != null && cellStyle.colorBlend.getColors().length > 0) {
            fractions = new float[cellStyle.colorBlend.getPositions().length];
            colors = new Color[cellStyle.colorBlend.getColors().length];
            for (int i = 0; i < cellStyle.colorBlend.getPositions().length; i++) {
                fractions[i] = cellStyle.colorBlend.getPositions()[i];
            }
            for (int i = 0; i < cellStyle.colorBlend.getColors().length; i++) {
                Color2 clr = null;
                // Colors pass through ColorConverter.toRgb only when gamma correction is on and
                // the blend did not come from an interpolation; otherwise the stored blend colors
                // are used as they are.
                if (cellStyle.hasInterpolation || !cellStyle.isGammaCorrected()) {
                    clr = cellStyle.colorBlend.getColors()[i];
                } else {
                    clr = Color2.fromInt(ColorConverter.toRgb(cellStyle.colorBlend.getColors()[i].toInt()));
                }
                colors[i] = new Color((int) (clr.red() & 0x000000FF), (int) (clr.green() & 0x000000FF), (int) (clr.blue() & 0x000000FF), (int) (clr.alpha() & 0x000000FF));
            }
            cellStyle.scaleX = 1f;
            cellStyle.scaleY = 1f;
            // Cleared only on the clone, so the interpolation branch below is never reached for
            // this brush.
            cellStyle.hasInterpolation = false;
        } else if (cellStyle.hasInterpolation && cellStyle.getInterpolation() != null) {
            fractions = new float[cellStyle.getInterpolation().getPositions().length];
            colors = new Color[cellStyle.getInterpolation().getFactors().length];
            for (int i = 0; i < cellStyle.getInterpolation().getPositions().length; i++) {
                fractions[i] = cellStyle.getInterpolation().getPositions()[i];
            }
            boolean processPos = true;
            // Channel deltas from the start color to the end color, each in -255..255, used to
            // place each factor between the two colors.
            float da = (float) ((int) (cellStyle.endColor.alpha() & 0x000000FF) - (int) (cellStyle.startColor.alpha() & 0x000000FF));
            float dr = (float) ((int) (cellStyle.endColor.red() & 0x000000FF) - (int) (cellStyle.startColor.red() & 0x000000FF));
            float dg = (float) ((int) (cellStyle.endColor.green() & 0x000000FF) - (int) (cellStyle.startColor.green() & 0x000000FF));
            float db = (float) ((int) (cellStyle.endColor.blue() & 0x000000FF) - (int) (cellStyle.startColor.blue() & 0x000000FF));
            for (int i = 0; i < cellStyle.getInterpolation().getFactors().length; i++) {
                float pos = cellStyle.getInterpolation().getFactors()[i];
                try {
                    // Even indexes are computed back from the end color and odd ones forward from
                    // the start color; apart from int truncation, both give start + delta*factor.
                    // For example, red from 0 to 255 with factor 0.5 gives 255 - 127.5 → 127 or 0
                    // + 127.5 → 127.
                    colors[i] = Color2.toAwtColor(!processPos ? Color2.fromArgb(
                            (int) ((int) (cellStyle.startColor.alpha() & 0x000000FF) + (da * pos)),
                            (int) ((int) (cellStyle.startColor.red() & 0x000000FF) + (dr * pos)),
                            (int) ((int) (cellStyle.startColor.green() & 0x000000FF) + (dg * pos)),
                            (int) ((int) (cellStyle.startColor.blue() & 0x000000FF) + (db * pos))
                    ) : Color2.fromArgb(
                            (int) ((int) (cellStyle.endColor.alpha() & 0x000000FF) - (da * (1f - pos))),
                            (int) ((int) (cellStyle.endColor.red() & 0x000000FF) - (dr * (1f - pos))),
                            (int) ((int) (cellStyle.endColor.green() & 0x000000FF) - (dg * (1f - pos))),
                            (int) ((int) (cellStyle.endColor.blue() & 0x000000FF) - (db * (1f - pos))))
                    );
                } catch (Exception ignored) {
                }
                processPos = !processPos;
            }
            cellStyle.scaleX = 1f;
            cellStyle.scaleY = 1f;
        }
        GradientWrap.WrapMode wrapMode;
        wrapMode = GradientWrap.WrapMode.REPEAT;
        // mirrored forces REFLECT whatever wrapMode holds.
        if (cellStyle.mirrored || cellStyle.wrapMode == 1 || cellStyle.wrapMode == 3) {
            wrapMode = GradientWrap.WrapMode.REFLECT;
        } else if (cellStyle.wrapMode == 4) {
            wrapMode = GradientWrap.WrapMode.NO_CYCLE;
        }
        // Copies are passed so the brush does not hold this fill's point objects.
        FloatPoint startPoint = cellStyle.startPoint.copy();
        FloatPoint endPoint = cellStyle.endPoint.copy();
        GradientBrush brush = new GradientBrush(
                startPoint.getX(),
                startPoint.getY(),
                endPoint.getX(),
                endPoint.getY(),
                fractions,
                colors, wrapMode,
                cellStyle.scaleX, cellStyle.scaleY,
                cellStyle.gammaCorrected,
                cellStyle.getTransform().getTransform()
        );
        return brush;
    }

    /**
     * Calls createPaint again for every context, so changes made since the last draw always show
     * without relying on cachedPaint.
     */
    @Override
    protected PaintContext createContext(ColorModel cm, Rectangle deviceBounds,
                                         Rectangle2D userBounds, AffineTransform xform,
                                         RenderingHints hints) {

        Paint p = createPaint();
        return p.createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    public boolean getNoCycle() {
        return noCycle;
    }

    /**
     * Default used after reset: one position and one factor, both 1. setInterpolation accepts a
     * single position without setting hasInterpolation, so this default does not affect the paint.
     */
    private void initDefaultInterpolation() {
        interpolation = new Interpolation(1);
        interpolation.setFactors(new float[]{1.0f});
        interpolation.setPositions(new float[]{1.0f});
    }

    /**
     * Maps the linear gradient mode to an angle: 1 → 90 (vertical), 2 → 45, 3 → 135, and 0 or
     * anything else → 0 (horizontal).
     */
    private double modeToAngle(int linearGradientMode) {
        switch (linearGradientMode) {
            case 1:
                return 90.0d;
            case 2:
                return 45.0d;
            case 3:
                return 135.0d;
            default:
                return 0.0d;
        }
    }

    /**
     * Clears shared state before each setup path; colors, points and bounds are assigned by the
     * caller afterward, so reset must run first.
     */
    private void reset() {
        wrapMode = 0;
        setTransform(new Matrix());
        bounds = new RectF();
        gammaCorrected = false;
        angle = 45.0d;
        adjustForAngle = false;
        colorBlend = new ColorBlend(0);
        initDefaultInterpolation();
    }

    /**
     * Makes the gradient axis follow angle while still spanning bounds. The current transform gets
     * a rotation by angle about the center of bounds, scaled so the rotated axis covers the
     * rectangle's projection onto it.
     */
    private void updateTransform() {
        Point2D[] ps = new Point2D[]{new Point2D.Double(0.0d, 0.0d), new Point2D.Double(0.0d, 0.0d), new Point2D.Double(0.0d, 0.0d)};
        Rectangle2D rNew = new Rectangle2D.Double(getBounds().getX(), getBounds().getY(), getBounds().getWidth(), getBounds().getHeight());
        double radAngle = Math.toRadians(angle);
        double cosAngle = Math.cos(radAngle);
        double sinAngle = Math.sin(radAngle);
        double absCosAngle = Math.abs(cosAngle);
        double absSinAngle = Math.abs(sinAngle);
        double centerX = rNew.getX() + (rNew.getWidth() / 2.0d);
        double centerY = rNew.getY() + (rNew.getHeight() / 2.0d);
        // Projection length divided by the original side. For example, a 100×100 square at 45° has
        // |cos| = |sin| ≈ 0.7071, so scaleX = (70.71 + 70.71) / 100 ≈ 1.414; at 0° both scales are
        // 1.
        double scaleX = ((absCosAngle * rNew.getWidth()) + (absSinAngle * rNew.getHeight())) / rNew.getWidth();
        double scaleY = ((absSinAngle * rNew.getWidth()) + (absCosAngle * rNew.getHeight())) / rNew.getHeight();
        AffineTransform mRez = getTransform().getTransform();
        // AffineTransform applies concatenated steps to points in reverse call order: the center
        // moves to the origin, then the scale, then the rotation, then the move back.
        mRez.translate(centerX, centerY);
        mRez.rotate(radAngle);
        mRez.scale(scaleX, scaleY);
        mRez.translate(-centerX, -centerY);
        setTransform(new Matrix(mRez));
        // Skipped for axis-aligned angles, where cos or sin is zero and the slope k below would be
        // infinite or zero.
        if (adjustForAngle && !MatrixHelper.isZero(cosAngle) && !MatrixHelper.isZero(sinAngle)) {
            AffineTransform m = mRez;
            double x1 = rNew.getX();
            double x2 = rNew.getX() + rNew.getWidth();
            double y1 = rNew.getY();
            double y2 = rNew.getY() + rNew.getHeight();
            // Top-left, top-right and bottom-left corners; three points fix an affine mapping.
            ps[0].setLocation(x1, y1);
            ps[1].setLocation(x2, y1);
            ps[2].setLocation(x1, y2);
            MatrixHelper.transformPoints(m, ps);
            double k;
            // Each quadrant of the angle uses its own case. k is the slope -1 / ((w/h)·tan), and
            // each mapped corner slides along x or y until it meets the line of slope k through a
            // corner of bounds.
            if (sinAngle > 0.0d && cosAngle > 0.0d) {
                k = -1.0d / (((rNew.getWidth() / rNew.getHeight()) * Math.tan(radAngle)));
                ps[0].setLocation(ps[0].getX(), (k * (ps[0].getX() - x1)) + y1);
                ps[1].setLocation(((ps[1].getY() - y2) / k) + x2, ps[1].getY());
                ps[2].setLocation(((ps[2].getY() - y1) / k) + x1, ps[2].getY());
            } else if (sinAngle > 0.0d && cosAngle < 0.0d) {
                // Taking a quarter turn off the angle brings it into the range where tan has the
                // sign this branch needs.
                k = -1.0d / (((rNew.getWidth() / rNew.getHeight()) * Math.tan(radAngle - 1.5707963267948966d)));
                ps[0].setLocation(((ps[0].getY() - y2) / k) + x2, ps[0].getY());
                ps[1].setLocation(ps[1].getX(), (k * (ps[1].getX() - x2)) + y2);
                ps[2].setLocation(ps[2].getX(), (k * (ps[2].getX() - x1)) + y1);
            } else if (sinAngle < 0.0d && cosAngle < 0.0d) {
                k = -1.0d / (((rNew.getWidth() / rNew.getHeight()) * Math.tan(radAngle)));
                ps[0].setLocation(ps[0].getX(), (k * (ps[0].getX() - x2)) + y2);
                ps[1].setLocation(((ps[1].getY() - y1) / k) + x1, ps[1].getY());
                ps[2].setLocation(((ps[2].getY() - y2) / k) + x2, ps[2].getY());
            } else {
                k = -1.0d / (((rNew.getWidth() / rNew.getHeight()) * Math.tan(radAngle - 4.71238898038469d)));
                ps[0].setLocation(((ps[0].getY() - y1) / k) + x1, ps[0].getY());
                ps[1].setLocation(ps[1].getX(), (k * (ps[1].getX() - x1)) + y1);
                ps[2].setLocation(ps[2].getX(), (k * (ps[2].getX() - x2)) + y2);
            }
            // Replaces the rotation set above with a Matrix built from bounds and the three
            // adjusted points.
            setTransform(new Matrix(
                    new RectF(
                            (float) rNew.getX(),
                            (float) rNew.getY(),
                            (float) rNew.getWidth(),
                            (float) rNew.getHeight()
                    ), new FloatPoint[]{
                    new FloatPoint((float) ps[0].getX(), (float) ps[0].getY()),
                    new FloatPoint((float) ps[1].getX(), (float) ps[1].getY()),
                    new FloatPoint((float) ps[2].getX(), (float) ps[2].getY())
            }));
        }
    }

    /**
     * Derives a square-ish bounds and an angle from two points, then builds the transform. Throws
     * ArgumentException2 if either point is null.
     */
    private void setFromPoints(FloatPoint point1, FloatPoint point2, Color2 color1, Color2 color2, int wrapMode) {
        double epsilon = 9.999999747378752E-6d;
        boolean negDx = false;
        boolean negDy = false;
        if (point1 != null && point2 != null) {
            reset();
            this.wrapMode = wrapMode;
            startColor = Color2.fromInt(color1.toInt());
            endColor = Color2.fromInt(color2.toInt());
            adjustForAngle = false;
            bounds.setWidth(point2.getX() - point1.getX());
            bounds.setHeight(point2.getY() - point1.getY());
            // Uses the smaller coordinate as the origin so that width and height can be made
            // non-negative below; negDx and negDy record the flips.
            bounds.setX(bounds.getWidth() < 0.0f ? point2.getX() : point1.getX());
            bounds.setY(bounds.getHeight() < 0.0f ? point2.getY() : point1.getY());
            if (bounds.getWidth() < 0.0f) {
                bounds.setWidth(-bounds.getWidth());
                negDx = true;
            }
            if (bounds.getHeight() < 0.0f) {
                bounds.setHeight(-bounds.getHeight());
                negDy = true;
            }
            // Horizontal line: bounds become a square centered on the line. For example,
            // (0,5)→(10,5) gives bounds (0,0,10,10) and angle 0; reversed points give 180.
            if (bounds.getHeight() >= -epsilon && bounds.getHeight() <= epsilon) {
                bounds.setHeight(bounds.getWidth());
                bounds.setY(bounds.getY() - (bounds.getHeight() / 2.0f));
                angle = !negDx ? 0.0d : 180.0d;
            } else if (bounds.getWidth() < -epsilon || bounds.getWidth() > epsilon) {
                // General case: angle from atan(h/w), mirrored by quadrant. For (0,0)→(-10,-10): w
                // = h = 10 gives 45, negDx makes it 135, negDy makes it 360 - 135 = 225.
                double angle2 = Math.toDegrees(Math.atan(bounds.getHeight() / bounds.getWidth()));
                if (negDx) {
                    angle2 = 180.0d - angle2;
                }
                if (negDy) {
                    angle2 = 360.0d - angle2;
                }
                angle = angle2;
            } else {
                bounds.setWidth(bounds.getHeight());
                bounds.setX(bounds.getX() - (bounds.getWidth() / 2.0f));
                angle = !negDy ? 90.0d : 270.0d;
            }
            startPoint.setX(bounds.getX());
            startPoint.setY(bounds.getY());
            endPoint.setX(bounds.getX() + bounds.getWidth());
            endPoint.setY(bounds.getY());
            updateTransform();
            return;
        }
        throw new ArgumentException2("Argument of 'point1' or 'point2' is invalid");
    }

    /**
     * Sets up the gradient from a rectangle and a direct angle. Java's % keeps the sign, so -30
     * stays -30 and 370 becomes 10; NaN becomes 0.
     */
    private void setFromRectangle(RectF rect, Color2 color1, Color2 color2, double angle, boolean isAngleScalable, int wrapMode) {
        reset();
        this.wrapMode = wrapMode;
        startColor = Color2.fromInt(color1.toInt());
        endColor = Color2.fromInt(color2.toInt());
        this.angle = !Double.isNaN(angle) ? angle % 360.0d : 0.0d;
        adjustForAngle = isAngleScalable;
        startPoint.setX(rect.getX());
        startPoint.setY(rect.getY());
        endPoint.setX(rect.getX() + rect.getWidth());
        endPoint.setY(rect.getY());
        bounds = rect.copy();
        updateTransform();
    }

    /**
     * Only exact zero is rejected; negative width or height passes.
     */
    private void validateRectangle(RectF rectF) {
        if (rectF.getWidth() == 0.0d || rectF.getHeight() == 0.0d) {
            throw new ArgumentException2("rectangle cannot have width or height equal to 0");
        }
    }

    /**
     * Each branch calls setFromPoints with the float form of both points, copies of the colors and
     * wrap mode 0.
     */
    private GradientFill(PointWrapper point1, PointWrapper point2, Color2 color1, Color2 color2) {
        IntPoint ipointF1 = PointWrapper.roundedPoint(point1);
        IntPoint ipointF2 = PointWrapper.roundedPoint(point2);
        IntPoint ipoint1 = PointWrapper.truncatedPoint(point1);
        IntPoint ipoint2 = PointWrapper.truncatedPoint(point2);
        FloatPoint t1 = PointWrapper.floatPoint(point1);
        FloatPoint t2 = PointWrapper.floatPoint(point2);
        if (!ipointF1.equals(ipointF2)) {
            setFromPoints(t1, t2, color1.copy(), color2.copy(), 0);
        } else if (!ipoint1.equals(ipoint2)) {
            setFromPoints(t1, t2, color1.copy(), color2.copy(), 0);
        } else {
            setFromPoints(PointWrapper.floatPoint(point1), PointWrapper.floatPoint(point2), color1.copy(), color2.copy(), 0);
        }
        cachedPaint = null;
    }

    /**
     * Public entry: wraps the float points for the private constructor.
     */
    public GradientFill(FloatPoint startPoint, FloatPoint endPoint, Color2 startColor, Color2 endColor) {
        this(
                PointWrapper.wrap(startPoint),
                PointWrapper.wrap(endPoint),
                startColor.copy(),
                endColor.copy()
        );
    }

    /**
     * Factory for the mode-based form; the mode must be 0..3.
     */
    public static GradientFill create(RectF rect, Color2 color1, Color2 color2, int linearGradientMode) {
        return new GradientFill(rect, color1, color2, linearGradientMode);
    }

    /**
     * Checks the mode first, so a bad mode is reported even when the rectangle is also invalid.
     */
    private GradientFill(RectF rect, Color2 color1, Color2 color2, int linearGradientMode) {
        if (linearGradientMode < 0 || linearGradientMode > 3) {
            throw new InvalidEnumArgumentException("linearGradientMode");
        } else {
            validateRectangle(rect);
            setFromRectangle(rect.copy(), color1.copy(), color2.copy(), modeToAngle(linearGradientMode), false, 0);
        }
    }

    /**
     * Returns a new Interpolation with cloned arrays, so callers cannot change the stored one.
     * Each call allocates, and createGradientPaint calls it inside its loops.
     */
    public Interpolation getInterpolation() {
        if (interpolation == null) {
            return null;
        }
        Interpolation interp = new Interpolation();
        interp.setFactors(interpolation.getFactors().clone());
        interp.setPositions(interpolation.getPositions().clone());
        return interp;
    }

    /**
     * Null throws NullReferenceException2, and unequal array lengths throw
     * ArgumentOutOfRangeException2.
     */
    public void setInterpolation(Interpolation interpolation) {
        if (interpolation == null) {
            throw new NullReferenceException2("Value of 'value' cannot be null");
        } else if (interpolation.getPositions().length != interpolation.getFactors().length) {
            throw new ArgumentOutOfRangeException2("Requested diapason exceeds array size");
        } else if (interpolation.getPositions().length > 1 && (MathHelper.roundDigits((double) MathHelper.abs(interpolation.getPositions()[0] - 0f), 7) > 1.0000000116860974e-07 || MathHelper.roundDigits((double) MathHelper.abs(interpolation.getPositions()[interpolation.getPositions().length - 1] - 1f), 7) > 1.0000000116860974e-07)) {
            throw new ArgumentException2("Parameter's value is invalid");
        } else {
            Interpolation interp = new Interpolation();
            interp.setFactors(interpolation.getFactors().clone());
            interp.setPositions(interpolation.getPositions().clone());
            this.interpolation = interp;
            if (this.interpolation.getPositions().length > 1) {
                hasInterpolation = true;
                // The interpolation is drawn through the color blend path. Converting here also
                // runs applyColorBlend's checks and sets hasColorBlend.
                applyColorBlend(interpolationToColorBlend());
            }
        }
    }

    /**
     * Turns factor/position pairs into explicit color stops between the endpoint colors. A
     * factor's integer part counts whole start→end sweeps, and its fractional part picks an
     * in-between color.
     */
    private ColorBlend interpolationToColorBlend() {
        Interpolation positions = getInterpolation();
        Color2 fromColor = getEndpointColors()[0];
        Color2 toColor = getEndpointColors()[1];
        float[] retPositions = positions.getPositions();
        float[] factors = positions.getFactors();
        ColorBlend colorBlend = new ColorBlend();
        GenericList colorsList = new GenericList();
        GenericList positionsList = new GenericList();
        int da = (toColor.alpha() & 0xFF) - (fromColor.alpha() & 0xFF);
        int dr = (toColor.red() & 0xFF) - (fromColor.red() & 0xFF);
        int dg = (toColor.green() & 0xFF) - (fromColor.green() & 0xFF);
        int db = (toColor.blue() & 0xFF) - (fromColor.blue() & 0xFF);
        // Each pass handles the segment between stop i-1 and stop i. For example, positions {0,1}
        // with factors {0,0.5} give a stop at 0 with the start color, no crossing, and a stop at 1
        // halfway between the colors (127 for 0→255).
        for (int i = 1; i < factors.length; i++) {
            float prevPos = retPositions[i - 1];
            float pos = retPositions[i];
            float prevFactor = factors[i - 1];
            float factor = factors[i];
            // Factors below zero throw NotImplementedException2, so the integer-part arithmetic
            // only sees non-negative values.
            if (prevFactor < 0.0f || factor < 0.0f) {
                throw new NotImplementedException2("Support for factors < 0 is not implemented now");
            }
            float prevFactorFloatPart = prevFactor - ((int) prevFactor);
            float factorFloatPart = factor - ((int) factor);
            if (prevFactorFloatPart > 0.0f) {
                positionsList.add(prevPos);
                colorsList.add(Color2.fromArgb(
                        (fromColor.alpha() & 0xFF) + (int) (da * prevFactorFloatPart),
                        (fromColor.red() & 0xFF) + (int) (dr * prevFactorFloatPart),
                        (fromColor.green() & 0xFF) + (int) (dg * prevFactorFloatPart),
                        (fromColor.blue() & 0xFF) + (int) (db * prevFactorFloatPart)
                ));
            } else {
                positionsList.add(prevPos);
                // A whole-number factor maps to an endpoint chosen by direction: the start color
                // when factors rise, the end color otherwise.
                colorsList.add(prevFactor < factor ? fromColor : toColor);
            }
            float dfactor = factor - prevFactor;
            float dpos = pos - prevPos;
            float tpos = prevPos;
            // Each whole-factor step inside the segment adds two stops at the same position with
            // opposite endpoint colors, giving a hard jump. For example, factors 0→2 over
            // positions 0→1 add jumps at 0.5 and 1.0.
            if (MathHelper.abs(dfactor) >= 1.0f) {
                float ddpos = dpos / StrictMath.abs(dfactor);
                float currMainPos = 0.0f;
                if (prevFactorFloatPart > 0.0f) {
                    if (dfactor > 0.0f) {
                        tpos -= ddpos * prevFactorFloatPart;
                    } else {
                        tpos -= ddpos * (1.0f - prevFactorFloatPart);
                    }
                }
                for (int k = 0; k < (int) StrictMath.abs(dfactor); k++) {
                    tpos += ddpos;
                    positionsList.add(tpos);
                    colorsList.add(dfactor > 0.0f ? toColor : fromColor);
                    positionsList.add(tpos);
                    colorsList.add(dfactor > 0.0f ? fromColor : toColor);
                }
            } else if (!(prevFactor == 0.0f || prevFactor == 1.0f) && ((int) prevFactor) != ((int) factor)) {
                float ddpos2 = dpos / StrictMath.abs(dfactor);
                float currMainPos2 = 0.0f;
                if (prevFactorFloatPart > 0.0f) {
                    if (dfactor > 0.0f) {
                        tpos -= ddpos2 * prevFactorFloatPart;
                    } else {
                        tpos -= ddpos2 * (1.0f - prevFactorFloatPart);
                    }
                }
                float tpos2 = tpos + ddpos2;
                positionsList.add(tpos2);
                colorsList.add(dfactor > 0.0f ? toColor : fromColor);
                positionsList.add(tpos2);
                colorsList.add(dfactor > 0.0f ? fromColor : toColor);
            }
            // Closing stop of the segment, chosen the same way as the opening one.
            if (factorFloatPart > 0.0f) {
                positionsList.add(pos);
                colorsList.add(Color2.fromArgb(
                        (fromColor.alpha() & 0xFF) + (int) (da * factorFloatPart),
                        (fromColor.red() & 0xFF) + (int) (dr * factorFloatPart),
                        (fromColor.green() & 0xFF) + (int) (dg * factorFloatPart),
                        (fromColor.blue() & 0xFF) + (int) (db * factorFloatPart)
                ));
            } else {
                positionsList.add(pos);
                colorsList.add(prevFactor < factor ? toColor : fromColor);
            }
        }
        // GenericList holds boxed Floats, so they are unboxed into the float array ColorBlend
        // expects.
        float[] unBoxingArray = new float[positionsList.size()];
        for (int i2 = 0; i2 < positionsList.size(); i2++) {
            unBoxingArray[i2] = ((Float) positionsList.get_Item(i2)).floatValue();
        }
        colorBlend.setPositions(unBoxingArray);
        colorBlend.setColors((Color2[]) colorsList.toArray(new Color2[0]));
        return colorBlend;
    }

    public boolean isGammaCorrected() {
        return gammaCorrected;
    }

    /**
     * applyColorBlend runs first, so a rejected blend throws and leaves the current interpolation
     * in place.
     */
    public void setColorBlend(ColorBlend colorBlend) {
        applyColorBlend(colorBlend);
        interpolation = null;
    }

    /**
     * Throws ArgumentException2 for null, fewer than 2 colors, unequal lengths, or a first
     * position not 0 or a last position not 1 (tolerance 1e-7). Only a blend that passes every
     * check is normalized and stored.
     */
    private void applyColorBlend(ColorBlend colorBlend) {
        if (colorBlend == null) {
            throw new ArgumentException2("ColorBlend value can not be null");
        } else if (colorBlend.getColors().length < 2) {
            throw new ArgumentException2("ColorBlend's colors array length can not be less than 2");
        } else if (colorBlend.getColors().length != colorBlend.getPositions().length) {
            throw new ArgumentException2("ColorBlend's positions and colors arrays must have the same length");
        } else if (MathHelper.roundDigits((double) MathHelper.abs(colorBlend.getPositions()[0] - 0f), 7) > 1.0000000116860974e-07) {
            throw new ArgumentException2("The ColorBlend's first position value must be equal to 0.0 (but have " + colorBlend.getPositions()[0] + ")");
        } else if (MathHelper.roundDigits((double) MathHelper.abs(colorBlend.getPositions()[colorBlend.getPositions().length - 1] - 1f), 7) > 1.0000000116860974e-07) {
            throw new ArgumentException2("The ColorBlend's last position value must be equal to 1.0");
        } else {
            this.colorBlend = normalizeColorBlend(colorBlend);
            hasColorBlend = true;
            cachedPaint = null;
        }
    }

    // Drops stops whose positions go backwards and cuts the blend off at position 1.0.
    private ColorBlend normalizeColorBlend(ColorBlend colorBlend) {
        // Two passes. The first filters stops against the running maximum position, and the second
        // rewrites any stop still lower than the one before it.
        Color2[] cb = colorBlend.getColors();
        float[] pos = colorBlend.getPositions();
        Color2[] resCb = new Color2[cb.length];
        float[] resPos = new float[pos.length];
        resCb[0] = cb[0];
        resPos[0] = pos[0];
        int rc = 1;
        float prePos = pos[0];
        for (int i = 1; i < cb.length; i++) {
            // The first stop above 1.0 is kept and the scan stops there; the second pass clips it
            // to 1.0.
            if (pos[i] > 1.0f) {
                resCb[rc] = cb[i];
                resPos[rc] = pos[i];
                rc++;
                break;
            }
            if (pos[i] > prePos) {
                prePos = pos[i];
            }
            // A stop below the running maximum is dropped only if the next stop is also below it,
            // so the last stop of a backward run survives.
            if (!(pos[i] < prePos) || i + 1 >= cb.length || !(pos[i + 1] < prePos)) {
                resCb[rc] = cb[i];
                resPos[rc] = pos[i];
                rc++;
            }
        }
        pos = resPos;
        cb = resCb;
        Color2[] outCb = new Color2[rc];
        float[] outPos = new float[rc];
        int count = 0;
        for (int i2 = 0; i2 < rc; i2++) {
            if (i2 == 0) {
                outPos[count] = pos[i2];
                outCb[count] = cb[i2];
                count++;
            } else if (pos[i2] < pos[i2 - 1]) {
                float minPos = 1.0f;
                // If no later stop lies above the previous position, the last kept stop and
                // position 1.0 are used.
                int minI = rc - 1;
                for (int searchj = i2; searchj < rc; searchj++) {
                    if (pos[searchj] > pos[i2 - 1]) {
                        minPos = pos[searchj];
                        minI = searchj;
                        break;
                    }
                }
                float deltaPosToNew = pos[i2 - 1] - pos[i2];
                float deltaPosToMax = minPos - pos[i2];
                float rpos = deltaPosToNew / deltaPosToMax;
                int da = (cb[minI].alpha() & 0xFF) - (cb[i2].alpha() & 0xFF);
                int dr = (cb[minI].red() & 0xFF) - (cb[i2].red() & 0xFF);
                int dg = (cb[minI].green() & 0xFF) - (cb[i2].green() & 0xFF);
                int db = (cb[minI].blue() & 0xFF) - (cb[i2].blue() & 0xFF);
                outPos[count] = pos[i2 - 1];
                outCb[count] = Color2.fromArgb(
                        (cb[i2].alpha() & 0xFF) + (int) (da * rpos),
                        (cb[i2].red() & 0xFF) + (int) (dr * rpos),
                        (cb[i2].green() & 0xFF) + (int) (dg * rpos),
                        (cb[i2].blue() & 0xFF) + (int) (db * rpos)
                );
                count++;
            } else if (pos[i2] > 1.0f) {
                outPos[count] = 1.0f;
                Color2 beginColor = cb[i2 - 1].copy();
                Color2 endColor = cb[i2].copy();
                float beginPos = pos[i2 - 1];
                float endPos = pos[i2];
                int da2 = (endColor.alpha() & 0xFF) - (beginColor.alpha() & 0xFF);
                int dr2 = (endColor.red() & 0xFF) - (beginColor.red() & 0xFF);
                int dg2 = (endColor.green() & 0xFF) - (beginColor.green() & 0xFF);
                int db2 = (endColor.blue() & 0xFF) - (beginColor.blue() & 0xFF);
                outPos[count] = 1.0f;
                float rpos2 = (1.0f - beginPos) / (endPos - beginPos);
                outCb[count] = Color2.fromArgb(
                        (beginColor.alpha() & 0xFF) + (int) (da2 * rpos2),
                        (beginColor.red() & 0xFF) + (int) (dr2 * rpos2),
                        (beginColor.green() & 0xFF) + (int) (dg2 * rpos2),
                        (beginColor.blue() & 0xFF) + (int) (db2 * rpos2)
                );
                count++;
                break;
            } else {
                outPos[count] = pos[i2];
                outCb[count] = cb[i2];
                count++;
            }
        }
        // Trims the arrays to the count of stops actually written.
        Color2[] resCb2 = new Color2[count];
        float[] resPos2 = new float[count];
        SystemArray.copy(SystemArray.wrap(outCb), SystemArray.wrap(resCb2), count);
        SystemArray.copy(SystemArray.wrap(outPos), SystemArray.wrap(resPos2), count);
        ColorBlend resColorBlend = new ColorBlend(count);
        resColorBlend.setColors(resCb2);
        resColorBlend.setPositions(resPos2);
        return resColorBlend;
    }

    /**
     * Returns new Color2 objects, so changing them does not affect this fill.
     */
    public Color2[] getEndpointColors() {
        Color2[] endpointColors = {new Color2(), new Color2()};
        startColor.copyTo(endpointColors[0]);
        endColor.copyTo(endpointColors[1]);
        return endpointColors;
    }

    /**
     * Only the first two entries are read; a null array throws ArgumentNullException2, and an
     * array shorter than two fails on indexing.
     */
    public void setEndpointColors(Color2[] value) {
        if (value == null) {
            throw new ArgumentNullException2("colors");
        }
        startColor = Color2.fromInt(value[0].toInt());
        endColor = Color2.fromInt(value[1].toInt());
        cachedPaint = null;
    }

    /**
     * Returns the field itself, so changes made through it alter this fill's bounds.
     */
    public RectF getBounds() {
        return bounds;
    }

    public Matrix getTransform() {
        return getTransformMatrix();
    }

    public void setTransform(Matrix value) {
        applyMatrix(value);
    }

    /**
     * Value 4 is rejected with ArgumentException2 before the range check, so only 0..3 can be
     * stored through this setter.
     */
    public void setWrapMode(int value) {
        if (value == 4) {
            throw new ArgumentException2("Argument 'value' is invalid");
        } else if (value < 0 || value > 4) {
            throw new InvalidEnumArgumentException("value");
        } else {
            wrapMode = value;
        }
    }

    /**
     * Starts from cloneBase and then replaces the mutable members with fresh objects, so the clone
     * shares no arrays with this fill. The Color2 elements inside cloned arrays are still shared.
     */
    @Override
    public Object deepClone() {
        GradientFill brush = (GradientFill) cloneBase();
        if (brush.cachedPaint != null) {
            brush.cachedPaint = null;
        }
        if (colorBlend != null) {
            brush.colorBlend = new ColorBlend();
            if (colorBlend.getColors() != null) {
                brush.colorBlend.setColors(colorBlend.getColors().clone());
            }
            if (colorBlend.getPositions() != null) {
                brush.colorBlend.setPositions(colorBlend.getPositions().clone());
            }
        }
        if (interpolation != null) {
            brush.interpolation = new Interpolation();
            if (interpolation.getFactors() != null) {
                brush.interpolation.setFactors(interpolation.getFactors().clone());
            }
            if (interpolation.getPositions() != null) {
                brush.interpolation.setPositions(interpolation.getPositions().clone());
            }
        }
        // Goes through setEndpointColors, which also clears the clone's cachedPaint.
        brush.setEndpointColors(getEndpointColors().clone());
        brush.angle = angle;
        brush.adjustForAngle = adjustForAngle;
        brush.bounds = bounds.copy();
        brush.hasColorBlend = hasColorBlend;
        brush.scaleX = scaleX;
        brush.scaleY = scaleY;
        brush.gammaCorrected = gammaCorrected;
        brush.wrapMode = wrapMode;
        brush.startPoint = startPoint.copy();
        brush.endPoint = endPoint.copy();
        return brush;
    }
}
