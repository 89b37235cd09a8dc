package com.aspose.email.internal.drawing;

import com.aspose.email.internal.common.DeepCloneable;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.NullReferenceException;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.exceptions.OverflowException;

@SuppressWarnings("PointlessBooleanExpression")
public final class StringFormat
        implements DeepCloneable, IDisposable, Cloneable {
    /**
     * Null until a non-empty range array is set.
     */
    private Point[] measurementRanges;
    private int alignment;
    private int lineAlignment;
    private int trimming;
    private int formatFlags;
    private int rangeStart;
    private int rangeCount;
    private int digitSubstitution;
    private float firstTabOffset;
    /**
     * Null means no tab stops. getTabStops then returns an empty array and an offset of 0.
     */
    private float[] tabStops;
    private boolean genericTypographic = false;
    private boolean disposed = false;

    // ---------------------------------------------------------------------

    public StringFormat() {
        // Defaults: no flags. The language argument is not used.
        this(0, /* language*/0);
    }

    // ---------------------------------------------------------------------

    @SuppressWarnings("UnusedParameters")
    public StringFormat(int options, int language) {
        this.alignment = 0;
        this.rangeCount = 0;
        this.rangeStart = 0;
        this.formatFlags = options;
        this.trimming = 0;
        this.lineAlignment = 0;
        // Digit substitution starts at 1. The typographic factory sets it to 0.
        this.digitSubstitution = 1;
    }

    // ---------------------------------------------------------------------

    /**
     * Throw an Exception if the given source StringFormat has been disposed.
     *
     * @throws ArgumentException An ArgumentException if the given source
     *                           StringFormat is disposed.
     */
    private void ensureNotDisposed() {
        // All getters and most setters call this, so a disposed format throws on access. setRange
        // and setTabStops do not check it.
        if (disposed)
            throw new ArgumentException("Already disposed");
    }

    // ---------------------------------------------------------------------

    @Override
    public void dispose() {
        // Only sets the flag. Calling it again does not throw.
        disposed = true;
    }

    // ---------------------------------------------------------------------

    /**
     * The alignment that is applied when layout occurs.
     */
    public int getAlignment() {
        ensureNotDisposed();
        return alignment;
    }

    /**
     * The alignment that is applied when layout occurs.
     */
    public void setAlignment(int alignment) {
        // Only 0 to 2 is accepted. The range is checked before disposal, so an out-of-range value
        // throws InvalidEnumArgumentException even on a disposed format.
        if ((alignment < 0) || (alignment > 2))
            throw new InvalidEnumArgumentException("value");

        ensureNotDisposed();
        this.alignment = alignment;
    }

    // ---------------------------------------------------------------------

    /**
     * The alignment that is applied when layout occurs.
     */
    public int getLineAlignment() {
        ensureNotDisposed();
        return lineAlignment;
    }

    /**
     * The alignment that is applied when layout occurs.
     */
    public void setLineAlignment(int lineAlignment) {
        // Same 0 to 2 range and check order as setAlignment.
        if ((lineAlignment < 0) || (lineAlignment > 2))
            throw new InvalidEnumArgumentException("value");

        ensureNotDisposed();
        this.lineAlignment = lineAlignment;
    }

    // ---------------------------------------------------------------------

    /**
     * A property of the StringFormat object that represents all of the
     * string format flags.
     */
    public int getFlags() {
        ensureNotDisposed();
        return formatFlags;
    }

    /**
     * A property of the StringFormat object that represents all of the
     * string format flags.
     */
    public void setFlags(int options) {
        ensureNotDisposed();
        // Any int is accepted, including bits not defined in StringFormatFlags.
        this.formatFlags = options;
    }

    // ---------------------------------------------------------------------

    /**
     * A property of the StringFormat object that represents the way the
     * text that can't be fitted into a bounding rectangle is treated.
     */
    public int getTrimming() {
        ensureNotDisposed();
        return trimming;
    }

    /**
     * A property of the StringFormat object that represents the way the
     * text that can't be fitted into a bounding rectangle is treated.
     */
    public void setTrimming(int value) {
        // Only 0 to 5 is accepted, checked before disposal.
        if ((value < 0) || (value > 5))
            throw new InvalidEnumArgumentException("value");

        ensureNotDisposed();
        this.trimming = value;
    }

    // ---------------------------------------------------------------------

    /**
     * Represents the digit substitution method to be used.
     */
    public int getDigitSubstitution() {
        ensureNotDisposed();
        return digitSubstitution;
    }

    /**
     * Represents the digit substitution method to be used.
     */
    public void setDigitSubstitution(int digitSubstitution) {
        // Only 0 to 5 is accepted, checked before disposal.
        if ((digitSubstitution < 0) || (digitSubstitution > 5))
            throw new InvalidEnumArgumentException("value");


        ensureNotDisposed();
        this.digitSubstitution = digitSubstitution;
    }
    // ---------------------------------------------------------------------

    public int getRangeCount() {
        ensureNotDisposed();
        return rangeCount;
    }

    public int getRangeStart() {
        ensureNotDisposed();
        return rangeStart;
    }

    // ---------------------------------------------------------------------

    /**
     * Creates a StringFormat object with default settings.
     */
    public static StringFormat createGeneric() {
        return new StringFormat();
    }

    // ---------------------------------------------------------------------

    /**
     * Returns a StringFormat object that represents the default
     * typographic string format. This object is new for each call of
     * this method.
     */
    public static StringFormat createGenericTypographic() {
        // LineLimit | NoClip | FitBlackBox
        StringFormat format = new StringFormat(0x6004, 0);
        // Goes through the setter, so the 0 to 5 range check applies.
        format.setDigitSubstitution(0);
        // There is no setter for this, so only this factory yields true from isGenericTypographic.
        format.genericTypographic = true;
        return format;
    }

    // ---------------------------------------------------------------------

    public boolean isNoWrap() {
        // The flag tests read through getFlags, so they throw after disposal. The bit values match
        // StringFormatFlags, e.g. NoWrap 0x1000 = 4096.
        return (getFlags() & 0x1000) != 0;
    }

    public boolean isDirectionVertical() {
        return (this.getFlags() & 2) != 0;
    }

    public boolean isMeasureTrailingSpaces() {
        return (this.getFlags() & 0x800) != 0;
    }

    public boolean isLineLimit() {
        return (this.getFlags() & 0x2000) != 0;
    }

    public boolean isNoClip() {
        return ((getFlags() & 0x4000)) != 0;
    }

    public boolean isDirectionRightToLeft() {
        return (getFlags() & 1) != 0;
    }

    public boolean isFitBlackBox() {
        return (getFlags() & 4) != 0;
    }

    public boolean isGenericTypographic() {
        return genericTypographic;
    }

    // ---------------------------------------------------------------------

    public void setMeasurementRanges(Point[] ranges) {
        // A null array throws before the length check.
        if (ranges == null)
            throw new NullReferenceException("Value of 'range' cannot be null");

        // Up to 32 ranges are accepted. 33 or more throw.
        if (ranges.length > 32)
            throw new OverflowException("Value of 'range.length' should be less than 32");


        // An empty array returns early and keeps any ranges set earlier.
        if (ranges.length == 0)
            return;

        // The array is cloned but the clone is shallow, so the Point elements are shared with the
        // caller.
        this.measurementRanges = ranges.clone();
    }


    @Override
    public Object deepClone() {
        // The base clone copies fields, so both arrays are cloned afterwards to keep them from
        // being shared with this format.
        StringFormat clone = (StringFormat) cloneInternal();
        if (measurementRanges != null)
            clone.measurementRanges = measurementRanges.clone();

        if (tabStops != null)
            clone.tabStops = tabStops.clone();

        return clone;
    }

    // ---------------------------------------------------------------------

    /**
     * Converts this StringFormat to a human-readable string.
     *
     * @return A String that represents this StringFormat.
     */
    public String toString() {
        return "[StringFormat, FormatFlags="
                + EnumExtensions.toString(StringFormatFlags.class, getFlags()) + "]";
    }

    // ---------------------------------------------------------------------

    private void applyTabStops(float firstTabOffset, float[] tabStops) {
        // Previous stops are dropped before the new ones are applied.
        this.tabStops = null;

        this.firstTabOffset = tabStops.length >= 0 ? firstTabOffset : 0;
        // An empty array clears the stops. getTabStops then reports an offset of 0 whatever offset
        // was passed.
        if (tabStops.length > 0) {
            this.tabStops = new float[tabStops.length];
            if (this.tabStops == null)
                throw new OutOfMemoryException();

            for (int i = 0; i < tabStops.length; i++) {
                this.tabStops[i] = tabStops[i];
            }
        } else {
            this.tabStops = null;
        }
    }


    public void setTabStops(float firstTabOffset, float[] tabStops) {
        // A null array throws, but an empty array is allowed and clears the stops.
        if (tabStops == null)
            throw new NullReferenceException("Value of 'tabStops' cannot be null");


        // A negative first offset is rejected. Zero is allowed.
        if (firstTabOffset < 0f)
            throw new ArgumentException("Value of 'firstTabOffset' is invalid");


        applyTabStops(firstTabOffset, tabStops);
    }

    public void setRange(int rangeCount, int rangeStart) {
        // Stored as given, with no disposal or range check. Note the parameter order: count comes
        // before start.
        this.rangeStart = rangeStart;
        this.rangeCount = rangeCount;
    }

    /**
     * The caller passes an array whose first slot receives the offset. A zero-length array throws
     * ArrayIndexOutOfBoundsException. The returned stops are a fresh array.
     */
    public float[] getTabStops(float[] firstTabOffsetOut) {
        if (firstTabOffsetOut == null)
            throw new ArgumentNullException("Value of 'firstTabOffset' cannot be null");


        if (tabStops == null) {
            firstTabOffsetOut[0] = 0f;
            return new float[0];
        }

        firstTabOffsetOut[0] = firstTabOffset;

        float[] ret = new float[tabStops.length];

        for (int i = 0; i < tabStops.length; i++) {
            ret[i] = tabStops[i];
        }

        return ret;
    }


    protected Object cloneInternal() {
        try {
            // The class implements Cloneable, so this exception does not arise from Object.clone.
            // It is wrapped only because clone declares it.
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
