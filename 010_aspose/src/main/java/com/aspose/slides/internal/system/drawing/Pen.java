package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.compat.impl.system.drawing.geometry.GradientGeometry;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.internal.system.drawing.IPathBuilder;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.GlyphSpec;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.LinearGradientBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGradientBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.ShapeOutline;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

public final class Pen implements IPathBuilder, DeepCloneable2, Stroke, Cloneable {

    /**
     * The preset patterns are in units of pen width and are shared by every pen through
     * dashPatternHolder, so nothing may write into them in place. For example, dash {3, 1} at
     * width 2 strokes as 6 on and 2 off.
     */
    static float[] dotPattern = new float[] { 1f, 1f };
    static float[] dashPattern = new float[] { 3f, 1f };
    static float[] dashDotPattern = new float[] { 3f, 1f, 1f, 1f };
    static float[] dashDotDotPattern = new float[] { 3f, 1f, 1f, 1f, 1f, 1f };
    /**
     * This stays empty until setCustomDashes stores a validated copy.
     */
    private float[] customDashes = new float[0];
    // Copies made by deepClone are always modifiable.
    boolean modifiable = true;
    private TransformablePaint brush;
    private int dashStyle;
    private int dashCap;
    private int startCap;
    private int endCap;

    ShapeOutline customStartCap;
    ShapeOutline customEndCap;

    private int lineJoin;
    private int alignment;
    private Matrix transform;
    private float width;
    private float dashOffset;
    /**
     * This is null on a new pen because the constructor sets dashStyle directly instead of calling
     * applyDashStyle, so getDashPattern throws until a style or pattern is set.
     */
    private com.aspose.slides.compat.util.Holder<float[]> dashPatternHolder;
    private float miterLimit;
    private boolean disposed = false;

    public Pen(TransformablePaint brush) {
        this(brush, 1);
    }

    /**
     * Initializes a new instance of the Pen class with the specified Color.
     */
    public Pen(ColorValue color) {
        this(color.convert(), 1f);
    }

    /**
     * Initializes a new instance of the Pen class with the specified Color and Width.
     */
    public Pen(ColorValue color, float width) {
        this(new SolidBrush(color.convert()), width);
    }

    /**
     * Initializes a new instance of the Pen class with the specified
     * Brush and Width.
     */
    public Pen(TransformablePaint brush, float width) {
        if (brush == null) {
            throw new ArgumentNullException("Value of 'brush' cannot be null");
        }

        //must be cloned here
        this.brush = unwrapBrush(brush);

        // Width is not validated here. Negative widths are kept and read as zero by
        // getEffectiveWidth.
        this.width = width;
        //Init defaults
        dashStyle = 0;
        startCap = 0;
        dashCap = 0;
        endCap = 0;
        alignment = 0;
        lineJoin = 0;
        miterLimit = 10.0f;
        transform = new Matrix();
    }

    private static float[] presetDashPattern(int style) {
        switch (style) {
            case 0:
                return new float[0];
            case 1:
                return dashPattern;
            case 2:
                return dotPattern;
            case 3:
                return dashDotPattern;
            case 4:
                return dashDotDotPattern;
            case 5:
                return new float[0];
            default:
                throw new RuntimeException();
        }
    }

    /**
     * Stores the dash pattern that belongs to the given style and remembers the style.
     */
    private void applyDashStyle(int style) {

        // Style 5 keeps whatever holder is already present, so a custom pattern survives
        // reselecting the custom style.
        switch (style) {
            case 0:

                dashPatternHolder = new com.aspose.slides.compat.util.Holder<float[]>(new float[0]);
                break;

            case 1:

                dashPatternHolder = new com.aspose.slides.compat.util.Holder<float[]>(dashPattern);
                break;

            case 2:

                dashPatternHolder = new com.aspose.slides.compat.util.Holder<float[]>(dotPattern);
                break;

            case 3:

                dashPatternHolder = new com.aspose.slides.compat.util.Holder<float[]>(dashDotPattern);
                break;

            case 4:

                dashPatternHolder = new com.aspose.slides.compat.util.Holder<float[]>(dashDotDotPattern);
                break;
            case 5:
                break;
            default:
                throw new RuntimeException();
        }

        this.dashStyle = style;
    }

