/*
 * Describes how lines are drawn: a brush, width, dash style or custom pattern, caps, join, miter
 * limit, alignment and a transform. It turns these settings into a java.awt.Stroke. Setters
 * validate their input and check the mutable flag, so a pen with that flag cleared rejects
 * changes, while deepClone always returns a mutable copy. createStrokeInternal is where the
 * settings meet: it scales the dash table by the width, picks the join and transform, and hands
 * everything to StrokeFactory. createStrokedShape follows that path so the pen itself works as a
 * Stroke.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.core.shared.common.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.common.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.common.system.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.shared.common.system.Exceptions.NullReferenceException2;
import com.belvovio.parser.internal.core.shared.common.system.Exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.core.shared.common.system.math.MatrixHelper;
import com.belvovio.parser.internal.core.shared.common.system.reflection2.ArrayHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.shared.common.system.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.belvovio.parser.internal.c.a.i.t.geometry2.FillStrokePath;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GradientPaint;
import com.belvovio.parser.internal.core.shared.common.system.geometry2.Matrix;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * Pen
 *
 */
public final class Pen implements IDeepCloneable, Disposable, Stroke, Cloneable {
    /**
     * Dot pattern
     */
    static float[] dotPattern = new float[]{1, 1};

    /**
     * Dash pattern
     */
    static float[] dashPattern = new float[]{3, 1};

    /**
     * Dash-dot pattern
     */
    static float[] dashDotPattern = new float[]{3, 1, 1, 1};

    /**
     * Dash-dot-dot pattern
     */
    static float[] dashDotDotPattern = new float[]{3, 1, 1, 1, 1, 1};

    /**
     * @param fColor Pen color
     */
    public Pen(Color2 fColor) {
        // Defaults the width to 1; the next constructor wraps the color in a SolidBrush.
        this(fColor, 1);
    }

    /**
     * @param fWidth Pen width
     */
    public Pen(Color2 fColor, float fWidth) {
        this(new SolidBrush(fColor), fWidth);
    }

    /**
     * @param fBrush Brush
     */
    public Pen(TransformedPaint fBrush) {
        this(fBrush, 1);
    }

    /**
     * @param fBrush Brush
     * @param fWidth Pen width
     */
    public Pen(TransformedPaint fBrush, float fWidth) {
        // Validate input parameters.
        if (fBrush == null)
            throw new ArgumentNullException2("Value of 'brush' cannot be null");
        // Stores a copy, so later changes to the caller's brush do not reach the pen.
        this.brush = cloneBrush(fBrush);
        this.width = fWidth;

        // Sets zero defaults for dash style, caps, alignment and join. applyDashStyle is not
        // called, so dashes stays null until setDashStyle or setDashPattern runs.
        this.dashStyle = 0;
        this.startCap = 0;
        this.dashCap = 0;
        this.endCap = 0;

        this.alignment = 0;
        this.lineJoin = 0;
        this.miterLimit = 10;
        this.transform = new Matrix();
    }

    private void applyDashStyle(int fDashStyle) {
        // Maps a style code to a static pattern: 0 empty, 1 dash, 2 dot, 3 dash-dot, 4
        // dash-dot-dot. Code 5 keeps the current dashes so a custom pattern survives, and any
        // other code throws.
        switch (fDashStyle) {
            case 0:
                this.dashes = new ArrayHolder<float[]>(new float[0]);
                break;
            case 1:
                this.dashes = new ArrayHolder<float[]>(dashPattern);
                break;
            case 2:
                this.dashes = new ArrayHolder<float[]>(dotPattern);
                break;
            case 3:
                this.dashes = new ArrayHolder<float[]>(dashDotPattern);
                break;
            case 4:
                this.dashes = new ArrayHolder<float[]>(dashDotDotPattern);
                break;
            case 5:
                // Do nothing
                break;
            default:
                throw new RuntimeException();
        }
        // Recorded only after the switch, so an invalid code leaves the previous style in place.
        this.dashStyle = fDashStyle;
    }

