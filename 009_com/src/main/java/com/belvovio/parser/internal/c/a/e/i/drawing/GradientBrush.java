/*
 * Polygon brush that acts as its own AWT Paint: createContext passes the current path to
 * GradientContext, which does the painting. The constructors and most setters go through
 * initialize, which checks the path and wrap mode, refreshes the bounds and, depending on its
 * flags, resets the interpolation colors, blend, colors and center point. useInterpolation and
 * blendSet record whether interpolation colors or a blend was chosen last. Setting one of them
 * clears the other's flag, and getBlend returns null while interpolation colors are active.
 */
package com.belvovio.parser.internal.c.a.e.i.drawing;

import com.belvovio.parser.internal.core.imaging.platform.graphics.paint.GradientContext;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.drawing.stroke.PaintBase;
import com.belvovio.parser.internal.drawing.stroke.RectF;
import com.belvovio.parser.internal.core.imaging.platform.system.EnumBase;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.InvalidEnumArgumentException;
import com.belvovio.parser.internal.exceptions.NullReferenceException2;
import com.belvovio.parser.internal.exceptions.OutOfMemoryException2;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public final class GradientBrush extends PaintBase {
    private boolean reservedFlag;
    private boolean reservedOption;
    private boolean useInterpolation;
    private boolean blendSet;
    /**
     * Holds a value registered in WrapMode; both initialize and setWrapMode reject any value that
     * is not registered.
     */
    private int wrapMode;

    private Color2 startColor;
    private Color2[] colors;
    private float scaleX;
    private float scaleY;

    private FloatPoint centerPoint;
    private FloatPoint endPoint;
    /**
     * Bounding rectangle of the path, taken again from path.getFloatBounds() on every initialize
     * call.
     */
    private RectF gradientTransform;

    private Polygon path;
    private InterpolationColors interpolationColors;
    private Blend blend;

    { // Initialization block
        reservedFlag = false;
        reservedOption = false;
        scaleX = 1f;
        scaleY = 1f;

        useInterpolation = false;
        blendSet = false;
        startColor = new Color2();
        centerPoint = new FloatPoint();
        endPoint = new FloatPoint();
        gradientTransform = new RectF();
        // 4 is the Clamp constant registered in WrapMode; it stays in effect unless a constructor
        // passes a different mode.
        wrapMode = 4; // Clamp
    }

    /**
     * Returns the <code>Paint</code> for {@link PaintBase}
     *
     * @return a <code>Paint</code> reference
     * @see Paint
     * @see PaintContext
     */
    @Override
    protected Paint getPaint() {
        // The brush is its own Paint, so renderers call getTransparency and createContext on this
        // same object.
        return this;
    }

    @Override
    public int getTransparency() {
        return isOpaque() ? Transparency.OPAQUE : Transparency.TRANSLUCENT;
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        // A new GradientContext is built on every call from this brush and its current path, so
        // settings changed between renders apply to the next render.
        return new GradientContext(this, path).create(cm, deviceBounds, userBounds, xform, hints);
    }

    private void initialize(Polygon path, int wrapMode, boolean resetColors, boolean computeCenter, boolean resetBlend, boolean resetInterpolationColors) {
        // Uses a white start color when colors are reset; only the Polygon constructor asks for
        // black instead.
        initialize(path, wrapMode, resetColors, computeCenter, resetBlend, resetInterpolationColors, true);
    }

    private void initialize(Polygon path, int wrapMode, boolean resetColors, boolean computeCenter, boolean resetBlend, boolean resetInterpolationColors, boolean whiteStartColor) {
        if (path == null) throw new ArgumentNullException2("Argument path cannot be null");
        // An empty bounding box is reported as OutOfMemoryException2, the same type the points
        // constructor throws for fewer than two points.
        if (path.getBounds().isEmpty()) throw new OutOfMemoryException2("Argument path cannot be empty");
        if (!EnumBase.isDefined(WrapMode.class, wrapMode)) {
            throw new InvalidEnumArgumentException("Argument value [" + wrapMode + "] is invalid for Enum type 'wrapMode'");
        }

        this.path = path;
        this.wrapMode = wrapMode;
        this.gradientTransform = path.getFloatBounds();

        // The reset leaves a single interpolation entry, Color2.fromInt(0) at position 0, and
        // discards any colors the caller supplied.
        if (resetInterpolationColors) {
            interpolationColors = new InterpolationColors(1);
            interpolationColors.getColors()[0] = Color2.fromInt(0);
            interpolationColors.getPositions()[0] = 0f;
        }

        // A reset blend is the neutral single entry: factor 1 at position 0.
        if (resetBlend) {
            blend = new Blend(1);
            blend.setFactors(new float[]{1f});
            blend.setPositions(new float[]{0f});
            blend.validate();
        }

        // Only the constructors pass resetColors, so every setter keeps the start color and colors
        // the caller chose.
        if (resetColors) {
            if (whiteStartColor) {
                Color2.getWhite().copyTo(startColor);
            } else {
                Color2.getBlack().copyTo(startColor);
            }
            colors = new Color2[]{Color2.getBlack()};
        }

        // The center is computed from a closed copy, so the stored path is not changed by this
        // step.
        Polygon polygon = (Polygon) path.deepClone();
        polygon.close();
        FloatPoint[] points = polygon.getPoints();
        // Adds each point onto the current centerPoint and then divides by the count, so the
        // result is the mean only when centerPoint starts at the origin. For example, points
        // (0,0), (3,0), (0,3) sum to (3,3) and give (1,1).
        if (computeCenter) {
            for (int i = 0; i < points.length; i++) {
                centerPoint.setX(centerPoint.getX() + points[i].getX());
                centerPoint.setY(centerPoint.getY() + points[i].getY());
            }
            centerPoint.setX(centerPoint.getX() / points.length);
            centerPoint.setY(centerPoint.getY() / points.length);
        }
    }

    public GradientBrush(Polygon path) {
        // Clones the caller's polygon so that later edits to it do not reach the brush; a null
        // path is passed on and rejected in initialize.
        this.initialize(path != null ? (Polygon) path.deepClone() : null, 4, true, true, true, true, false);
    }

    public GradientBrush(FloatPoint[] points) {
        this(points, 4);
    }

    public GradientBrush(FloatPoint[] points, int wrapMode) {
        if (points == null) throw new ArgumentNullException2("Argument 'points' cannot be null");
        // At least two points are required; a single point throws before any path is built.
        if (points.length < 2) throw new OutOfMemoryException2("Gradient points count must be 2 or more");
        Polygon path = new Polygon();
        path.setPoints(points);
        this.initialize(path, wrapMode, true, true, true, true);
    }

    public Blend getBlend() {
        // With interpolation colors active there is no blend to report. Otherwise a missing blend
        // is replaced by factor 1 at position 0, which is stored and returned on later calls.
        if (useInterpolation) {
            return null;
        }
        if (blend == null) {
            float[] positions = new float[]{
                    0f
            };
            float[] factors = new float[]{
                    1f
            };
            Blend blend = new Blend();
            blend.setFactors(factors);
            blend.setPositions(positions);
            this.blend = blend;
        }
        return blend;
    }

    public void setBlend(Blend value) {
        if (value == null)
            throw new NullReferenceException2("The blend value cannot be null");
        // Positions and factors must pair one to one, and a blend with more than one entry must
        // run exactly from 0 to 1. For example, {0, 0.5, 1} passes and {0.2, 1} throws
        // ArgumentException2. A single entry is accepted at any position.
        if (value.getPositions().length != value.getFactors().length) {
            throw new ArgumentOutOfRangeException2("Requested diapason exceeds array size");
        }
        if (value.getPositions().length > 1) {
            if (value.getPositions()[0] != 0f || value.getPositions()[value.getPositions().length - 1] != 1f)
                throw new ArgumentException2("Parameter's value is invalid");
        }
        blend = value;
        blend.validate();
        // Choosing a blend turns interpolation colors off, so getBlend returns this blend again.
        blendSet = true;
        useInterpolation = false;
    }

    public Color2 getStartColor() {
        // Returns the live object, so changing it changes the brush without running initialize.
        return startColor;
    }

    public void setStartColor(Color2 value) {
        // The value is copied into the existing start color. Initialize then resets only the
        // interpolation colors and refreshes the bounds.
        value.copyTo(startColor);

        initialize(path, wrapMode, false, false, false, true);
    }

    public FloatPoint getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(FloatPoint value) {
        value.copyTo(centerPoint);

        // All reset flags are false, so the chosen center is kept; the call only rechecks the path
        // and refreshes the bounds.
        initialize(path, wrapMode, false, false, false, false);
    }

    public FloatPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(FloatPoint value) {
        // Unlike the other setters, this one does not call initialize.
        value.copyTo(endPoint);
    }

    public InterpolationColors getInterpolationColors() {
        // Outside interpolation mode, each call builds and stores a new single entry, an empty
        // color at position 0, replacing whatever initialize or an earlier call left.
        if (!useInterpolation) {
            InterpolationColors colors = new InterpolationColors();
            float[] positions = new float[]{
                    0f
            };
            colors.setColors(new Color2[]{Color2.EMPTY.copy()});
            colors.setPositions(positions);
            interpolationColors = colors;
        }
        return interpolationColors;
    }

    public void setInterpolationColors(InterpolationColors value) {
        useInterpolation = true;
        blendSet = false;
        if (value == null) {
            throw new NullPointerException("The InterpolationColors value cannot be null");
        }
        interpolationColors = value;
        // Passing resetBlend replaces the blend with the neutral single entry, so the blend chosen
        // earlier is not kept.
        initialize(path, wrapMode, false, false, true, false);
    }

    public Color2[] getColors() {
        // Both branches return a new array of copies, so editing the result leaves the brush
        // unchanged; when no colors are stored the result is a single black.
        if (colors == null) {
            return new Color2[]{Color2.getBlack()};
        }
        Color2[] colors = new Color2[this.colors.length];
        for (int i = 0; i < this.colors.length; i++) {
            colors[i] = this.colors[i].copy();
        }
        return colors;
    }

    public void setColors(Color2[] value) {
        if (value == null) throw new NullReferenceException2("Argument value cannot be null");
        if (value.length == 0) throw new ArgumentException2("Argument value cannot be empty");
        // Allows at most one color per path point.
        if (value.length > path.getPointCount()) throw new ArgumentException2("Parameter is not valid");

        GenericList<Color2> GenericDoObjectlist = new GenericList<Color2>(value.length);
        // emptyColorsIndex marks where the current run of empty colors began and returns to
        // value.length after any non-empty color, so after the loop it marks only the trailing
        // run. For [red, empty, empty] it ends at 1 and index 2 is removed, leaving [red, empty];
        // for [empty, red] nothing is removed.
        int emptyColorsIndex = value.length;
        for (int i = 0; i < value.length; i++) {
            if (value[i].isEmpty()) {
                if (emptyColorsIndex == value.length) {
                    emptyColorsIndex = i;
                }
            } else {
                emptyColorsIndex = value.length;
            }
            GenericDoObjectlist.addItem(value[i].copy());
        }
        // drop trailing empty colors, keeping the first of them
        for (int i = value.length - 1; i >= emptyColorsIndex + 1; i--) {
            GenericDoObjectlist.remove(i);
        }
        colors = (Color2[]) (GenericDoObjectlist.toArray(new Color2[GenericDoObjectlist.size()]));

        // Only the interpolation colors are reset; the colors just stored stay as they are.
        initialize(path, wrapMode, false, false, false, true);
    }

    public Matrix getTransform() {
        // The transform is kept by the brush base class; this getter and setTransform only
        // delegate to it.
        return this.getBrushTransform();
    }

    public void setTransform(Matrix value) {
        this.applyTransform(value);
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public void setWrapMode(int value) {
        // Same check that initialize applies: an unregistered value such as 5 throws and the old
        // mode stays.
        if (!EnumBase.isDefined(WrapMode.class, value))
            throw new InvalidEnumArgumentException("The value of argument 'value' is invalid for Enum type 'WrapMode'");
        wrapMode = value;
    }

    /**
     * Creates a clone (deep copy) of current GradientBrush object.
     *
     * @return A clone of current GradientBrush object.
     */
    @Override
    public Object deepClone() {
        // cloneBrush provides the starting copy. The path, blend arrays and interpolation arrays
        // are then rebuilt, and the points, start color and bounds are copied with copy().
        GradientBrush clone = (GradientBrush) this.cloneBrush();

        if (clone.colors != null) {
            SystemArray.copyRange(
                    SystemArray.wrap(clone.colors),
                    0,
                    SystemArray.wrap(clone.colors),
                    0,
                    clone.colors.length);
        }

        if (clone.path != null) clone.path = (Polygon) clone.path.deepClone();

        if (interpolationColors != null) {
            clone.interpolationColors = new InterpolationColors();

            if (interpolationColors.getColors() != null) {
                // Array clone copies the slots but not the Color2 objects, so both brushes'
                // interpolation arrays refer to the same color instances.
                clone.interpolationColors.setColors((Color2[]) interpolationColors.getColors().clone());
            }
            if (interpolationColors.getPositions() != null) {
                clone.interpolationColors.setPositions((float[]) interpolationColors.getPositions().clone());
            }
        }

        if (blend != null) {
            clone.blend = new Blend();

            if (blend.getFactors() != null) {
                clone.blend.setFactors((float[]) blend.getFactors().clone());
            }
            if (blend.getPositions() != null) {
                clone.blend.setPositions((float[]) blend.getPositions().clone());
            }
            // The validated state is carried over as it is, without calling validate() on the
            // copy.
            clone.blend.validated = blend.validated;
        }

        clone.centerPoint = centerPoint.copy();
        clone.startColor = startColor.copy();
        clone.gradientTransform = gradientTransform.copy();

        clone.reservedFlag = reservedFlag;
        clone.reservedOption = reservedOption;
        clone.scaleY = scaleY;
        clone.scaleX = scaleX;

        clone.useInterpolation = useInterpolation;
        clone.blendSet = blendSet;
        clone.endPoint = endPoint.copy();
        clone.wrapMode = wrapMode;

        return clone;
    }

}