    /**
     * Gets the current alignment for this object.
     */
    public int getAlignment() {
        return alignment;
    }

    /**
     * Sets the current alignment for this object.
     */
    public void setAlignment(int value) {
        ensureModifiable();

        // The range check runs before the disposed check, so an out-of-range value on a disposed
        // pen reports the range error.
        if (value < 0 || value > 4) {
            throw new ArgumentOutOfRangeException("alignment value");
        }

        if (disposed) {
            throw new ArgumentException("Pen is already disposed");
        }
        alignment = value;
    }

    /**
     * Gets a copy of the Brush object that determines characteristics of this Pen object.
     */
    public TransformablePaint getBrush() {
        // A deep clone is returned, so changing the result does not affect this pen.
        return (TransformablePaint)brush.deepClone();
    }

    /**
     * Sets the Brush object that determines characteristics of this Pen object.
     */
    public void setBrush(TransformablePaint value) {
        ensureModifiable();

        if (value == null)
            throw new ArgumentNullException("brush");

        brush = value;
    }

    private static TransformablePaint unwrapBrush(TransformablePaint brush) {
        if (brush instanceof SolidBrush)
            return ((SolidBrush)brush).copy();
        else if (brush instanceof GlyphSpec)
            return (TransformablePaint)((GlyphSpec)brush).deepClone();
        else
            return (TransformablePaint)brush.deepClone();
    }

    private static ColorValue extractBrushPattern(TransformablePaint brush) {
        if (brush instanceof SolidBrush)
            return ((SolidBrush)brush).getPaintHolder();
        if (brush instanceof GlyphSpec)
            return ((GlyphSpec)brush).getFirstPath();
        // Brushes that are neither SolidBrush nor GlyphSpec all report the default color.
        return ColorValue.DEFAULT.convert();
    }

    /**
     * Returns the color of the brush used by this pen, or a default color for
     * brush types that carry none.
     */
    public ColorValue getBrushPattern() {
        return extractBrushPattern(brush);
    }

    /**
     * Replaces the brush with a solid brush of the given color.
     */
    public void setBrushPattern(ColorValue patternValue) {
        ensureModifiable();
        // Any brush kind, including gradients and textures, is replaced by a solid brush.
        brush = new SolidBrush(patternValue.convert());
    }

    /**
     * Gets the custom dash values.
     */
    public float[] getCustomDashes() {
        return customDashes;
    }

    /**
     * Sets the custom dash values; they must be ascending, within [0, 1] and of even count.
     */
    public void setCustomDashes(float[] value) {
        if (value == null) {
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException2();
        }

        // An empty array or an odd count is rejected. Values must not decrease and must not exceed
        // 1, so {0, 0.5, 0.5, 1} passes and {0.5, 0.2} fails.
        if (value.length == 0 || (value.length % 2) == 1) {
            throw new ArgumentException();
        }

        float prev = 0.0f;

        for (float f : value) {
            if (f < prev || f > 1.0) {
                throw new ArgumentException();
            }

            prev = f;
        }

        customDashes = new float[value.length];
        com.aspose.slides.p6a2feef8.convert.ArrayUtil2.arraycopy(com.aspose.slides.p6a2feef8.convert.ArrayUtil2.toArray(value), 0,
            com.aspose.slides.p6a2feef8.convert.ArrayUtil2.toArray(customDashes), 0, value.length);
    }

    private ShapeOutline copyCustomStartCap() {
        return customStartCap != null ? (ShapeOutline)customStartCap.deepClone() : null;
    }

    private ShapeOutline copyCustomEndCap() {
        return customEndCap != null ? (ShapeOutline)customEndCap.deepClone() : null;
    }