    /**
     * Pen alignment
     */
    private int alignment;

    /**
     * Get pen alignment
     *
     * @return Alignment
     */
    public int getAlignment() {
        return alignment;
    }

    /**
     * Set pen alignment
     *
     * @param fValue Alignment
     */
    public void setAlignment(int fValue) {
        // Checks mutability first, then the range 0..4, then the disposed flag; this is the only
        // setter here that tests disposed.
        checkMutable();
        if (!(fValue >= 0 && fValue <= 4))
            throw new InvalidEnumArgumentException("alignment value");
        if (disposed)
            throw new ArgumentException2("Pen is already disposed");
        alignment = fValue;
    }

    /**
     * Pen brush
     */
    private TransformedPaint brush;

    /**
     * Get pen brush
     *
     * @return Pen brush
     */
    public TransformedPaint getBrush() {
        // Returns a deep clone, so callers cannot alter the pen's brush through the result.
        return (TransformedPaint) brush.deepClone();
    }

    /**
     * Clones the given brush
     *
     * @param brush the brush to clone
     * @return the cloned brush
     */
    private static TransformedPaint cloneBrush(TransformedPaint brush) {
        // SolidBrush and GradientPaint use their own copy methods; any other paint falls back to
        // deepClone.
        if (brush instanceof SolidBrush)
            return ((SolidBrush) brush).cloneBrush();
        if (brush instanceof GradientPaint)
            return (TransformedPaint) ((GradientPaint) brush).deepClone();
        return (TransformedPaint) brush.deepClone();
    }

    private static Color2 getBrushColor(TransformedPaint brush) {
        if (brush instanceof SolidBrush)
            return ((SolidBrush) brush).getData();
        if (brush instanceof GradientPaint)
            return ((GradientPaint) brush).getColor();
        // Paints that are neither solid nor gradient report a copy of Color2.empty.
        return Color2.empty.copy();
    }

    /**
     * Returns the pen color.
     *
     * @return the color
     */
    public Color2 getColor() {
        return getBrushColor(brush);
    }

    /**
     * Is Custom Dashed.
     *
     */
    boolean isCustomDashed() {
        // True only for an even-length array of two or more entries other than the pair {0, 1}.
        // For example, {0.2, 0.6} counts as custom, while {0, 1} and the default empty array do
        // not.
        float[] dash = getDashArray();
        if (dash != null && dash.length > 1 && dash.length % 2 != 1 && !(dash.length == 2 && dash[0] == 0 && dash[1] == 1))
            return true;
        else
            return false;
    }

    private float[] dashArray = new float[0];

    /**
     * DashArray getter.
     *
     * @return the dashArray
     */

    public float[] getDashArray() {
        return dashArray;
    }

    /**
     * DashArray setter.
     *
     * @param value the dashArray to set
     */

    public void setDashArray(float[] value) {
        // Rejects null, empty or odd-length input, and rejects any value while alignment is 1.
        if (value == null)
            throw new NullReferenceException2();
        if (value.length == 0 || value.length % 2 == 1)
            throw new ArgumentException2();
        if (this.getAlignment() == 1)
            throw new NotImplementedException2();

        // Entries must be non-decreasing and lie within 0..1. {0.2, 0.5, 0.5, 1} passes, while
        // {0.5, 0.2} and {0.3, 1.2} throw.
        float max = 0;
        for (float val : value) {
            if (val < max || val > 1)
                throw new ArgumentException2();
            max = val;
        }
        // Copies the input, so later edits to the caller's array do not change the stored one.
        this.dashArray = new float[value.length];
        System.arraycopy(value, 0, this.dashArray, 0, value.length);
    }

    /**
     * Valid custom start cap, or null
     */
    FillStrokePath customStartCap;

    /**
     * Clone customStartCap
     *
     * @return the clone
     */
    private FillStrokePath cloneCustomStartCapPath() {
        // Returns a deep clone or null, never the stored cap itself.
        return customStartCap != null ? (FillStrokePath) customStartCap.deepClone() : null;
    }

