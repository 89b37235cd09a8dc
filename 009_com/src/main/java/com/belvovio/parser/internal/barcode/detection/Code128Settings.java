/*
 * Builds the single shared Code 128 configuration. The constructor fills three pattern sets: a
 * stop-symbol set named context, a guard set with two stop variants and the 106-entry symbol
 * table. It groups each set by length and module count, builds a segment collection from the
 * symbol table paired with itself, and registers which symbol values are start and stop codes. The
 * getters then return fixed tuning values: the first group overrides defaults from
 * SymbologySettings and the second adds further limits. Every field is public and mutable, so a
 * change made through INSTANCE is seen by every user of it.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.components.imaging.barcode.internal.collections.PointList;

class Code128Settings extends SymbologySettings {
    /**
     * Stays null until the end of the constructor. It is built from the full symbol table, so it
     * can only be created after patternTable has been filled and grouped.
     */
    public ZebraSegmentCollection decoder = null;
    /**
     * Holds two variants under value 106: the seven-element stop pattern and a five-element
     * pattern whose widths also sum to 13 (2+3+3+3+2). buildValueGroups splits patterns by element
     * count, so the two variants end up in separate groups.
     */
    public PatternSet guardPatterns = null;

    protected Code128Settings() {
        barcodeType = BarcodeFormat.CODE128;

        // The context set receives only the seven-element stop pattern, whose widths sum to 13
        // modules (2+3+3+1+1+1+2). It is added under value 106, the same value registered below as
        // the stop code.
        context = new PatternSet();
        context.add(new int[]{2, 3, 3, 1, 1, 1, 2}, (int) 106);
        context.buildValueGroups(barcodeType);

        guardPatterns = new PatternSet();
        guardPatterns.add(new byte[]{2, 3, 3, 1, 1, 1, 2}, (int) 106);
        guardPatterns.add(new byte[]{2, 3, 3, 3, 2}, (int) 106);
        guardPatterns.buildValueGroups(barcodeType);

        // Each row is one symbol written as six alternating bar and space widths that sum to 11
        // modules, added under its symbol value from 0 to 105. For example, value 0 is 2+1+2+2+2+2
        // = 11 and value 62 is 4+3+1+1+1+1 = 11.
        patternTable = new PatternSet();
        patternTable.add(new int[]{2, 1, 2, 2, 2, 2}, (int) 0);
        patternTable.add(new int[]{2, 2, 2, 1, 2, 2}, (int) 1);
        patternTable.add(new int[]{2, 2, 2, 2, 2, 1}, (int) 2);
        patternTable.add(new int[]{1, 2, 1, 2, 2, 3}, (int) 3);
        patternTable.add(new int[]{1, 2, 1, 3, 2, 2}, (int) 4);
        patternTable.add(new int[]{1, 3, 1, 2, 2, 2}, (int) 5);
        patternTable.add(new int[]{1, 2, 2, 2, 1, 3}, (int) 6);
        patternTable.add(new int[]{1, 2, 2, 3, 1, 2}, (int) 7);
        patternTable.add(new int[]{1, 3, 2, 2, 1, 2}, (int) 8);
        patternTable.add(new int[]{2, 2, 1, 2, 1, 3}, (int) 9);
        patternTable.add(new int[]{2, 2, 1, 3, 1, 2}, (int) 10);
        patternTable.add(new int[]{2, 3, 1, 2, 1, 2}, (int) 11);
        patternTable.add(new int[]{1, 1, 2, 2, 3, 2}, (int) 12);
        patternTable.add(new int[]{1, 2, 2, 1, 3, 2}, (int) 13);
        patternTable.add(new int[]{1, 2, 2, 2, 3, 1}, (int) 14);
        patternTable.add(new int[]{1, 1, 3, 2, 2, 2}, (int) 15);
        patternTable.add(new int[]{1, 2, 3, 1, 2, 2}, (int) 16);
        patternTable.add(new int[]{1, 2, 3, 2, 2, 1}, (int) 17);
        patternTable.add(new int[]{2, 2, 3, 2, 1, 1}, (int) 18);
        patternTable.add(new int[]{2, 2, 1, 1, 3, 2}, (int) 19);
        patternTable.add(new int[]{2, 2, 1, 2, 3, 1}, (int) 20);
        patternTable.add(new int[]{2, 1, 3, 2, 1, 2}, (int) 21);
        patternTable.add(new int[]{2, 2, 3, 1, 1, 2}, (int) 22);
        patternTable.add(new int[]{3, 1, 2, 1, 3, 1}, (int) 23);
        patternTable.add(new int[]{3, 1, 1, 2, 2, 2}, (int) 24);
        patternTable.add(new int[]{3, 2, 1, 1, 2, 2}, (int) 25);
        patternTable.add(new int[]{3, 2, 1, 2, 2, 1}, (int) 26);
        patternTable.add(new int[]{3, 1, 2, 2, 1, 2}, (int) 27);
        patternTable.add(new int[]{3, 2, 2, 1, 1, 2}, (int) 28);
        patternTable.add(new int[]{3, 2, 2, 2, 1, 1}, (int) 29);
        patternTable.add(new int[]{2, 1, 2, 1, 2, 3}, (int) 30);
        patternTable.add(new int[]{2, 1, 2, 3, 2, 1}, (int) 31);
        patternTable.add(new int[]{2, 3, 2, 1, 2, 1}, (int) 32);
        patternTable.add(new int[]{1, 1, 1, 3, 2, 3}, (int) 33);
        patternTable.add(new int[]{1, 3, 1, 1, 2, 3}, (int) 34);
        patternTable.add(new int[]{1, 3, 1, 3, 2, 1}, (int) 35);
        patternTable.add(new int[]{1, 1, 2, 3, 1, 3}, (int) 36);
        patternTable.add(new int[]{1, 3, 2, 1, 1, 3}, (int) 37);
        patternTable.add(new int[]{1, 3, 2, 3, 1, 1}, (int) 38);
        patternTable.add(new int[]{2, 1, 1, 3, 1, 3}, (int) 39);
        patternTable.add(new int[]{2, 3, 1, 1, 1, 3}, (int) 40);
        patternTable.add(new int[]{2, 3, 1, 3, 1, 1}, (int) 41);
        patternTable.add(new int[]{1, 1, 2, 1, 3, 3}, (int) 42);
        patternTable.add(new int[]{1, 1, 2, 3, 3, 1}, (int) 43);
        patternTable.add(new int[]{1, 3, 2, 1, 3, 1}, (int) 44);
        patternTable.add(new int[]{1, 1, 3, 1, 2, 3}, (int) 45);
        patternTable.add(new int[]{1, 1, 3, 3, 2, 1}, (int) 46);
        patternTable.add(new int[]{1, 3, 3, 1, 2, 1}, (int) 47);
        patternTable.add(new int[]{3, 1, 3, 1, 2, 1}, (int) 48);
        patternTable.add(new int[]{2, 1, 1, 3, 3, 1}, (int) 49);
        patternTable.add(new int[]{2, 3, 1, 1, 3, 1}, (int) 50);
        patternTable.add(new int[]{2, 1, 3, 1, 1, 3}, (int) 51);
        patternTable.add(new int[]{2, 1, 3, 3, 1, 1}, (int) 52);
        patternTable.add(new int[]{2, 1, 3, 1, 3, 1}, (int) 53);
        patternTable.add(new int[]{3, 1, 1, 1, 2, 3}, (int) 54);
        patternTable.add(new int[]{3, 1, 1, 3, 2, 1}, (int) 55);
        patternTable.add(new int[]{3, 3, 1, 1, 2, 1}, (int) 56);
        patternTable.add(new int[]{3, 1, 2, 1, 1, 3}, (int) 57);
        patternTable.add(new int[]{3, 1, 2, 3, 1, 1}, (int) 58);
        patternTable.add(new int[]{3, 3, 2, 1, 1, 1}, (int) 59);
        patternTable.add(new int[]{3, 1, 4, 1, 1, 1}, (int) 60);
        patternTable.add(new int[]{2, 2, 1, 4, 1, 1}, (int) 61);
        patternTable.add(new int[]{4, 3, 1, 1, 1, 1}, (int) 62);
        patternTable.add(new int[]{1, 1, 1, 2, 2, 4}, (int) 63);
        patternTable.add(new int[]{1, 1, 1, 4, 2, 2}, (int) 64);
        patternTable.add(new int[]{1, 2, 1, 1, 2, 4}, (int) 65);
        patternTable.add(new int[]{1, 2, 1, 4, 2, 1}, (int) 66);
        patternTable.add(new int[]{1, 4, 1, 1, 2, 2}, (int) 67);
        patternTable.add(new int[]{1, 4, 1, 2, 2, 1}, (int) 68);
        patternTable.add(new int[]{1, 1, 2, 2, 1, 4}, (int) 69);
        patternTable.add(new int[]{1, 1, 2, 4, 1, 2}, (int) 70);
        patternTable.add(new int[]{1, 2, 2, 1, 1, 4}, (int) 71);
        patternTable.add(new int[]{1, 2, 2, 4, 1, 1}, (int) 72);
        patternTable.add(new int[]{1, 4, 2, 1, 1, 2}, (int) 73);
        patternTable.add(new int[]{1, 4, 2, 2, 1, 1}, (int) 74);
        patternTable.add(new int[]{2, 4, 1, 2, 1, 1}, (int) 75);
        patternTable.add(new int[]{2, 2, 1, 1, 1, 4}, (int) 76);
        patternTable.add(new int[]{4, 1, 3, 1, 1, 1}, (int) 77);
        patternTable.add(new int[]{2, 4, 1, 1, 1, 2}, (int) 78);
        patternTable.add(new int[]{1, 3, 4, 1, 1, 1}, (int) 79);
        patternTable.add(new int[]{1, 1, 1, 2, 4, 2}, (int) 80);
        patternTable.add(new int[]{1, 2, 1, 1, 4, 2}, (int) 81);
        patternTable.add(new int[]{1, 2, 1, 2, 4, 1}, (int) 82);
        patternTable.add(new int[]{1, 1, 4, 2, 1, 2}, (int) 83);
        patternTable.add(new int[]{1, 2, 4, 1, 1, 2}, (int) 84);
        patternTable.add(new int[]{1, 2, 4, 2, 1, 1}, (int) 85);
        patternTable.add(new int[]{4, 1, 1, 2, 1, 2}, (int) 86);
        patternTable.add(new int[]{4, 2, 1, 1, 1, 2}, (int) 87);
        patternTable.add(new int[]{4, 2, 1, 2, 1, 1}, (int) 88);
        patternTable.add(new int[]{2, 1, 2, 1, 4, 1}, (int) 89);
        patternTable.add(new int[]{2, 1, 4, 1, 2, 1}, (int) 90);
        patternTable.add(new int[]{4, 1, 2, 1, 2, 1}, (int) 91);
        patternTable.add(new int[]{1, 1, 1, 1, 4, 3}, (int) 92);
        patternTable.add(new int[]{1, 1, 1, 3, 4, 1}, (int) 93);
        patternTable.add(new int[]{1, 3, 1, 1, 4, 1}, (int) 94);
        patternTable.add(new int[]{1, 1, 4, 1, 1, 3}, (int) 95);
        patternTable.add(new int[]{1, 1, 4, 3, 1, 1}, (int) 96);
        patternTable.add(new int[]{4, 1, 1, 1, 1, 3}, (int) 97);
        patternTable.add(new int[]{4, 1, 1, 3, 1, 1}, (int) 98);
        patternTable.add(new int[]{1, 1, 3, 1, 4, 1}, (int) 99);
        patternTable.add(new int[]{1, 1, 4, 1, 3, 1}, (int) 100);
        patternTable.add(new int[]{3, 1, 1, 1, 4, 1}, (int) 101);
        patternTable.add(new int[]{4, 1, 1, 1, 3, 1}, (int) 102);
        patternTable.add(new int[]{2, 1, 1, 4, 1, 2}, (int) 103);
        patternTable.add(new int[]{2, 1, 1, 2, 1, 4}, (int) 104);
        patternTable.add(new int[]{2, 1, 1, 2, 3, 2}, (int) 105);
        // Grouping has to follow the last add. buildValueGroups only sees patterns already in the
        // set and replaces any earlier grouping.
        patternTable.buildValueGroups(barcodeType);

        // These two limits go to crossProduct, with the symbol table passed as both operands.
        // fstBarInMaxBars equals getMaxCandidates and maxCellsPerSym equals getMaxIterations, but
        // the constructor uses the literals, so editing those getters does not change the
        // collection built here.
        final int fstBarInMaxBars = 1000;
        final int maxCellsPerSym = 10000000;
        PointList products = crossProduct(patternTable.patterns, patternTable.patterns, fstBarInMaxBars, maxCellsPerSym);
        // The literal 1000000 equals getMaxPixels, which is likewise not read here.
        decoder = new ZebraSegmentCollection(products, barcodeType, 1000000, 2);

        // 103, 104 and 105 are the Code 128 start A, B and C symbols. 106 is the stop symbol, the
        // same value given to the context and guard patterns above.
        startCodes = identityMap(new int[]{103, 104, 105});
        stopCodes = identityMap(new int[]{106});
    }

    /**
     * Built once during class initialisation, so the full table setup, including the cross
     * product, runs a single time for all users.
     */
    public static final Code128Settings INSTANCE = new Code128Settings();

    //region Basic settings

    @Override
    public float getNarrowRatio() {
        // Raised from the 0.7 default in SymbologySettings. getWideRatio below keeps the default
        // value even though it overrides it.
        return 0.85f;
    }

    @Override
    public float getWideRatio() {
        return 0.7f;
    }

    @Override
    public float getQuietZoneRatio() {
        // 0.74 instead of the base value of 0.7.
        return 0.74f;
    }

    @Override
    public boolean isInverted() {
        return false;
    }

    @Override
    public float getBarOffset() {
        // Negative, where the base class returns 0.
        return -0.02f;
    }

    @Override
    public int getMinLength() {
        // Eight, where the base class returns six.
        return 8;
    }

    @Override
    public float getMaxRatio() {
        return 4;
    }

    //endregion
    //region Advanced settings

    public int getMaxPixels() {
        // None of the getters from here on is declared in SymbologySettings, so none carries
        // @Override. This value equals the limit passed to ZebraSegmentCollection in the
        // constructor.
        return 1000000;
    }

    public float getScaleFactor() {
        return .7f;
    }

    public float getThresholdRatio() {
        return .8f;
    }

    public float getMinScore() {
        return .75f;
    }

    public int getMaxCandidates() {
        // Same value as fstBarInMaxBars in the constructor.
        return 1000;
    }

    public int getMaxIterations() {
        // Same value as maxCellsPerSym in the constructor.
        return 10000000;
    }

    public float getSearchRange() {
        return 15;
    }

    public float getStartOffset() {
        return 0;
    }

    public float getStepSize() {
        return .025f;
    }

    public float getMaxSkew() {
        return 1.8f;
    }

    public float getNoiseLevel() {
        return .09f;
    }

    //endregion
}