    /**
     * Returns the custom endcap for this pen.
     */
    public ShapeOutline getCustomEndCap() {
        // This throws when no custom end cap is set, including after setEndCap, which clears it.
        if (customEndCap == null)
            throw new ArgumentException("customEndCap member is null");

        return copyCustomEndCap();
    }

    public void setCustomEndCap(ShapeOutline value) {
        if (value == null)
            throw new ArgumentException("Parameter 'value' cannot be null");

        if (!modifiable)
            throw new ArgumentException("Pen object is immutable");

        // setEndCap clears customEndCap, so it must run before the assignment. In the other order
        // the stored cap would be lost.
        setEndCap(255);
        customEndCap = (ShapeOutline)value.deepClone();
    }

    /**
     * Returns the custom startcap for this pen.
     */
    public ShapeOutline getCustomStartCap() {
        if (customStartCap == null)
            throw new ArgumentException("customStartCap member is null");

        return copyCustomStartCap();
    }

    public void setCustomStartCap(ShapeOutline value) {
        if (value == null)
            throw new ArgumentException("Parameter 'value' cannot be null");

        if (!modifiable)
            throw new ArgumentException("Pen object is immutable");

        // setStartCap clears customStartCap, so it must run before the assignment.
        setStartCap(255);
        customStartCap = (ShapeOutline)value.deepClone();
    }

    /**
     * Unlike the single getters, this does not throw. A missing cap appears as a null entry.
     */
    public ShapeOutline[] getCustomCaps() {
        ShapeOutline startCap = copyCustomStartCap();
        ShapeOutline endCap = copyCustomEndCap();

        return new ShapeOutline[] { startCap, endCap };
    }

    /**
     * Returns or sets the cap style used at the end of the dashes that make up dashed lines drawn with this Pen object.
     */
    public int getDashCap() {
        return dashCap;
    }

    public void setDashCap(int value) {
        // Only 0, 2 and 3 are accepted. Validation precedes the modifiable check, so a bad value
        // throws the range error even on a read-only pen.
        if (value != 0 && value != 2 && value != 3)
            throw new ArgumentOutOfRangeException("DashCap value");

        ensureModifiable();
        dashCap = value;
    }

    /**
     * Gets the distance from the start of a line to the beginning of the dash pattern.
     */
    public float getDashOffset() {
        return dashOffset;
    }

    /**
     * Sets the distance between the start of a line and the beginning of the dash pattern.
     */
    public void setDashOffset(float value) {
        ensureModifiable();
        dashOffset = value;
    }

    public float[] getDashPattern() {
        if (dashPatternHolder == null) {
            throw new com.aspose.slides.compat.system.ValueNotSetException("dashPattern");
        }
        return (float[])dashPatternHolder.value.clone();
    }

    public void setDashPattern(float[] value) {
        ensureModifiable();

        // Every entry must be strictly positive. The array is held as given, while getDashPattern
        // hands out clones.
        if (value == null || value.length == 0)
            throw new ArgumentException("Argument 'value' is invalid");

        for (float f : value) {
            if (f <= 0) {
                throw new ArgumentException("Parameter is invalid");
            }
        }

        dashStyle = 5;
        dashPatternHolder = new com.aspose.slides.compat.util.Holder<float[]>(value);
    }

    /**
     * Gets the style used for dashed lines drawn with this Pen object.
     */
    public int getDashStyle() {
        return dashStyle;
    }

    /**
     * Sets the style used for dashed lines drawn with this Pen object.
     */
    public void setDashStyle(int value) {
        if (value < 0 || value > 5)
            throw new ArgumentOutOfRangeException("DashStyle value");

        ensureModifiable();

        applyDashStyle(value);

        // Choosing the custom style with no stored pattern installs {1}. A single-entry pattern
        // draws solid in createStrokeInternal.
        if (value == 5) {
            if (dashPatternHolder == null || dashPatternHolder.value == null || dashPatternHolder.value.length == 0) {
                dashPatternHolder = new com.aspose.slides.compat.util.Holder<float[]>(new float[] { 1.0f });
            }
        }
    }