    /**
     * Valid custom end cap, or null
     */
    FillStrokePath customEndCap;

    /**
     * Clone customEndCap
     */
    private FillStrokePath cloneCustomEndCap() {
        return customEndCap != null ? (FillStrokePath) customEndCap.deepClone() : null;
    }

    public FillStrokePath getCustomEndCap() {
        // Unlike the private clone helper, this getter throws when no custom cap is set.
        if (this.customEndCap == null)
            throw new ArgumentException2("customEndCap member is null");
        return this.cloneCustomEndCap();
    }

    public void setCustomEndCap(FillStrokePath value) {
        if (value == null)
            throw new ArgumentException2("Parameter 'value' cannot be null");
        if (!mutable)
            throw new ArgumentException2("Pen object is immutable");
        // setEndCap clears customEndCap, so code 255 is set first and the new cap is stored after
        // it; swapping the two steps would discard the cap just assigned.
        setEndCap(255);
        this.customEndCap = (FillStrokePath) value.deepClone();
    }

    public FillStrokePath getCustomStartCap() {
        if (this.customStartCap == null)
            throw new ArgumentException2("customStartCap member is null");
        return this.cloneCustomStartCapPath();
    }

    public void setCustomStartCap(FillStrokePath value) {
        if (value == null)
            throw new ArgumentException2("Parameter 'value' cannot be null");

        if (!mutable)
            throw new ArgumentException2("Pen object is immutable");

        // setStartCap clears customStartCap, so it must run before the new cap is stored.
        setStartCap(255);

        this.customStartCap = (FillStrokePath) value.deepClone();
    }

    /**
     * DashCap getter.
     *
     * @return the dashCap
     */

    private int dashCap;

    public int getDashCap() {
        return dashCap;
    }

    /**
     * DashCap setter.
     *
     * @param value the dashCap to set
     */

    public void setDashCap(int value) {
        // Accepts only codes 0, 2 and 3; the range is checked before mutability.
        if (!(value == 0 || value == 2 || value == 3))
            throw new InvalidEnumArgumentException("DashCap value");
        checkMutable();
        this.dashCap = value;
    }

    /**
     * DashOffset getter.
     *
     * @return the dashOffset
     */

    private float dashOffset;

    public float getDashOffset() {
        return dashOffset;
    }

    /**
     * DashOffset setter.
     *
     * @param value the dashOffset to set
     */

    public void setDashOffset(float value) {
        checkMutable();
        this.dashOffset = value;
    }

    /**
     * Dash pattern holder, or null
     */
    private ArrayHolder<float[]> dashes;

    /**
     * DashPattern getter.
     *
     * @return the dashPattern
     */

    public float[] getDashPattern() {
        // dashes stays null until a dash style or pattern is set, and this getter signals that
        // case with OutOfMemoryException2; otherwise the caller gets a copy of the array.
        if (dashes == null)
            throw new OutOfMemoryException2("dashPattern");
        return dashes.value.clone();
    }

    /**
     * DashPattern setter.
     *
     * @param value the dashPattern to set
     */

    public void setDashPattern(float[] value) {
        checkMutable();
        // Every entry must be strictly positive. Storing a pattern switches the style to 5 without
        // going through applyDashStyle.
        if (value == null || value.length == 0)
            throw new ArgumentException2("Argument 'value' is invalid");
        // Verify that all the entries are positive.
        for (float val : value) {
            if (val <= 0)
                throw new ArgumentException2("Parameter is invalid");
        }
        this.dashStyle = 5;
        this.dashes = new ArrayHolder<float[]>(value);
    }

    /**
     * DashStyle getter.
     *
     * @return the dashStyle
     */

    private int dashStyle;

    public int getDashStyle() {
        return dashStyle;
    }

    /**
     * DashStyle setter.
     *
     * @param value the dashStyle to set
     */

