/*
 * Holds text layout settings as plain integer codes, plus a first tab offset and a list of tab
 * stops, on a disposable base. The format flags are set only through the constructor, because no
 * setter exists; every other code has a plain getter and setter. toString renders the flags
 * through EnumHelper against StringFormatFlags.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.graphics.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.graphics.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.graphics.system.geometry.PathBuilder;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public final class StringFormat extends DisposableObject {
    private int alignment;
    private int hotkeyPrefix;
    private int digitSubstitution;
    private int formatFlags;
    private int trimming;
    private int rangeCount;
    private int languageId;
    private float firstTabOffset;
    /**
     * Tab stop values, replaced as a whole by setTabStops.
     */
    private final PathBuilder tabStops = new PathBuilder();

    public StringFormat() {
        this(0);
    }

    /**
     * Only the flags come from the caller: trimming starts at 1, the other codes at 0, and the
     * first tab offset at the float default 0.
     */
    public StringFormat(int options) {
        this.formatFlags = options;
        this.hotkeyPrefix = 0;
        this.digitSubstitution = 0;
        this.trimming = 1;
        this.alignment = 0;
        this.rangeCount = 0;
        this.languageId = 0;
    }

    public int getFormatFlags() {
        return formatFlags;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        this.alignment = value;
    }

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public int getRangeCount() {
        return rangeCount;
    }

    public void setRangeCount(int rangeCount) {
        this.rangeCount = rangeCount;
    }

    public int getTrimming() {
        return trimming;
    }

    public void setTrimming(int trimming) {
        this.trimming = trimming;
    }

    public int getDigitSubstitution() {
        return digitSubstitution;
    }

    public void setDigitSubstitution(int value) {
        this.digitSubstitution = value;
    }

    public int getHotkeyPrefix() {
        return hotkeyPrefix;
    }

    public void setHotkeyPrefix(int hotkeyPrefix) {
        this.hotkeyPrefix = hotkeyPrefix;
    }

    public float getFirstTabOffset() {
        return this.firstTabOffset;
    }

    public float[] getTabStops() {
        // Returns the stops as an array through the list's toArray.
        return this.tabStops.toArray();
    }

    public void setTabStops(float firstTabOffset, float[] tabStops) {
        // Zero is accepted. A negative offset or a null array throws before any field changes, so
        // a failed call keeps the previous values.
        if (firstTabOffset < 0f) {
            throw new ArgumentException2("Must be positive number.", "firstTabOffset");
        } else if (tabStops == null) {
            throw new ArgumentNullException2("tabStops");
        }

        this.firstTabOffset = firstTabOffset;
        // Clearing before adding replaces the earlier stops instead of appending to them.
        this.tabStops.clear();
        this.tabStops.addRange(tabStops);
    }

    @Override
    public String toString() {
        // The flags are turned into names by EnumHelper using the StringFormatFlags type.
        return StringHelper.concatAll(new String[]{"[StringFormat, FormatFlags=",
                EnumHelper.toString(StringFormatFlags.class, formatFlags), "]"});
    }
}
