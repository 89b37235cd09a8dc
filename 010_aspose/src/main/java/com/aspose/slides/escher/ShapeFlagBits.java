package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Represents shape flag bits: use flags in the high word, values in the low word.
 */
public final class ShapeFlagBits extends EnumBase {

    /**
     * Uses Layout In Cell
     */
    public static final long LAYOUT_IN_CELL = 1L << 31;
    /**
     * Uses Is Bullet
     */
    public static final long IS_BULLET = 1L << 30;
    /**
     * Uses Standard Horizontal Rule
     */
    public static final long STANDARD_HR = 1L << 29;
    /**
     * Uses No Shade Horizontal Rule
     */
    public static final long NOSHADE_HR = 1L << 28;
    /**
     * Uses Horizontal Rule
     */
    public static final long HORIZ_RULE = 1L << 27;
    /**
     * Uses User Drawn
     */
    public static final long USER_DRAWN = 1L << 26;
    /**
     * Uses Allow Overlap
     */
    public static final long ALLOW_OVERLAP = 1L << 25;
    /**
     * Uses Really Hidden
     */
    public static final long REALLY_HIDDEN = 1L << 24;
    /**
     * Uses Script Anchor
     */
    public static final long SCRIPT_ANCHOR = 1L << 23;
    /**
     * Uses Edited Wrap
     */
    public static final long EDITED_WRAP = 1L << 22;
    /**
     * Uses Behind Document
     */
    public static final long BEHIND_DOCUMENT = 1L << 21;
    /**
     * Uses On Double Click Notify
     */
    public static final long ON_DBL_CLICK_NOTIFY = 1L << 20;
    /**
     * Uses Is Button
     */
    public static final long IS_BUTTON = 1L << 19;
    /**
     * Uses One D
     */
    public static final long ONE_D = 1L << 18;
    /**
     * Uses Hidden
     */
    public static final long HIDDEN = 1L << 17;
    /**
     * Uses Print
     */
    public static final long PRINT = 1L << 16;

    /**
     * Layout In Cell value
     */
    public static final long LAYOUT_IN_CELL_ALT = 1L << 15;
    /**
     * Is Bullet value
     */
    public static final long IS_BULLET_ALT = 1L << 14;
    /**
     * Standard Horizontal Rule value
     */
    public static final long STANDARD_HR_ALT = 1L << 13;
    /**
     * No Shade Horizontal Rule value
     */
    public static final long NOSHADE_HR_ALT = 1L << 12;
    /**
     * Horizontal Rule value
     */
    public static final long HORIZ_RULE_ALT = 1L << 11;
    /**
     * User Drawn value
     */
    public static final long USER_DRAWN_ALT = 1L << 10;
    /**
     * Allow Overlap value
     */
    public static final long ALLOW_OVERLAP_ALT = 1L << 9;
    /**
     * Really Hidden value
     */
    public static final long REALLY_HIDDEN_ALT = 1L << 8;
    /**
     * Script Anchor value
     */
    public static final long SCRIPT_ANCHOR_ALT = 1L << 7;
    /**
     * Edited Wrap value
     */
    public static final long EDITED_WRAP_ALT = 1L << 6;
    /**
     * Behind Document value
     */
    public static final long BEHIND_DOCUMENT_ALT = 1L << 5;
    /**
     * On Double Click Notify value
     */
    public static final long ON_DBL_CLICK_NOTIFY_ALT = 1L << 4;
    /**
     * Is Button value
     */
    public static final long IS_BUTTON_ALT = 1L << 3;
    /**
     * One D value
     */
    public static final long ONE_D_ALT = 1L << 2;
    /**
     * Hidden value
     */
    public static final long HIDDEN_ALT = 1L << 1;
    /**
     * Print value
     */
    public static final long PRINT_ALT = 1L;

    static {
        // Registered with Long.class so the bit-31 value keeps its positive long form.
        register(new ShapeFlagBitsTypeInfo(ShapeFlagBits.class, Long.class));
    }

    /**
     * The class only holds constants and is never instantiated.
     */
    private ShapeFlagBits() {
    }
}