    /**
     * Gets the cap style used at the beginning of lines drawn with this Pen object.
     */
    public int getStartCap() {
        return startCap;
    }

    /**
     * Sets the cap style used at the beginning of lines drawn with this Pen object.
     */
    public void setStartCap(int value) {
        // Accepted caps are 0 to 3, 16 to 20, 240 and 255. Any accepted value drops a previously
        // set custom start cap.
        switch (value) {

            case 0:
            case 1:
            case 2:
            case 3:

            case 16:

            case 17:
            case 18:
            case 19:
            case 20:

            case 240:

            case 255:
                ensureModifiable();
                customStartCap = null;
                startCap = value;
                break;
            default:
                throw new ArgumentOutOfRangeException("StartCap value");
        }
    }

    /**
     * Gets the cap style used at the end of lines drawn with this
     * Pen object.
     */
    public int getEndCap() {
        return endCap;
    }

    /**
     * Sets the cap style used at the end of lines drawn with this
     * Pen object.
     */
    public void setEndCap(int value) {
        // Accepted caps are 0 to 3, 16 to 20, 240 and 255. Any accepted value drops a previously
        // set custom end cap.
        switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:

            case 16:

            case 17:
            case 18:
            case 19:
            case 20:

            case 240:

            case 255:
                ensureModifiable();
                customEndCap = null;
                endCap = value;
                break;
            default:
                throw new ArgumentOutOfRangeException("EndCap value");
        }
    }

    /**
     * Gets the join style for the ends of two consecutive lines drawn with this Pen object.
     */
    public int getLineJoin() {
        return lineJoin;
    }

    /**
     * Sets the join style for the ends of two consecutive lines drawn with this Pen object.
     */
    public void setLineJoin(int value) {
        if (value < 0 || value > 3)
            throw new ArgumentOutOfRangeException("LineJoin");
        ensureModifiable();
        lineJoin = value;
    }

    /**
     * Gets the limit of the thickness of the join on a mitered corner.
     */
    public float getMiterLimit() {
        return miterLimit;
    }

    /**
     * Sets the limit of the thickness of the join on a mitered corner.
     */
    public void setMiterLimit(float value) {
        ensureModifiable();
        // Values below 1 are raised to 1, so 0.5 becomes 1. NaN compares false and is stored
        // unchanged.
        miterLimit = value < 1.0f ? 1.0f : value;
    }

    /**
     * Returns a code for the kind of brush this pen uses; 0 for any other brush.
     */
    public int getPenType() {
        // Each check goes through getBrush, which deep-clones the brush. TextureBrush is tested
        // first.
        if (getBrush() instanceof TextureBrush)
            return 2;
        if (getBrush() instanceof GlyphSpec)
            return 1;
        if (getBrush() instanceof LinearGradientBrush)
            return 4;
        if (getBrush() instanceof PathGradientBrush)
            return 3;
        return 0;
    }

    /**
     * Gets a copy of the geometric transformation of this Pen object.
     */
    public Matrix getTransform() {
        return transform.copy();
    }

    /**
     * Sets the geometric transformation of this Pen object; the matrix must be invertible.
     */
    public void setTransform(Matrix value) {
        ensureModifiable();

        if (value == null)
            throw new ArgumentNullException("Value of 'value' cannot be null");

        if (!value.isInvertible())
            throw new ArgumentException("Matrix 'value' must be invertible");

        value.copyTo(transform);
    }

    /**
     * Gets the width of this pen, in world units.
     */
    public float getWidth() {
        return width;
    }

    /**
     * Gets the width of this pen, with negative widths treated as zero.
     */
    public float getEffectiveWidth() {
        // A width of -2 reports 0. A width of 0.5 reports 0.5.
        if (width < 0.0f)
            return 0.0f;
        else
            return width;
    }

    /**
     * Sets the width of this Pen object.
     */
    public void setWidth(float value) {
        ensureModifiable();
        width = value;
    }

    /**
     * Creates an exact copy of this object.
     */
    @Override
    public Object deepClone() {
        //cloned object must be modifiable
        Pen ans = (Pen)cloneObject();

        // The shallow clone shares the transform, so it is copied to keep matrix operations on the
        // clone from reaching this pen.
        if (ans.transform != null)
            ans.transform = ans.transform.copy();
        if (ans.dashPatternHolder != null && ans.dashPatternHolder.value != null) {
            ans.dashPatternHolder.value = ans.dashPatternHolder.value.clone();
        }

        ans.modifiable = true;

        return ans;
    }

    public Pen copyWithoutCustomCaps() {
        Pen ans = (Pen)deepClone();

        if (ans.getEndCap() == 255 || ans.customEndCap != null) {
            // The clone from deepClone is always modifiable, so setEndCap cannot throw here. It
            // also clears customEndCap.
            ans.setEndCap(0);
            ans.customEndCap = null;
        }
        if (ans.getStartCap() == 255 || ans.customStartCap != null) {
            ans.setStartCap(0);
            ans.customStartCap = null;
        }

        return ans;
    }

    /**
     * Releases all resources used by this Pen object.
     */
    @Override
    public void dispose() {
        disposeInternal(true);
    }

    private void disposeInternal(boolean disposing) {
        // Only an explicit dispose on a read-only pen is refused. The non-disposing path marks the
        // pen disposed and makes it modifiable.
        if (!modifiable && disposing)
            throw new ArgumentException("You may not change this Pen because it does not belong to you.");

        disposed = true;
        if (!disposing)
            modifiable = true;
    }

    /**
     * Multiplies the World transformation matrix of this Pen object by the
     * specified Matrix object.
     */
    public void multiplyTransform(Matrix matrix) {
        transform.multiply(matrix);
    }

    /**
     * Multiplies the World transformation matrix of this Pen object by the
     * specified Matrix object in the specified order.
     */
    public void applyTransform(Matrix matrix, int matrixOrder) {
        // Any nonzero order is treated as 1.
        if (matrixOrder != 0)
            matrixOrder = 1;

        transform.multiplyWithOrder(matrix, matrixOrder);
    }

    /**
     * Resets the World transformation matrix of this Pen object to Identity.
     */
    public void resetTransform() {
        transform.setIdentity();
    }

    /**
     * Rotates the local geometric transformation by the specified angle.
     */
    public void rotateTransform(float angle) {
        transform.rotate(angle);
    }

    /**
     * Rotates the local geometric transformation by the specified angle
     * in the specified order.
     */
    public void rotateTransformWithOrder(float angle, int order) {
        transform.rotateWithOrder(angle, order);
    }

    /**
     * Scales the local geometric transformation by the specified amounts.
     */
    public void scaleTransform(float sx, float sy) {
        transform.scale(sx, sy);
    }

    /**
     * Scales the local geometric transformation by the specified amounts
     * in the specified order.
     */
    public void scaleTransformWithOrder(float sx, float sy, int order) {
        transform.scaleWithOrder(sx, sy, order);
    }

    /**
     * Translates the local geometric transformation by the specified dimensions.
     */
    public void translateTransform(float dx, float dy) {
        transform.translate(dx, dy);
    }

    /**
     * Translates the local geometric transformation by the specified
     * dimensions in the specified order.
     */
    public void translateTransformWithOrder(float dx, float dy, int order) {
        transform.translateWithOrder(dx, dy, order);
    }

    /**
     * Sets the Start, End, and Dash caps all at once; start and end caps are
     * stored without validation.
     */
    public void setCaps(int startCap, int endCap, int dashCap) {
        // Start and end caps are stored without range checks and without clearing custom caps. Any
        // dash cap other than 2 or 3 becomes 0, so setDashCap never throws here.
        if (!modifiable)
            throw new ArgumentException("Pen is not modifiable");

        this.startCap = startCap;
        this.endCap = endCap;

        if (dashCap == 2 || dashCap == 3) {
            setDashCap(dashCap);
        } else {
            setDashCap(0);
        }
    }

    /**
     * Throws if this Pen is not modifiable.
     */
    private void ensureModifiable() {
        if (!modifiable)
            throw new ArgumentException("You may not change this Pen because it does not belong to you.");
    }

    //----------- Stroking Shapes ---------------

    /**
     * Computes the amount by which the pen width should be scaled due
     * to the transform it will be drawn with.
     */
    double computeStrokeScale(AffineTransform transform) {
        AffineTransform own = this.transform.getAffineTransform();

        double m00 = own.getScaleX();
        double m01 = own.getShearY();
        double m10 = own.getShearX();
        double m11 = own.getScaleY();

        double o00 = transform.getScaleX();
        double o01 = transform.getShearY();
        double o10 = transform.getShearX();
        double o11 = transform.getScaleY();

        double d0 = m00 * m11;
        double d1 = m01 * m10;
        double d2 = o00 * o11 - o01 * o10;

        // This yields the absolute value of width squared times the determinant of the pen
        // transform times the determinant of the given transform. For example, width 2 with an
        // identity pen transform and a uniform scale of 3 gives 4 * 1 * 9 = 36.
        return Math.abs(getWidth() * getWidth() * (d0 * d2 - d1 * d2));
    }

    boolean hasTransform() {
        if (transform.isIdentity())
            return false;
        return true;
    }

    Stroke createStroke(AffineTransform matrix, int threshold) {
        return createStrokeInternal(null, matrix, threshold, false, false, false, null);
    }

    Stroke createStrokeWithHint(AffineTransform matrix, int threshold, GdiBitmapRecord hint) {
        return createStrokeInternal(null, matrix, threshold, false, false, true, hint);
    }

    Stroke createStrokeWithTransform(AffineTransform matrix, AffineTransform additionalMatrix, int threshold, boolean forceRTextureBrush) {
        return createStrokeInternal(matrix, additionalMatrix, threshold, forceRTextureBrush, false, true, null);
    }

    Stroke createTransformedStroke(AffineTransform matrix, AffineTransform additionalMatrix, int threshold, boolean forceRTextureBrush) {
        return createStrokeInternal(matrix, additionalMatrix, threshold, forceRTextureBrush, false, false, null);
    }

    Stroke createStrokeInternal(AffineTransform matrix, AffineTransform additionalMatrix, int threshold, boolean forceRTextureBrush, boolean forceFallback, boolean flatEdgeOptimization, GdiBitmapRecord hint) {
        float[] dashes = null;

        int dashCap = getDashCap();

        switch (getDashStyle()) {
            case 0:
                // A solid line has no dashes, so the dash cap is reset to flat.
                dashCap = 0;
                break;
            case 1:
                // Preset patterns scale with the effective width, so a negative width yields
                // all-zero dash lengths.
                dashes = new float[dashPattern.length];

                for (int i = 0; i < dashes.length; i++)
                    dashes[i] = dashPattern[i] * getEffectiveWidth();
                break;
            case 2:
                dashes = new float[dotPattern.length];

                for (int i = 0; i < dashes.length; i++)
                    dashes[i] = dotPattern[i] * getEffectiveWidth();
                break;
            case 3:
                dashes = new float[dashDotPattern.length];

                for (int i = 0; i < dashes.length; i++)
                    dashes[i] = dashDotPattern[i] * getEffectiveWidth();
                break;
            case 4:
                dashes = new float[dashDotDotPattern.length];

                for (int i = 0; i < dashes.length; i++)
                    dashes[i] = dashDotDotPattern[i] * getEffectiveWidth();
                break;
            case 5:
                // With no stored holder, dashes stays null and the line is drawn solid.
                if (dashPatternHolder != null) {
                    // a single-entry custom pattern is drawn solid
                    if (dashPatternHolder.value.length == 1)
                        dashes = null;
                    else
                        dashes = new float[dashPatternHolder.value.length];
                    // Custom patterns scale by the width but never by less than 1. At width 0.5,
                    // {2, 1} stays {2, 1}; at width 3 it becomes {6, 3}.
                    final float scaleDmfnDashLength = getWidth() < 1.0 ? 1 : getWidth();
                    for (int i = 0, j = 0; i < dashPatternHolder.value.length; i++, j++)
                        if (dashes != null)
                            dashes[j] = dashPatternHolder.value[i] * scaleDmfnDashLength;
                }
                break;
        }

        int lineJoin = getLineJoin();

        AffineTransform m = this.transform.getAffineTransform();
        if (forceRTextureBrush) {
            m = getAdjustedTransform(this.transform).getAffineTransform();
        }
        // The extra matrix is folded in only for widths below 1. Concatenation works on a clone so
        // the transform returned by getAffineTransform is not altered.
        if (matrix != null && !matrix.isIdentity() && getWidth() < 1.0f) {
            m = (AffineTransform)m.clone();
            m.concatenate(matrix);
        }

        // The fallback stroke never goes below width 1, so 0.3 is drawn as 1.
        if (forceFallback) {
            return StrokeFactory.createStrokeFallback(
                getWidth() >= 1 ? getWidth() : 1
                , getStartCap()
                , getEndCap()
                , lineJoin
                , getMiterLimit()
                , dashes
                , getDashOffset()
                , m
                , additionalMatrix
                , threshold
            );
        }

        // Widths of at least 1 pass through unchanged. With flatEdgeOptimization, any non-negative
        // width such as 0.3 also passes through; otherwise it becomes 1, and negatives always
        // become 1.
        return StrokeFactory.createStroke(
            (getWidth() >= 1 || (flatEdgeOptimization && getWidth() >= 0)) ? getWidth() : 1
            , getStartCap()
            , getEndCap()
            , lineJoin
            , getMiterLimit()
            , dashes
            , getDashOffset()
            , dashCap
            , m
            , additionalMatrix
            , threshold
            , hint
        );
    }

    /**
     * Returns a copy of the given transform whose scale factors below one are
     * replaced by their reciprocal scaled by the pen width.
     */
    public Matrix getAdjustedTransform(Matrix transform) {
        float[] m = GradientGeometry.toFloatArray(transform);
        double mx = m[0];
        double mxy = m[1];
        double xm = Math.abs(mx);
        double xym = Math.abs(mxy);

        // Only magnitudes strictly between 0 and 1 are replaced, so zero never reaches the
        // division. For example, width 2 and 0.5 gives 1 / (2 * 0.5) = 1.
        if (xm < 1 && xm > 0)
            mx = 1 / (getWidth() * mx);

        if (xym < 1 && xym > 0)
            mxy = 1 / (getWidth() * mxy);

        float[] ret = transform.toFloatArray();

        // The adjusted element 0 goes into position 0 and the adjusted element 1 into position 3.
        // The remaining elements come from the original matrix.
        return new Matrix((float)mx, ret[1], ret[2], (float)mxy, ret[4], ret[5]);
    }

    /**
     * Creates a shape that represents the outline of stroking the
     * given shape with the pen.
     */
    @Override
    public Shape createStrokedShape(Shape shape) {
        // No extra transform is applied, and the threshold is 0.
        return createStroke(null, 0).createStrokedShape(shape);
    }

    /**
     * Creates the outline of stroking the given shape with the fallback stroker.
     */
    public Shape getStrokeOutline(Shape shape) {
        Stroke stroke = createStrokeInternal(null, null, 0, false, true, false, null);
        return stroke.createStrokedShape(shape);
    }

    protected Object cloneObject() {
        try {
            // The class implements Cloneable, so the catch branch is not taken.
            return clone();
        } catch (CloneNotSupportedException cannotHappen) {
            throw new IllegalStateException(cannotHappen);  // this code cannot be reached
        }
    }
}
