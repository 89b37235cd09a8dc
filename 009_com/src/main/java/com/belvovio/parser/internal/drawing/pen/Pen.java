/*
 * Holds the settings of a line-drawing pen (brush, width, dash style or pattern, caps, join, miter
 * limit, alignment, compound bands and a transform) and turns them into a java.awt Stroke on
 * demand. Each setter first calls checkMutable, so a pen marked immutable rejects every change.
 * Drawing runs from createStrokedShape through createStroke into buildStroke. buildStroke scales
 * the dash pattern by the width, picks the join and transform, and hands the result to
 * StrokeBuilder as either a basic or a compound stroke. Custom caps and the transform matrix are
 * copied on the way in and out, so callers never hold the pen's own instances.
 */
package com.belvovio.parser.internal.drawing.pen;

import com.belvovio.parser.internal.core.api.shared.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.core.api.shared.ms.System.DeepCloneable;
import com.belvovio.parser.internal.core.api.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.shared.internal.util.ValueHolder;
import com.belvovio.parser.internal.c.a.s.internal.geometry.ShapeTransformer;
import com.belvovio.parser.internal.core.api.shared.internal.drawing2d.BaseProduct;
import com.belvovio.parser.internal.core.api.shared.internal.drawing2d.CustomLineCap;
import com.belvovio.parser.internal.core.api.shared.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.core.api.shared.internal.drawing2d.PaletteChunk;
import com.belvovio.parser.internal.core.api.shared.internal.drawing2d.TextureBrush;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.shared.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.exceptions2.NullReferenceException2;
import com.belvovio.parser.internal.exceptions2.OutOfMemoryException2;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * Because it implements Stroke, a pen can be handed straight to any Java2D API that takes a
 * Stroke, and every such use goes through createStrokedShape.
 */
public final class Pen implements Disposable, DeepCloneable, Stroke, Cloneable {
    /**
     * The preset patterns are in multiples of the pen width, for example a dash is 3 on and 1 off.
     * buildStroke multiplies each entry by the non-negative width, so width 2 turns the dash
     * pattern into {6, 2}.
     */
    static float[] dotPattern = new float[]{1.0f, 1.0f};
    static float[] dashPattern = new float[]{3.0f, 1.0f};
    static float[] dashDotPattern = new float[]{3.0f, 1.0f, 1.0f, 1.0f};
    static float[] dashDotDotPattern = new float[]{3.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};
    /**
     * When false, every setter throws through checkMutable. The constructor and deepClone both set
     * it to true.
     */
    boolean mutable;
    /**
     * Only setCustomStartCap sets this field, and every call to setStartCap clears it again.
     */
    CustomLineCap customStartCap;
    CustomLineCap customEndCap;
    /**
     * Starts empty, which makes isCompound report false until a valid array is set.
     */
    private float[] compoundArray = new float[0];
    private Group brush;
    private int dashStyle;
    private int dashCap;
    private int startCap;
    private int endCap;
    private int lineJoin;
    private int alignment;
    private Matrix transform;
    private float width;
    private float dashOffset;
    /**
     * Stays null until setDashStyle or setDashPattern runs; getDashPattern throws while it is
     * null.
     */
    private ValueHolder<float[]> dashPatternHolder;
    /**
     * Never drops below 1, because setMiterLimit clamps smaller values.
     */
    private float miterLimit;
    /**
     * Only setAlignment checks this flag; the other setters still work after dispose.
     */
    private boolean disposed;

    /**
     * Uses a default width of 1.
     */
    public Pen(Group brush) {
        this(brush, 1.0f);
    }

    public Pen(Rgb color) {
        this(color.toRgb(), 1.0f);
    }

    public Pen(Rgb color, float width) {
        this(new FillMarker(color.toRgb()), width);
    }

    /**
     * The null check runs before cloneBrush, so a null brush fails with ArgumentNullException and
     * not inside the clone. The dash pattern holder is left null here.
     */
    public Pen(Group brush, float width) {
        this.mutable = true;
        this.disposed = false;
        if (brush == null) {
            throw new ArgumentNullException("Value of 'brush' cannot be null");
        }
        this.brush = Pen.cloneBrush(brush);
        this.width = width;
        this.dashStyle = 0;
        this.startCap = 0;
        this.dashCap = 0;
        this.endCap = 0;
        this.alignment = 0;
        this.lineJoin = 0;
        this.miterLimit = 10.0f;
        this.transform = new Matrix();
    }