    public void setDashStyle(int value) {
        // Checks the range 0..5 first, then mutability.
        if (!(value >= 0 && value <= 5))
            throw new InvalidEnumArgumentException("DashStyle value");
        checkMutable();
        // For style 5, applyDashStyle keeps the existing dashes. If there are none, the
        // single-entry pattern {1.0} is installed, which createStrokeInternal turns into a null
        // dash table.
        applyDashStyle(value);
        // Set dash pattern to default value
        if (value == 5 && (dashes == null || dashes.value == null || dashes.value.length == 0))
            dashes = new ArrayHolder<float[]>(new float[]{1.0f});
    }

    /**
     * StartCap getter.
     *
     * @return the startCap
     */

    private int startCap;

    public int getStartCap() {
        return startCap;
    }

    /**
     * StartCap setter.
     *
     * @param value the startCap to set
     */

    public void setStartCap(int value) {
        // Accepts codes 0 to 3, 0x10 to 0x14, 0xf0 and 0xff; any accepted code drops a previous
        // custom start cap.
        if (!(value == 0 || value == 1 || value == 2 ||
                value == 3 || value == 0x10 || value == 0x11 ||
                value == 0x12 || value == 0x13 || value == 0x14 ||
                value == 0xff || value == 0xf0))
            throw new InvalidEnumArgumentException("StartCap value");
        checkMutable();
        this.customStartCap = null;
        this.startCap = value;
    }

    /**
     * Pen end cap
     */
    private int endCap;

    /**
     * End cap getter
     *
     * @return End cap
     */
    public int getEndCap() {
        return endCap;
    }

    /**
     * Sets the end cap.
     */
    public void setEndCap(int value) {
        // Uses the same accepted codes as setStartCap; setting any of them drops a previous custom
        // end cap.
        if (!((value) == 0 || (value) == 1 || (value) == 2 ||
                (value) == 3 || (value) == 0x10 || (value) == 0x11 ||
                (value) == 0x12 || (value) == 0x13 || (value) == 0x14 ||
                (value) == 0xff || (value) == 0xf0))
            throw new InvalidEnumArgumentException("EndCap value");

        this.checkMutable();
        this.customEndCap = null;
        this.endCap = value;
    }

    /**
     * LineJoin getter.
     *
     * @return the lineJoin
     */

    private int lineJoin;

    public int getLineJoin() {
        return lineJoin;
    }

    /**
     * LineJoin setter.
     *
     * @param value the lineJoin to set
     */

    public void setLineJoin(int value) {
        // Accepts join codes 0..3; createStrokeInternal ignores this value in scale mode and uses
        // 0 instead.
        if (!(value >= 0 && value <= 3))
            throw new InvalidEnumArgumentException("LineJoin");
        checkMutable();
        this.lineJoin = value;
    }

    /**
     * MiterLimit getter.
     *
     * @return the miterLimit
     */

    private float miterLimit;

    public float getMiterLimit() {
        return miterLimit;
    }

    /**
     * MiterLimit setter.
     *
     * @param value the miterLimit to set
     */

    public void setMiterLimit(float value) {
         checkMutable();
        // Raises values below 1 to 1, e.g. 0.5 becomes 1.
        this.miterLimit = Math.max(value, 1);
    }


    /**
     * Pen transform
     */
    private Matrix transform;

    /**
     * Pen transform getter
     */
    public Matrix getTransform() {
        // Returns a copy, so callers cannot change the pen's matrix through the result.
        return this.transform.copy();
    }

    /**
     * Pen transform setter.
     *
     * @param value the transform to set
     */

    public void setTransform(Matrix value) {
        checkMutable();
        if (value == null)
            throw new ArgumentNullException2("Value of 'value' cannot be null");
        // Accepts only invertible matrices. The pen keeps its own Matrix object and receives the
        // contents of value through copyTo.
        if (!value.isInvertible())
            throw new ArgumentException2("Matrix 'value' must be invertible");
        value.copyTo(this.transform);
    }

    /**
     * Pen width
     */
    private float width;

