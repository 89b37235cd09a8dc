/*
 * Holds text layout settings as int codes plus optional tab stops and measurable character ranges.
 * The int getters and setters call checkNotDisposed, so after dispose they throw
 * ArgumentException2, while setDigits, the tab stop and range methods, isGenericTypographic and
 * deepClone do not check. The is... helpers read single bits of the format flags, the bits that
 * StringFormatFlags registers by name.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.core.lib.dotnet.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.lib.dotnet.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.lib.dotnet.system.Exceptions.NullReferenceException2;
import com.belvovio.parser.internal.core.lib.dotnet.system.Exceptions.OverflowException2;
import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.core.lib.dotnet.system.Exceptions.ComponentModel.InvalidEnumArgumentException;

public final class StringFormat implements IDeepCloneable, Disposable, Cloneable {
    private CharacterRange[] measurableCharacterRanges;
    private int alignment;
    private int lineAlignment;
    private int trimming;
    private int formatFlags;
    private int digitLanguage;
    private int digitSubstitution;
    private int hotkeyPrefix;
    private float firstTabOffset;
    private float[] tabStops;
    private boolean genericTypographic;
    private boolean disposed;

    public StringFormat() {
        this(0, 0);
    }

    public StringFormat(int formatFlags) {
        this(formatFlags, 0);
    }

    /**
     * Every setting starts at 0 except hotkeyPrefix, which starts at 1; the tab stop and range
     * arrays start null.
     */
    public StringFormat(int formatFlags, int language) {
        this.genericTypographic = false;
        this.disposed = false;
        this.alignment = 0;
        this.digitLanguage = 0;
        this.digitSubstitution = 0;
        this.formatFlags = formatFlags;
        this.trimming = 0;
        this.lineAlignment = 0;
        this.hotkeyPrefix = 1;
    }

    /**
     * Copies only the scalar settings, reading them through getters, so a disposed source throws
     * ArgumentException2; tab stops and character ranges stay null and the copy starts undisposed.
     */
    public StringFormat(StringFormat source) {
        this.genericTypographic = false;
        this.disposed = false;
        if (source == null)
            throw new ArgumentNullException2("format");

        this.alignment = source.getAlignment();
        this.digitSubstitution = source.getDigitSubstitution();
        this.digitLanguage = source.getDigitLanguage();
        this.formatFlags = source.getFormatFlags();
        this.trimming = source.getTrimming();
        this.lineAlignment = source.getLineAlignment();
        this.hotkeyPrefix = source.getHotkeyPrefix();
        this.genericTypographic = source.isGenericTypographic();
    }

    private void checkNotDisposed() {
        if (disposed)
            throw new ArgumentException2("Already disposed");
    }

    @Override
    public void dispose() {
        this.disposed = true;
    }

    public int getAlignment() {
        checkNotDisposed();
        return this.alignment;
    }

    /**
     * The range check runs before the disposal check, so an out-of-range value such as 3 throws
     * InvalidEnumArgumentException even on a disposed object; accepted values are 0 to 2.
     */
    public void setAlignment(int value) {
        if ((value < 0) || (value > 2))
            throw new InvalidEnumArgumentException("value");

        checkNotDisposed();
        this.alignment = value;
    }

    public int getLineAlignment() {
        checkNotDisposed();
        return this.lineAlignment;
    }

    public void setLineAlignment(int value) {
        if ((value < 0) || (value > 2))
            throw new InvalidEnumArgumentException("value");

        checkNotDisposed();
        this.lineAlignment = value;
    }

    public int getFormatFlags() {
        checkNotDisposed();
        return this.formatFlags;
    }

    public void setFormatFlags(int value) {
        checkNotDisposed();
        this.formatFlags = value;
    }

    public int getTrimming() {
        checkNotDisposed();
        return this.trimming;
    }

    public void setTrimming(int value) {
        if ((value < 0) || (value > 5))
            throw new InvalidEnumArgumentException("value");

        checkNotDisposed();
        this.trimming = value;
    }

    public int getHotkeyPrefix() {
        checkNotDisposed();
        return this.hotkeyPrefix;
    }

    public void setHotkeyPrefix(int value) {
        if ((value < 0) || (value > 5))
            throw new InvalidEnumArgumentException("value");

        checkNotDisposed();
        this.hotkeyPrefix = value;
    }

    public int getDigitSubstitution() {
        checkNotDisposed();
        return this.digitSubstitution;
    }

    public int getDigitLanguage() {
        checkNotDisposed();
        return this.digitLanguage;
    }

    public static StringFormat createDefault() {
        return new StringFormat();
    }

    public static StringFormat createGenericTypographic() {
        // 24580 is 0x6004, the sum of NoClip 16384, LineLimit 8192 and FitBlackBox 4 from
        // StringFormatFlags; setHotkeyPrefix(0) passes its range check on this fresh object.
        StringFormat format = new StringFormat(24580, 0);
        format.setHotkeyPrefix(0);
        format.genericTypographic = true;

        return format;
    }

    /**
     * These helpers mask the format flags with one StringFormatFlags bit, e.g. NoWrap is 0x1000 =
     * 4096, and throw after dispose because getFormatFlags checks it.
     */
    public boolean isNoWrap() {
        return (getFormatFlags() & 0x1000) != 0;
    }

    public boolean isDirectionVertical() {
        return (getFormatFlags() & 2) != 0;
    }

    public boolean isMeasureTrailingSpaces() {
        return (getFormatFlags() & 0x800) != 0;
    }

    public boolean isLineLimit() {
        return (getFormatFlags() & 0x2000) != 0;
    }

    public boolean isNoClip() {
        return (getFormatFlags() & 0x4000) != 0;
    }

    public boolean isDirectionRightToLeft() {
        return (getFormatFlags() & 1) != 0;
    }

    public boolean isFitBlackBox() {
        return (getFormatFlags() & 4) != 0;
    }

    public boolean isGenericTypographic() {
        return this.genericTypographic;
    }

    /**
     * Null throws NullReferenceException2 and more than 32 ranges throws OverflowException2, so
     * exactly 32 is allowed; an empty array returns early and keeps any earlier ranges. The stored
     * array is a copy of the caller's array, though its CharacterRange elements are the same
     * objects.
     */
    public void setMeasurementRanges(CharacterRange[] value) {
        if (value == null)
            throw new NullReferenceException2("Value of 'range' cannot be null");

        if (value.length > 32)
            throw new OverflowException2("Value of 'range.length' should be less than 32");

        if (value.length == 0)
            return;

        this.measurableCharacterRanges = (CharacterRange[]) value.clone();
    }

    @Override
    public Object deepClone() {
        // cloneObject copies every field as is, disposed flag included, so the two arrays are then
        // replaced with their own copies to keep the clone from sharing them.
        StringFormat result = (StringFormat) cloneObject();

        if (this.measurableCharacterRanges != null)
            result.measurableCharacterRanges = (CharacterRange[]) this.measurableCharacterRanges.clone();
        if (this.tabStops != null)
            result.tabStops = (float[]) this.tabStops.clone();

        return result;
    }

    @Override
    public String toString() {
        return "[StringFormat, FormatFlags=" + EnumFormatter.toString(StringFormatFlags.class, getFormatFlags()) + "]";
    }

    private void setTabStopsInternal(float firstTabOffset, float[] tabStops) {
        // Clearing first means an empty array removes earlier tab stops; firstTabOffset is still
        // stored in that case, but getTabStops reports 0 because it checks tabStops first.
        this.tabStops = null;
        this.firstTabOffset = tabStops.length >= 0 ? firstTabOffset : 0.0F;

        if (tabStops.length <= 0)
            return;

        this.tabStops = new float[tabStops.length];
        System.arraycopy(tabStops, 0, this.tabStops, 0, tabStops.length);
    }

    /**
     * Null tabStops throws NullReferenceException2 and a negative offset throws
     * ArgumentException2; an offset of 0 is accepted. The array is copied, so later changes by the
     * caller do not affect this format.
     */
    public void setTabStops(float firstTabOffset, float[] tabStops) {
        if (tabStops == null)
            throw new NullReferenceException2("Value of 'tabStops' cannot be null");

        if (firstTabOffset < 0.0F) {
            throw new ArgumentException2("Value of 'firstTabOffset' is invalid");
        }

        setTabStopsInternal(firstTabOffset, tabStops);
    }

    /**
     * Stores both values as given, with no range or disposal check.
     */
    public void setDigits(int digitSubstitute, int language) {
        this.digitLanguage = language;
        this.digitSubstitution = digitSubstitute;
    }

    /**
     * firstTabOffset serves as an out parameter: element 0 receives the offset, so the caller must
     * pass at least one element. The returned array is a fresh copy, empty when no tab stops are
     * set.
     */
    public float[] getTabStops(float[] firstTabOffset) {
        if (firstTabOffset == null) {
            throw new ArgumentNullException2("Value of 'firstTabOffset' cannot be null");
        }

        if (this.tabStops == null) {
            firstTabOffset[0] = 0.0F;
            return new float[0];
        }

        firstTabOffset[0] = this.firstTabOffset;
        float[] tabStopsCopy = new float[this.tabStops.length];
        System.arraycopy(this.tabStops, 0, tabStopsCopy, 0, this.tabStops.length);

        return tabStopsCopy;
    }

    /**
     * Object.clone cannot throw CloneNotSupportedException here because the class implements
     * Cloneable; the catch only satisfies the checked exception.
     */
    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