    /**
     * Styles 1 to 4 store the shared static arrays, style 0 stores an empty array, and style 5
     * keeps whatever holder already exists. The field is assigned last, so an unknown style throws
     * and leaves the pen unchanged.
     */
    private void applyDashStyle(int dashStyle) {
        switch (dashStyle) {
            case 0: {
                this.dashPatternHolder = new ValueHolder<float[]>(new float[0]);
                break;
            }
            case 1: {
                this.dashPatternHolder = new ValueHolder<float[]>(dashPattern);
                break;
            }
            case 2: {
                this.dashPatternHolder = new ValueHolder<float[]>(dotPattern);
                break;
            }
            case 3: {
                this.dashPatternHolder = new ValueHolder<float[]>(dashDotPattern);
                break;
            }
            case 4: {
                this.dashPatternHolder = new ValueHolder<float[]>(dashDotDotPattern);
                break;
            }
            case 5: {
                break;
            }
            default: {
                throw new RuntimeException();
            }
        }
        this.dashStyle = dashStyle;
    }

    public int getAlignment() {
        return this.alignment;
    }

    public void setAlignment(int value) {
        this.checkMutable();
        // Accepts 0 to 4. The range check runs before the disposed check, so an out-of-range value
        // reports a range error even on a disposed pen.
        if (value < 0 || value > 4) {
            throw new ArgumentOutOfRangeException2("alignment value");
        }
        if (!this.disposed) {
            this.alignment = value;
            return;
        }
        throw new ArgumentException3("Pen is already disposed");
    }

    public Group getBrush() {
        // Returns a deep clone, so changes to the returned brush do not reach the pen.
        return (Group) this.brush.deepClone();
    }

    /**
     * A FillMarker is replaced by whatever its getBrush returns, while PaletteChunk and any other
     * brush are deep-cloned.
     */
    private static Group cloneBrush(Group brs) {
        if (brs instanceof FillMarker) {
            return ((FillMarker) brs).getBrush();
        }
        if (brs instanceof PaletteChunk) {
            return (Group) ((PaletteChunk) brs).deepClone();
        }
        return (Group) brs.deepClone();
    }

    /**
     * FillMarker gives its stored color and PaletteChunk gives its toTransformMatrix result. Any
     * other brush falls back to the default color.
     */
    private static Rgb brushToColor(Group group) {
        if (group instanceof FillMarker) {
            return ((FillMarker) group).getColor();
        }
        if (group instanceof PaletteChunk) {
            return ((PaletteChunk) group).toTransformMatrix();
        }
        return Rgb.defaultColor.toRgb();
    }

    public Rgb getColor() {
        return Pen.brushToColor(this.brush);
    }

    /**
     * The brush is replaced outright by a new FillMarker. A null value fails at toRgb before the
     * brush changes.
     */
    public void setColor(Rgb value) {
        this.checkMutable();
        this.brush = new FillMarker(value.toRgb());
    }

    /**
     * True only for an even length of at least 2 that is not exactly {0, 1}. For example, {0, 0.3,
     * 0.7, 1} is compound, while {0, 1} and the default empty array are not.
     */
    public boolean isCompound() {
        float[] compoundArray = this.getCompoundArray();
        return compoundArray != null && compoundArray.length > 1 && compoundArray.length % 2 != 1 && (compoundArray.length != 2 || compoundArray[0] != 0.0f || compoundArray[1] != 1.0f);
    }

    public float[] getCompoundArray() {
        return this.compoundArray;
    }

    /**
     * The checks run in order: mutability, null, empty or odd length, alignment 1, then values.
     * Each value must lie in [0, 1] and be no less than the one before it. The running minimum
     * starts at 0, so {0.2, 0.1} and {-0.1, 0.5} are both rejected. The stored array is a copy.
     */
    public void setCompoundArray(float[] value) {
        this.checkMutable();
        if (value == null) {
            throw new NullReferenceException2();
        }
        if (value.length == 0 || value.length % 2 == 1) {
            throw new ArgumentException3();
        }
        if (this.getAlignment() == 1) {
            throw new NotImplementedException2();
        }
        float num = 0.0f;
        for (float num2 : value) {
            if (num2 < num || num2 > 1.0f) {
                throw new ArgumentException3();
            }
            num = num2;
        }
        this.compoundArray = new float[value.length];
        ArrayWrapper.copyFloats(value, 0, this.compoundArray, 0, value.length);
    }

    /**
     * Throws rather than returning null when no custom end cap has been set.
     */
    public CustomLineCap getCustomEndCap() {
        if (this.customEndCap == null) {
            throw new ArgumentException3("customEndCap member is null");
        }
        return this.cloneCustomEndCap();
    }