    /**
     * Pen width getter
     */
    public float getWidth() {
        return this.width;
    }

    /**
     * Gets effective pen width
     */
    public float getEffectiveWidth() {
        // Reports negative widths as 0 while leaving the stored width unchanged.
        float width = this.width;
        if (width < 0.0f)
            width = 0.0f;
        return width;
    }

    /**
     * Pen width setter.
     *
     * @param value the width to set
     */

    public void setWidth(float value) {
        // Performs no range check: zero or negative widths are stored as given and handled later
        // by getEffectiveWidth and createStrokeInternal.
        checkMutable();
        this.width = value;
    }

    /**
     * @return Cloned pen
     */
    @Override
    public Object deepClone() {
        // cloneObject yields a shallow Object.clone copy; the matrix and dash array are then
        // copied, and the result is made mutable even when this pen is not.
        Pen clone = (Pen) cloneObject();
        // Clone matrix
        if (clone.transform != null)
            clone.transform = clone.transform.copy();
        // Clone dash
        if (clone.dashes != null && clone.dashes.value != null)
            clone.dashes.value = clone.dashes.value.clone();
        // The clone is mutable
        clone.mutable = true;
        return clone;
    }

    /**
     * Pen mutability flag
     */
    boolean mutable = true;

    /**
     * Pen disposed flag
     */
    private boolean disposed = false;

    /**
     * Disposes pen
     */
    @Override
    public void dispose() {
        this.release(true);
    }

    /**
     * An immutable pen cannot be disposed. Disposal sets the disposed flag, and a call with
     * disposing false also restores mutability.
     */
    private void release(boolean disposing) {
        if (!mutable && disposing) {
            throw new ArgumentException2("You may not change this Pen because it does not belong to you.");
        }
        disposed = true;
        if (!disposing) {
            mutable = true;
        }
    }

    /**
     * Throws an exception if the pen cannot be modified
     */
    private void checkMutable() {
        // Throws while mutable is false; setCustomStartCap and setCustomEndCap test the flag
        // directly instead of calling this.
        if (!this.mutable)
            throw new ArgumentException2("You may not change this Pen because it does not belong to you.");
    }

    /**
     * Creates stroke
     */
    Stroke createStroke(AffineTransform transform, int d) {
        // Passes the given transform as the device transform and null as the extra transform, with
        // scale, GDI and bounding-box modes all off.
        return createStrokeInternal(null, transform, d, false, false, false, null);
    }

