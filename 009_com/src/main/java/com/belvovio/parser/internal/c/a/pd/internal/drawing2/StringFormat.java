/*
 * Holds text layout settings: alignment, trimming, hotkey prefix, digit substitution, margins, tab
 * stops and a set of format flags. The flags are fixed at construction, while every other setting
 * has a setter; tab stops change only as a group together with the first tab offset.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.Exceptions;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.collections.Group;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.lang.EnumBase;

public final class StringFormat extends TiffFrameBase {
    private int alignment;
    private int trimming;
    private int hotkeyPrefix;
    private int formatFlags;
    private int digitSubstitution;
    private int rightMargin;
    private int leftMargin;
    private float firstTabOffset;
    private final Group tabStops;

    public StringFormat() {
        this(0);
    }

    /**
     * Options become the format flags; digit substitution starts at 1 and all other ints at 0.
     * firstTabOffset keeps Java's default of 0f.
     */
    public StringFormat(int options) {
        this.tabStops = new Group();
        this.formatFlags = options;
        this.trimming = 0;
        this.hotkeyPrefix = 0;
        this.digitSubstitution = 1;
        this.alignment = 0;
        this.rightMargin = 0;
        this.leftMargin = 0;
    }

    /**
     * There is no setter, so the flags can only be chosen through the constructor.
     */
    public int getFormatFlags() {
        return this.formatFlags;
    }

    public int getAlignment() {
        return this.alignment;
    }

    public void setAlignment(int value) {
        this.alignment = value;
    }

    public int getLeftMargin() {
        return this.leftMargin;
    }

    public void setLeftMargin(int value) {
        this.leftMargin = value;
    }

    public int getRightMargin() {
        return this.rightMargin;
    }

    public void setRightMargin(int value) {
        this.rightMargin = value;
    }

    public int getDigitSubstitution() {
        return this.digitSubstitution;
    }

    public void setDigitSubstitution(int value) {
        this.digitSubstitution = value;
    }

    public int getHotkeyPrefix() {
        return this.hotkeyPrefix;
    }

    public void setHotkeyPrefix(int value) {
        this.hotkeyPrefix = value;
    }

    public int getTrimming() {
        return this.trimming;
    }

    public void setTrimming(int value) {
        this.trimming = value;
    }

    public float getFirstTabOffset() {
        return this.firstTabOffset;
    }

    /**
     * Returns the stops as a float array taken from the backing group.
     */
    public float[] getTabStops() {
        return this.tabStops.toArray();
    }

    /**
     * Zero is accepted as an offset and only negatives are rejected. Both checks run before
     * anything changes, so a failed call keeps the previous offset and stops.
     */
    public void setTabStops(float firstTabOffset, float[] tabStops) {
        if (firstTabOffset < 0.0f) {
            throw new Exceptions.ArgumentException2("Must be positive number.", "firstTabOffset");
        }

        if (tabStops == null) {
            throw new Exceptions.ArgumentNullException2("tabStops");
        }

        this.firstTabOffset = firstTabOffset;
        // Clearing first makes this a full replacement rather than an append.
        this.tabStops.clear();
        this.tabStops.addRange(tabStops);
    }

    @Override
    public String toString() {
        // Flags are printed by name through the descriptor registered by StringFormatFlags.
        return Strings.concat("[StringFormat, FormatFlags=", EnumBase.toString(StringFormatFlags.class, this.formatFlags), "]");
    }
}