    /**
     * setEndCap(255) clears customEndCap, so the clone has to be assigned after that call or it
     * would be wiped out immediately.
     */
    public void setCustomEndCap(CustomLineCap value) {
        this.checkMutable();
        if (value == null) {
            throw new ArgumentException3("Parameter 'value' cannot be null");
        }
        this.setEndCap(255);
        this.customEndCap = (CustomLineCap) value.deepClone();
    }

    public CustomLineCap getCustomStartCap() {
        if (this.customStartCap == null) {
            throw new ArgumentException3("customStartCap member is null");
        }
        return this.cloneCustomStartCap();
    }

    /**
     * The same ordering applies here: setStartCap(255) clears the field before the clone is
     * stored.
     */
    public void setCustomStartCap(CustomLineCap value) {
        this.checkMutable();
        if (value == null) {
            throw new ArgumentException3("Parameter 'value' cannot be null");
        }
        this.setStartCap(255);
        this.customStartCap = (CustomLineCap) value.deepClone();
    }

    private CustomLineCap cloneCustomStartCap() {
        return this.customStartCap != null ? (CustomLineCap) this.customStartCap.deepClone() : null;
    }

    private CustomLineCap cloneCustomEndCap() {
        return this.customEndCap != null ? (CustomLineCap) this.customEndCap.deepClone() : null;
    }

    public int getDashCap() {
        return this.dashCap;
    }

    public void setDashCap(int value) {
        this.checkMutable();
        // Only 0, 2 and 3 are accepted, so 1 is rejected.
        if (value != 0 && value != 2 && value != 3) {
            throw new ArgumentOutOfRangeException2("DashCap value");
        }
        this.dashCap = value;
    }

    public float getDashOffset() {
        return this.dashOffset;
    }

    public void setDashOffset(float value) {
        this.checkMutable();
        this.dashOffset = value;
    }

    /**
     * Throws if no dash style or pattern has been set since construction. Otherwise it returns a
     * copy of the held array.
     */
    public float[] getDashPattern() {
        if (this.dashPatternHolder == null) {
            throw new OutOfMemoryException2("dashPattern");
        }
        return (float[]) this.dashPatternHolder.array.clone();
    }

    /**
     * Every entry must be strictly positive, so {2, 0} is rejected. Style 5 is set directly,
     * without going through applyDashStyle.
     */
    public void setDashPattern(float[] value) {
        this.checkMutable();
        if (value == null || value.length == 0) {
            throw new ArgumentException3("Argument 'value' is invalid");
        }
        for (float num : value) {
            if (num <= 0.0f) {
                throw new ArgumentException3("Parameter is invalid");
            }
        }
        this.dashStyle = 5;
        this.dashPatternHolder = new ValueHolder<float[]>(value);
    }

    public int getDashStyle() {
        return this.dashStyle;
    }

    /**
     * For style 5, applyDashStyle keeps the previous pattern. If there is none, or it is empty,
     * {1} is stored, which buildStroke draws as a solid line.
     */
    public void setDashStyle(int value) {
        this.checkMutable();
        if (value < 0 || value > 5) {
            throw new ArgumentOutOfRangeException2("DashStyle value");
        }
        this.applyDashStyle(value);
        if (value == 5 && (this.dashPatternHolder == null || this.dashPatternHolder.array == null || this.dashPatternHolder.array.length == 0)) {
            this.dashPatternHolder = new ValueHolder<float[]>(new float[]{1.0f});
        }
    }

    public int getStartCap() {
        return this.startCap;
    }

