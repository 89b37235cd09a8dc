/*
 * Holds a category's id, display name and color text, and converts between that color text and an
 * integer preset. setPreset writes the color from a preset number; getPreset reads it back by
 * looking the color up in the presetColors table. Both directions depend on the table order,
 * because a color's position in the table is the preset number that getPreset returns.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.EnumExtensions;

public class OutlookCategory {
    static final String defaultValue = XorStringDecoder.decode(new byte[]{});
    private String itemId;
    private String displayName;
    /**
     * Holds upper-case text whenever it is set through setColor or setPreset, because setColor
     * upper-cases every value it stores; it stays null until one of them is called.
     */
    private String color;

    /**
     * Instantiates a new outlook category.
     */
    public OutlookCategory() {
    }

    /**
     * Instantiates a new outlook category.
     *
     * @param displayName
     *            the display name
     * @param preset
     *            the preset
     */
    public OutlookCategory(String displayName, int preset) {
        // The preset is not stored as a number; it only sets the color text, so getPreset later
        // derives the number from that text.
        setDisplayName(displayName);
        setPreset(preset);
    }

    /**
     * Instantiates a new outlook category.
     *
     * @param itemId
     *            the id
     * @param displayName
     *            the display name
     * @param preset
     *            the preset
     */
    public OutlookCategory(String itemId, String displayName, int preset) {
        setId(itemId);
        setDisplayName(displayName);
        setPreset(preset);
    }

    /**
     * Gets the id.
     *
     * @return the id
     */
    public final String getId() {
        return itemId;
    }

    /**
     * Sets the id.
     *
     * @param value
     *            the value
     */
    public final void setId(String value) {
        itemId = value;
    }

    /**
     * Gets the display name.
     *
     * @return the display name
     */
    public final String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the display name.
     *
     * @param value
     *            the value
     */
    public final void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Gets the color.
     *
     * @return the color
     */
    public final String getColor() {
        return color;
    }

    /**
     * Sets the color.
     *
     * @param value
     *            the value
     */
    public final void setColor(String value) {
        // A null value throws NullPointerException here, because toUpperCase is called on it with
        // no check.
        color = value.toUpperCase();
    }

    /**
     * Gets the preset.
     *
     * @return the preset
     */
    public final int getPreset() {
        String currentColor = getColor();
        // A color that was never set is looked up as an empty string instead of null, so getPreset
        // returns a result without throwing.
        String option = (currentColor != null) ? currentColor : "";

        // The stored color is upper case but is lowered with an invariant culture before the
        // lookup, so the comparison does not depend on the case used when it was set. The table
        // position found is returned unchanged, so position 7 gives 7.
        switch (presetColors.indexOf(StringHelper.toLowerInvariant(option))) {
            case 0:
                return 0;

            case 1:
                return 1;

            case 2:
                return 2;

            case 3:
                return 3;

            case 4:
                return 4;

            case 5:
                return 5;

            case 6:
                return 6;

            case 7:
                return 7;

            case 8:
                return 8;

            case 9:
                return 9;

            case 10:
                return 10;

            case 11:
                return 11;

            case 12:
                return 12;

            case 13:
                return 13;

            case 14:
                return 14;

            case 15:
                return 15;

            case 16:
                return 16;

            case 17:
                return 17;

            case 18:
                return 18;

            case 19:
                return 19;

            case 20:
                return 20;

            case 21:
                return 21;

            case 22:
                return 22;

            case 23:
                return 23;

            case 24:
                return 24;
            default:
                // Any color text that is not at a position from 0 to 24 in the table, including an
                // empty color, gives -1.
                return -1;
        }
    }

    /**
     * Sets the preset.
     *
     * @param value
     *            the value
     */
    public final void setPreset(int value) {
        // Takes the name that EnumExtensions gives for the value in CategoryPreset and lower-cases
        // it. setColor then upper-cases it, so the text that is finally stored is upper case.
        setColor(StringHelper.toLowerInvariant(EnumExtensions.toString(CategoryPreset.class, value)));
    }

    @Override
    /**
     * Not supported.
     *
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Every call throws, so string concatenation or logging of a category object fails; read
        // getDisplayName or getColor instead.
        throw new UnsupportedOperationException();
    }


    /**
     * Lookup table for getPreset: the position of an entry is its preset number, so inserting or
     * reordering entries changes the number returned for every color after that point.
     */
    private static final ContactSchema presetColors = new ContactSchema(XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
}
