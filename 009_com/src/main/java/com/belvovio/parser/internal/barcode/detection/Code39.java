/*
 * Builds the shared Code 39 symbology settings once, in the static instance. The constructor fills
 * a guard set with the start/stop pattern and a pattern table that maps each six-element width
 * pattern to a character. It then calls buildValueGroups on each set with the format and sets the
 * start and stop code lists. The overridden getters return fixed constants.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;

/// Implements the Code 3 of 9 symbology.
class Code39 extends SymbologySettings
{
    public static final Code39 instance = new Code39();

    /// Constructor.
    protected Code39()
    {
        format = BarcodeFormat.CODE39;
        guardPatterns = new PatternSet();
        // The guard set holds only the start/stop pattern. Its groups are built before the main
        // table is filled.
        guardPatterns.add(new int[]{1, 1, 1, 1, 4, 1}, '*'); // Start/stop
        guardPatterns.buildValueGroups(format);
        patternTable = new PatternSet();

        // Add all of the patterns
        patternTable.add(new int[]{1, 1, 1, 1, 4, 1}, '*'); // Start/stop
        // Every pattern in this table, the start/stop pattern included, has six widths that sum to
        // 9, for example 1+3+1+1+1+2 for '0'.
        patternTable.add(new int[]{1, 3, 1, 1, 1, 2}, '0');
        patternTable.add(new int[]{1, 1, 1, 2, 1, 3}, '1');
        patternTable.add(new int[]{1, 1, 1, 3, 1, 2}, '2');
        patternTable.add(new int[]{1, 1, 1, 4, 1, 1}, '3');
        patternTable.add(new int[]{1, 2, 1, 1, 1, 3}, '4');
        patternTable.add(new int[]{1, 2, 1, 2, 1, 2}, '5');
        patternTable.add(new int[]{1, 2, 1, 3, 1, 1}, '6');
        patternTable.add(new int[]{1, 1, 1, 1, 1, 4}, '7');
        patternTable.add(new int[]{1, 3, 1, 2, 1, 1}, '8');
        patternTable.add(new int[]{1, 4, 1, 1, 1, 1}, '9');
        patternTable.add(new int[]{2, 1, 1, 1, 1, 3}, 'A');
        patternTable.add(new int[]{2, 1, 1, 2, 1, 2}, 'B');
        patternTable.add(new int[]{2, 1, 1, 3, 1, 1}, 'C');
        patternTable.add(new int[]{2, 2, 1, 1, 1, 2}, 'D');
        patternTable.add(new int[]{2, 2, 1, 2, 1, 1}, 'E');
        patternTable.add(new int[]{2, 3, 1, 1, 1, 1}, 'F');
        patternTable.add(new int[]{1, 1, 2, 1, 1, 3}, 'G');
        patternTable.add(new int[]{1, 1, 2, 2, 1, 2}, 'H');
        patternTable.add(new int[]{1, 1, 2, 3, 1, 1}, 'I');
        patternTable.add(new int[]{1, 2, 2, 1, 1, 2}, 'J');
        patternTable.add(new int[]{1, 3, 2, 1, 1, 1}, 'K');
        patternTable.add(new int[]{1, 1, 1, 1, 2, 3}, 'L');
        patternTable.add(new int[]{1, 1, 1, 2, 2, 2}, 'M');
        patternTable.add(new int[]{1, 1, 1, 3, 2, 1}, 'N');
        patternTable.add(new int[]{1, 2, 1, 1, 2, 2}, 'O');
        patternTable.add(new int[]{1, 3, 1, 1, 2, 1}, 'P');
        patternTable.add(new int[]{2, 1, 2, 1, 1, 2}, 'Q');
        patternTable.add(new int[]{2, 1, 2, 2, 1, 1}, 'R');
        patternTable.add(new int[]{2, 1, 1, 1, 2, 2}, 'S');
        patternTable.add(new int[]{2, 1, 1, 2, 2, 1}, 'T');
        patternTable.add(new int[]{2, 2, 1, 1, 2, 1}, 'U');
        patternTable.add(new int[]{2, 2, 2, 1, 1, 1}, 'V');
        patternTable.add(new int[]{1, 1, 2, 1, 2, 2}, 'W');
        patternTable.add(new int[]{1, 1, 2, 2, 2, 1}, 'X');
        patternTable.add(new int[]{1, 2, 2, 1, 2, 1}, 'Y');
        patternTable.add(new int[]{1, 2, 3, 1, 1, 1}, 'Z');
        patternTable.add(new int[]{1, 2, 1, 1, 3, 1}, '-');
        patternTable.add(new int[]{3, 1, 1, 1, 1, 2}, '.');
        patternTable.add(new int[]{3, 1, 1, 2, 1, 1}, ' ');
        patternTable.add(new int[]{3, 2, 1, 1, 1, 1}, '$');
        patternTable.add(new int[]{1, 1, 2, 1, 3, 1}, '/');
        patternTable.add(new int[]{1, 1, 3, 1, 2, 1}, '+');
        patternTable.add(new int[]{2, 1, 1, 1, 3, 1}, '%');

        // These four values lie above 0xFF, so they cannot equal any of the single-byte characters
        // mapped above.
        patternTable.add(new int[]{1, 2, 1, 2, 2, 1}, (char) 0x100);
        patternTable.add(new int[]{3, 1, 2, 1, 1, 1}, (char) 0x101);
        patternTable.add(new int[]{3, 1, 1, 1, 2, 1}, (char) 0x102);
        patternTable.add(new int[]{1, 2, 2, 2, 1, 1}, (char) 0x103);
        // buildValueGroups is called after every add to this table, as it is for the guard set.
        patternTable.buildValueGroups(format);

        // Create the start and stop codes lists
        startCodes = createCodeList(new int[]{42});
        // Start and stop both use 42, the char code of '*', which matches the start/stop pattern
        // registered in both sets.
        stopCodes = createCodeList(new int[]{42});
    }

    /// Gets the width of the narrow bars.
    @Override
    public float getNarrowRatio()
    {
        return 0.7f;
    }

    /// Gets the width of the wide bars.
    @Override
    public float getWideRatio()
    {
        return 0.7f;
    }

    /// Gets the minimum size of the left and right quiet zones, as a percentage of the module width.
    @Override
    public float getQuietZoneRatio()
    {
        return 0.73f;
    }

    @Override
    public boolean isInverted()
    {
        return true;
    }

    @Override
    public float getBarOffset()
    {
        return 0;
    }

    /// Gets the minimum length of valid barcodes.
    @Override
    public int getMinLength()
    {
        return 8;
    }
}