    /**
     * Any accepted value clears customStartCap, which is why setCustomStartCap sets the cap value
     * before storing its own.
     */
    public void setStartCap(int value) {
        this.checkMutable();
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
            case 255: {
                this.customStartCap = null;
                this.startCap = value;
                break;
            }
            default: {
                throw new ArgumentOutOfRangeException2("StartCap value");
            }
        }
    }

    public int getEndCap() {
        return this.endCap;
    }

    public void setEndCap(int value) {
        this.checkMutable();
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
            case 255: {
                this.customEndCap = null;
                this.endCap = value;
                break;
            }
            default: {
                throw new ArgumentOutOfRangeException2("EndCap value");
            }
        }
    }

    public int getLineJoin() {
        return this.lineJoin;
    }

    public void setLineJoin(int value) {
        this.checkMutable();
        if (value < 0 || value > 3) {
            throw new ArgumentOutOfRangeException2("LineJoin");
        }
        this.lineJoin = value;
    }

    public float getMiterLimit() {
        return this.miterLimit;
    }

    public void setMiterLimit(float value) {
        this.checkMutable();
        // Values below 1 are clamped, for example 0.5 becomes 1.
        this.miterLimit = (value < 1.0f) ? 1.0f : value;
    }

    /**
     * Each test calls getBrush, which makes a fresh deep clone every time. The tests run in the
     * shown order and return 2, 1, 4 or 3, and 0 when no test matches.
     */
    public int getPenType() {
        if (this.getBrush() instanceof EmailsProduct) {
            return 2;
        }
        if (this.getBrush() instanceof PaletteChunk) {
            return 1;
        }
        if (this.getBrush() instanceof BaseProduct) {
            return 4;
        }
        if (this.getBrush() instanceof TextureBrush) {
            return 3;
        }
        return 0;
    }

    public Matrix getTransform() {
        return this.transform.cloneMatrix();
    }

    /**
     * A non-invertible matrix is rejected. An accepted matrix is copied into the existing
     * transform instead of being stored, so the caller keeps sole ownership of its own matrix.
     */
    public void setTransform(Matrix value) {
        this.checkMutable();
        if (value == null) {
            throw new ArgumentNullException("Value of 'value' cannot be null");
        }
        if (!value.isInvertible()) {
            throw new ArgumentException3("Matrix 'value' must be invertible");
        }
        value.copyTo(this.transform);
    }

    public float getWidth() {
        return this.width;
    }

    /**
     * Clamps a negative width to 0 for scaling the preset dash patterns, so width -3 gives an
     * all-zero dash array.
     */
    public float getNonNegativeWidth() {
        return (this.width < 0.0f) ? 0.0f : this.width;
    }

    public void setWidth(float value) {
        this.checkMutable();
        this.width = value;
    }

    @Override
    public Object deepClone() {
        // Object.clone copies fields shallowly, so the transform is replaced by a copy below. The
        // clone is made mutable whatever the source was.
        Pen clone = (Pen) this.cloneObject();
        if (clone.transform != null) {
            clone.transform = clone.transform.cloneMatrix();
        }
        if (clone.dashPatternHolder != null && clone.dashPatternHolder.array != null) {
            clone.dashPatternHolder.array = (float[]) clone.dashPatternHolder.array.clone();
        }
        clone.mutable = true;
        return clone;
    }

    @Override
    public void dispose() {
        this.disposeInternal(true);
    }

    /**
     * With flag true, an immutable pen throws instead of being disposed. With flag false, the pen
     * is disposed and made mutable again; dispose only ever passes true.
     */
    private void disposeInternal(boolean flag) {
        if (!this.mutable && flag) {
            throw new ArgumentException3("You may not change this Pen because it does not belong to you.");
        }
        this.disposed = true;
        if (!flag) {
            this.mutable = true;
        }
    }

    private void checkMutable() {
        if (!this.mutable) {
            throw new ArgumentException3("Pen object is immutable");
        }
    }

    @Override
    public Shape createStrokedShape(Shape shape) {
        return this.createStroke(null, 0).createStrokedShape(shape);
    }

    /**
     * Pen implements Cloneable, so the CloneNotSupportedException branch only wraps the checked
     * exception.
     */
    protected Object cloneObject() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * All three boolean flags are false, so this path always ends in
     * StrokeBuilder.buildCompoundStroke.
     */
    Stroke createStroke(AffineTransform affineTransform, int n) {
        return this.buildStroke(null, affineTransform, n, false, false, false, null);
    }

    /**
     * Solid style forces dash cap 0. Styles 1 to 4 scale their preset by the non-negative width.
     * Style 5 scales the held pattern by the width raised to at least 1. Then b selects join 0 and
     * the scaled transform, b2 chooses a basic stroke over a compound one, and b3 lets a compound
     * stroke keep a width between 0 and 1.
     */
    Stroke buildStroke(AffineTransform affineTransform, AffineTransform affineTransform2, int n, boolean b, boolean b2, boolean b3, RenderContext renderContext) {
        float[] dashArray = null;
        int dashCap = this.getDashCap();
        switch (this.getDashStyle()) {
            case 0: {
                dashCap = 0;
                break;
            }
            case 1: {
                dashArray = new float[Pen.dashPattern.length];
                for (int i = 0; i < dashArray.length; ++i) {
                    dashArray[i] = Pen.dashPattern[i] * this.getNonNegativeWidth();
                }
                break;
            }
            case 2: {
                dashArray = new float[Pen.dotPattern.length];
                for (int j = 0; j < dashArray.length; ++j) {
                    dashArray[j] = Pen.dotPattern[j] * this.getNonNegativeWidth();
                }
                break;
            }
            case 3: {
                dashArray = new float[Pen.dashDotPattern.length];
                for (int k = 0; k < dashArray.length; ++k) {
                    dashArray[k] = Pen.dashDotPattern[k] * this.getNonNegativeWidth();
                }
                break;
            }
            case 4: {
                dashArray = new float[Pen.dashDotDotPattern.length];
                for (int l = 0; l < dashArray.length; ++l) {
                    dashArray[l] = Pen.dashDotDotPattern[l] * this.getNonNegativeWidth();
                }
                break;
            }
            case 5: {
                if (this.dashPatternHolder != null) {
                    // A single-entry pattern means a solid line; odd-length patterns are padded with a zero gap
                    if (this.dashPatternHolder.array.length == 1) {
                        dashArray = null;
                    } else if (this.dashPatternHolder.array.length % 2 != 0) {
                        dashArray = new float[this.dashPatternHolder.array.length + 1];
                        dashArray[dashArray.length - 1] = 0.0f;
                    } else {
                        dashArray = new float[this.dashPatternHolder.array.length];
                    }
                    // For example, width 0.5 scales by 1, while width 3 scales by 3.
                    final float n2 = (float) ((this.getWidth() < 1.0) ? 1.0 : ((double) this.getWidth()));
                    if (dashArray != null) {
                        int n3 = 0;
                        // n3 advances with n4, so the extra padding slot of an odd pattern stays
                        // 0. For example, {2, 1, 1} at width 3 becomes {6, 3, 3, 0}.
                        for (int n4 = 0; n4 < this.dashPatternHolder.array.length; ++n4, ++n3) {
                            dashArray[n3] = this.dashPatternHolder.array[n4] * n2;
                        }
                        break;
                    }
                    break;
                }
                break;
            }
            default: {
                break;
            }
        }
        // When b is set, the pen's join is ignored and 0 is used.
        int n5 = b ? 0 : this.getLineJoin();
        AffineTransform affineTransform3 = this.transform.toAffineTransform();
        if (b) {
            affineTransform3 = this.getScaledTransform(this.transform).toAffineTransform();
        }
        // The device transform is folded in only for pens thinner than 1. The clone keeps the
        // concatenation off the object returned by toAffineTransform or getScaledTransform.
        if (affineTransform != null && !affineTransform.isIdentity() && this.getWidth() < 1.0f) {
            affineTransform3 = (AffineTransform) affineTransform3.clone();
            affineTransform3.concatenate(affineTransform);
        }
        // The basic stroke never gets a width below 1, so width 0.25 is drawn at 1.
        final float n6 = this.getWidth() >= 1.0f ? this.getWidth() : 1.0f;
        // For the compound stroke, a width of 1 or more is kept. A width from 0 up to 1 is kept
        // only when b3 is set, and anything else, including any negative width, becomes 1. For
        // example, 0.5 stays 0.5 with b3 and becomes 1 without it.
        return b2 ? StrokeBuilder.buildBasicStroke(n6, this.getStartCap(), this.getEndCap(), n5, this.getMiterLimit(), dashArray, this.getDashOffset(), affineTransform3, affineTransform2, n) : StrokeBuilder.buildCompoundStroke((this.getWidth() >= 1.0f || (b3 && this.getWidth() >= 0.0f)) ? this.getWidth() : 1.0f, this.getStartCap(), this.getEndCap(), n5, this.getMiterLimit(), dashArray, this.getDashOffset(), dashCap, affineTransform3, affineTransform2, n, renderContext);
    }

    // Scale factors between 0 and 1 in magnitude are replaced by their inverse relative to the pen width
    public Matrix getScaledTransform(Matrix matrix) {
        // A factor of exactly 0, or one of magnitude 1 or more, is kept as is. For example, with
        // width 2 and x scale 0.5, the new x scale is 1 / (2 * 0.5) = 1. Elements 1, 2, 4 and 5
        // are copied unchanged from the given matrix.
        final float[] scaleFactors = ShapeTransformer.getScaleFactors(matrix);
        double n = scaleFactors[0];
        double n2 = scaleFactors[1];
        double abs = Math.abs(n);
        double abs2 = Math.abs(n2);
        if (abs < 1.0 && abs > 0.0) {
            n = 1.0 / (this.getWidth() * n);
        }
        if (abs2 < 1.0 && abs2 > 0.0) {
            n2 = 1.0 / (this.getWidth() * n2);
        }
        final float[] elements = matrix.getElements();
        return new Matrix((float) n, elements[1], elements[2], (float) n2, elements[4], elements[5]);
    }
}
