/*
 * Holds text layout settings as plain ints, plus optional measurement ranges and tab stops. The
 * first constructor argument is stored as language, and it is that value, not formatFlags, that
 * toString and the is* bit queries read. After dispose, every method that calls checkNotDisposed
 * throws ArgumentException. deepClone starts from Object.clone and then gives the copy its own
 * arrays.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;
import com.aspose.slides.p6a2feef8.convert.OverflowException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;

public final class StringFormat implements DeepCloneable, DeepCloneable2, Cloneable
{
    /**
     * Stays null until setMeasurementRanges receives a non-empty array.
     */
    private CodecRegistry[] measurementRanges;
    /**
     * Set only by setHotkeyPrefixAndOffset. It is separate from storedFirstTabOffset, which
     * setTabStops writes.
     */
    private int firstTabOffset;
    private int formatFlags;
    private int trimming;
    private int alignment;
    private int hotkeyPrefix;
    private int language;
    private int lineAlignment;
    private float storedFirstTabOffset;
    /**
     * Null means no tab stops, and getTabStops then reports a single 0.
     */
    private float[] tabStops;
    private boolean genericTypographic = false;
    private boolean disposed = false;

    /**
     * Initializes a new instance of the {@link StringFormat} class.
     */
    public StringFormat()
    {
        this(0, 0);
    }

    /**
     * Initializes a new instance of the {@link StringFormat} class with the specified {@link StringFormatFlags}.
     *
     * @param language {@link StringFormatFlags} enumeration that contains formatting information.
     */
    public StringFormat(int language)
    {
        this(language, 0);
    }

    /**
     * Initializes a new instance of the {@link StringFormat} class with the specified {@link StringFormatFlags}.
     *
     * @param language         {@link StringFormatFlags} enumeration to apply to the new {@link StringFormat}
     * @param languageReserved Reserved.
     */
    public StringFormat(int language, int languageReserved)
    {
        // languageReserved is ignored. Trimming defaults to TRIMMING_1 and genericTypographic to
        // false.
        this.alignment = 0;
        this.firstTabOffset = 0;
        this.hotkeyPrefix = 0;
        this.language = language;
        this.lineAlignment = 0;
        this.formatFlags = 0;
        this.trimming = StringTrimming.TRIMMING_1;
    }

    /**
     * Initializes a new instance of the {@link StringFormat} class from the specified existing {@link StringFormat} object.
     */
    public StringFormat(StringFormat format)
    {
        // Copies only the scalar settings through the getters, so a disposed source throws. The
        // new object starts with null measurement ranges and tab stops.
        if (format == null)
            throw new ArgumentNullException3("format");

        this.alignment = format.getAlignment();
        this.firstTabOffset = format.getFirstTabOffset();
        this.hotkeyPrefix = format.getHotkeyPrefix();
        this.language = format.getLanguage();
        this.lineAlignment = format.getLineAlignment();
        this.formatFlags = format.getFormatFlags();
        this.trimming = format.getTrimming();
        this.genericTypographic = format.isGenericTypographic();
    }

    private void checkNotDisposed()
    {
        if (disposed)
            throw new ArgumentException("Already disposed");
    }

    /**
     * Releases all resources used by this {@link StringFormat} object.
     */
    @Override
    public void dispose()
    {
        // There is no way to clear this flag again. A deepClone of a disposed object copies the
        // flag along with everything else.
        disposed = true;
    }

    public int getAlignment()
    {
        checkNotDisposed();
        return this.alignment;
    }

    public void setAlignment(int value)
    {
        // The range is checked before disposal, so an out-of-range value on a disposed object
        // throws ArgumentOutOfRangeException rather than ArgumentException.
        if (value < 0 || value > 2)
            throw new ArgumentOutOfRangeException("value");

        checkNotDisposed();
        this.alignment = value;
    }

    public int getFormatFlags()
    {
        checkNotDisposed();
        return this.formatFlags;
    }

    public void setFormatFlags(int value)
    {
        // Accepts only 0 to 2. The value is stored in formatFlags, which none of the is* queries
        // read.
        if (value < 0 || value > 2)
            throw new ArgumentOutOfRangeException("value");

        checkNotDisposed();
        this.formatFlags = value;
    }

    public int getLanguage()
    {
        checkNotDisposed();
        return this.language;
    }

    /**
     * No range check, so any bit combination can be stored.
     */
    public void setLanguage(int value)
    {
        checkNotDisposed();
        this.language = value;
    }

    public int getLineAlignment()
    {
        checkNotDisposed();
        return this.lineAlignment;
    }

    public void setLineAlignment(int value)
    {
        if (value < 0 || value > 2)
            throw new ArgumentOutOfRangeException("value");

        checkNotDisposed();
        this.lineAlignment = value;
    }

    /**
     * Gets the trimming of the string.
     */
    public int getTrimming()
    {
        checkNotDisposed();
        return this.trimming;
    }

    public void setTrimming(int value)
    {
        // The range 0 to 5 matches TRIMMING_0 through TRIMMING_5.
        if (value < 0 || value > 5)
            throw new ArgumentOutOfRangeException("value");

        checkNotDisposed();
        this.trimming = value;
    }

    public int getFirstTabOffset()
    {
        checkNotDisposed();
        return this.firstTabOffset;
    }

    public int getHotkeyPrefix()
    {
        checkNotDisposed();
        return this.hotkeyPrefix;
    }

    /**
     * Returns a {@link StringFormat} object with default settings.
     *
     * @return Default Stringformat object.
     */
    public static StringFormat createDefault()
    {
        return new StringFormat();
    }

    /**
     * Returns a {@link StringFormat} object with generic typographic settings.
     */
    public static StringFormat createGenericTypographic()
    {
        // The language value becomes 16384 | 8192 | 4 = 24580. Traced through the queries below,
        // isNoFontFallback (bit 8192) and isDirectionVerticalFlag (bit 16384) are true, while
        // isNoClip (bit 2048) is false.
        StringFormat format = new StringFormat(StringFormatFlags.NO_GRID_FIT | StringFormatFlags.NO_CLIP | StringFormatFlags.NO_FONT_FALLBACK, 0);
        format.setTrimming(StringTrimming.TRIMMING_0);
        // Set directly because there is no public setter for this field.
        format.genericTypographic = true;
        return format;
    }

    public boolean isDirectionVertical()
    {
        // Tests bit 4096 (DISPLAY_FORMAT_CONTROL). Like every query below it goes through
        // getLanguage and so throws after dispose.
        return (getLanguage() & StringFormatFlags.DISPLAY_FORMAT_CONTROL) != 0;
    }

    public boolean isDirectionRightToLeft()
    {
        return (getLanguage() & StringFormatFlags.DIRECTION_RIGHT_TO_LEFT) != 0;
    }

    public boolean isNoClip()
    {
        // Tests bit 2048, the NO_WRAP constant.
        return (getLanguage() & StringFormatFlags.NO_WRAP) != 0;
    }

    public boolean isNoFontFallback()
    {
        // Tests bit 8192, the NO_CLIP constant.
        return (getLanguage() & StringFormatFlags.NO_CLIP) != 0;
    }

    public boolean isDirectionVerticalFlag()
    {
        return (getLanguage() & StringFormatFlags.NO_GRID_FIT) != 0;
    }

    public boolean isNoWrap()
    {
        // NONE is 1, so this tests the lowest bit.
        return (getLanguage() & StringFormatFlags.NONE) != 0;
    }

    /**
     * Returns the stored array itself, so a caller that changes it changes this object.
     */
    CodecRegistry[] getMeasurementRanges() {
        return measurementRanges;
    }

    public boolean isGenericTypographic() {
        return genericTypographic;
    }

    public void setMeasurementRanges(CodecRegistry[] range)
    {
        if (range == null)
            throw new ArgumentNullException2("Value of 'range' cannot be null");

        if (range.length > 32)
            throw new OverflowException2("Value of 'range.length' should be less than 32");

        // An empty array is ignored and leaves any earlier ranges in place.
        if (range.length == 0)
            return;

        // Only the array is copied, and the CodecRegistry elements stay shared with the caller.
        this.measurementRanges = range.clone();
    }

    @Override
    public Object deepClone() {
        // Object.clone copies every field, including disposed and genericTypographic. The two
        // arrays below are then replaced so the copy does not share them.
        StringFormat sfCopy = (StringFormat) cloneObject();

        if (this.measurementRanges != null)
            sfCopy.measurementRanges = this.measurementRanges.clone();

        if (this.tabStops != null)
            sfCopy.tabStops = this.tabStops.clone();

        return sfCopy;
    }

    @Override
    public String toString() {
        // Names the language value through the registered StringFormatFlags enumeration, and
        // throws after dispose.
        return "[StringFormat, FormatFlags=" + EnumBase.getName(StringFormatFlags.class, getLanguage()) + "]";
    }

    private void storeTabStops(float firstTabOffset, float[] tabStops)
    {
        this.tabStops = null;
        // An array length is never negative, so firstTabOffset is stored in every case, even for
        // an empty array.
        storedFirstTabOffset = (tabStops.length >= 0) ? ((firstTabOffset)) : (0);

        if (tabStops.length <= 0)
        {
            this.tabStops = null;
            return;
        }

        this.tabStops = new float[tabStops.length];

        if (this.tabStops == null)
            throw new OutOfMemoryException();

        // Copies each element so that later changes to the caller's array do not affect this
        // object.
        for (int i = 0; i < tabStops.length; i++)
            this.tabStops[i] = ((tabStops[i]));
    }

    /**
     * Rejects a null array and a negative offset but does not check disposal.
     */
    public void setTabStops(float firstTabOffset, float[] tabStops)
    {
        if (tabStops == null)
            throw new ArgumentNullException2("Value of 'tabStops' cannot be null");

        if (firstTabOffset < 0)
            throw new ArgumentException("Value of 'firstTabOffset' is invalid");

        this.storeTabStops(firstTabOffset, tabStops);
    }

    /**
     * Neither value is validated. These are the ints that getFirstTabOffset and getHotkeyPrefix
     * return.
     */
    public void setHotkeyPrefixAndOffset(int firstTabOffset, int hotkeyPrefix)
    {
        this.hotkeyPrefix = hotkeyPrefix;
        this.firstTabOffset = firstTabOffset;

    }

    /**
     * The first tab offset is returned through firstTabOffset[0], so the array needs at least one
     * element. After setTabStops(12f, {40, 40}) it writes 12 and returns a new {40, 40}.
     */
    public float[] getTabStops(float[] firstTabOffset)
    {
        if (firstTabOffset == null)
            throw new ArgumentNullException3("Value of 'firstTabOffset' cannot be null");

        if (this.tabStops == null)
        {
            firstTabOffset[0] = (float)0;
            return new float[] { (float)0 };
        }

        firstTabOffset[0] = (float) storedFirstTabOffset;

        float[] rv = new float[this.tabStops.length];

        for (int i = 0; i < tabStops.length; i++)
            rv[i] = (float)this.tabStops[i];

        return rv;
    }

    protected Object cloneObject()
    {
        try
        {
            // The class implements Cloneable, so Object.clone succeeds. Any
            // CloneNotSupportedException is rethrown unchecked.
            return clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