    /**
     * Creates stroke
     */
    Stroke createStrokeInternal(AffineTransform transform, AffineTransform deviceTransform,
                                int d, boolean scaleMode, boolean gdiMode, boolean bb_stroke, GraphicsState graphicsState) {
        // Builds the dash table. Styles 1 to 4 scale their static pattern by the effective width,
        // e.g. dash {3, 1} at width 2 gives {6, 2}. Style 0 leaves the table null and forces the
        // dash cap to 0.
        float[] dtableNr = null;
        int dashCap = getDashCap();
        switch (getDashStyle()) {
            case 0:
                dashCap = 0;
                break;
            case 1:
                dtableNr = new float[dashPattern.length];
                for (int i = 0; i < dtableNr.length; i++)
                    dtableNr[i] = dashPattern[i] * getEffectiveWidth();
                break;
            case 2:
                dtableNr = new float[dotPattern.length];
                for (int i = 0; i < dtableNr.length; i++)
                    dtableNr[i] = dotPattern[i] * getEffectiveWidth();
                break;
            case 3:
                dtableNr = new float[dashDotPattern.length];
                for (int i = 0; i < dtableNr.length; i++)
                    dtableNr[i] = dashDotPattern[i] * getEffectiveWidth();
                break;
            case 4:
                dtableNr = new float[dashDotDotPattern.length];
                for (int i = 0; i < dtableNr.length; i++)
                    dtableNr[i] = dashDotDotPattern[i] * getEffectiveWidth();
                break;
            case 5:
                // For custom style 5, a single entry yields no table and an odd count gets a
                // trailing zero gap. Entries are scaled by the width raised to at least 1, e.g.
                // {2, 1, 1} at width 0.5 gives {2, 1, 1, 0}.
                if (dashes != null) {
                    if (dashes.value.length == 1)
                        dtableNr = null;
                    else if (dashes.value.length % 2 != 0) {
                        // Odd number of values: pad with a zero-length final gap
                        dtableNr = new float[dashes.value.length + 1];
                        dtableNr[dtableNr.length - 1] = 0;
                    } else
                        dtableNr = new float[dashes.value.length];
                    float width = getWidth() < 1.0 ? 1.0f : getWidth();
                    if (dtableNr != null) {
                        int k = 0;
                        for (int i = 0; i < dashes.value.length; i++)
                            dtableNr[k++] = dashes.value[i] * width;
                    }
                }
                break;
        }
        // Convert line join style:
        int lineJoin = scaleMode
                ? 0
                : getLineJoin();

        // Starts from the pen's own transform, replaced by the rescaled version in scale mode. An
        // extra non-identity transform is concatenated only for widths below 1, and on a clone so
        // the earlier AffineTransform is left as it was.
        AffineTransform jtransform = this.transform.toAffineTransform();
        if (scaleMode) {
            jtransform = getScaledTransform(this.transform).toAffineTransform();
        }
        if (transform != null && !transform.isIdentity() && getWidth() < 1f) {
            jtransform = (AffineTransform) jtransform.clone();
            jtransform.concatenate(transform);
        }
        // GDI mode raises widths below 1 to 1 and passes no dash cap or graphics state. Otherwise
        // the width is kept when it is at least 1, or when bb_stroke is set and it is not
        // negative; all other widths become 1. For example, width 0.5 stays 0.5 with bb_stroke and
        // becomes 1 without it.
        return gdiMode
                ? StrokeFactory.createStroke(getWidth() >= 1f ? getWidth() : 1f, getStartCap(), getEndCap(), lineJoin,
                getMiterLimit(), dtableNr, getDashOffset(), jtransform, deviceTransform, d)
                : StrokeFactory.createStroke((getWidth() >= 1f || (bb_stroke && getWidth() >= 0.0f)) ? getWidth() : 1f, getStartCap(), getEndCap(),
                lineJoin, getMiterLimit(), dtableNr, getDashOffset(), dashCap, jtransform, deviceTransform, d,
                graphicsState);
    }

    /**
     * Rebuilds m with its diagonal replaced by the first two values from
     * MatrixHelper.scaleFactors. Each value whose magnitude lies strictly between 0 and 1 becomes
     * 1/(width*value), e.g. width 4 and value 0.5 give 0.5. Values of 0 or of magnitude 1 and
     * above are used unchanged, and the other four elements are copied from m.
     */
    public Matrix getScaledTransform(Matrix m) {
        float[] components = MatrixHelper.scaleFactors(m);

        double xScale = components[0];
        double yScale = components[1];

        double absXScale = Math.abs(xScale);
        double absYScale = Math.abs(yScale);

        // Only non-zero scales below one are adjusted.
        if ((absXScale < 1) && (absXScale > 0))
            xScale = 1 / (getWidth() * xScale);
        if ((absYScale < 1) && (absYScale > 0))
            yScale = 1 / (getWidth() * yScale);

        float[] elements = m.getElements();
        return new Matrix((float) xScale, // 0, 0
                elements[1],
                elements[2],
                (float) yScale,
                elements[4],
                elements[5]);
    }

    /**
     * Creates stroked shape
     *
     * @param shape
     */
    @Override
    public Shape createStrokedShape(Shape shape) {
        // Lets the pen act as a java.awt.Stroke by building a stroke with no device transform.
        return createStroke(null, 0).createStrokedShape(shape);
    }

    protected Object cloneObject() {
        // Pen implements Cloneable, so Object.clone succeeds here; the checked exception is only
        // rethrown as IllegalStateException.
        try {
            return this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
