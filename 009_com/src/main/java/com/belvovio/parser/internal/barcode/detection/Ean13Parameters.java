/*
 * Builds one shared set of EAN13 scan settings that the scanners read instead of building their
 * own. The start-guard table holds one pattern keyed 10000. The digit table holds patterns keyed 0
 * to 9 plus two patterns keyed 20000 and 30000. Each table is grouped by length once its patterns
 * are added. The patch tables reuse those non-digit keys, and the getters return fixed tuning
 * values.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;

/**
 * EAN-13 barcode parameters
 */
class Ean13Parameters extends ScanSettings {

    /**
     * Created when the class loads; the constructor stays protected so subclasses can still build
     * their own settings.
     */
    public static final Ean13Parameters instance = new Ean13Parameters();

    /**
     * Constructor for singleton
     */
    protected Ean13Parameters() {

        // Format
        format = BarcodeFormat.EAN13;

        // Configure
        startGuards = new PatternSet();

        // Start guard
        {
            // Key 10000 is the same key listed in startPatches below.
            startGuards.add(new int[]{3, 1, 1, 1, 1, 1}, 10000);      // Start guard
            startGuards.buildGroupsByLength(format);
        }

        // Configure
        digitPatterns = new PatternSet();

        // These two keys are the ones passed to endPatches, kept apart from the digit keys 0 to 9.
        digitPatterns.add(new int[]{3, 1, 1, 1, 1}, 20000);
        digitPatterns.add(new int[]{3, 1, 1, 1, 1, 1}, 30000);

        digitPatterns.add(new int[]{1, 1, 3, 3, 1, 1}, 0);
        digitPatterns.add(new int[]{3, 1, 1, 1, 3, 1}, 1);
        digitPatterns.add(new int[]{1, 3, 1, 1, 3, 1}, 2);
        digitPatterns.add(new int[]{3, 3, 1, 1, 1, 1}, 3);
        digitPatterns.add(new int[]{1, 1, 3, 1, 3, 1}, 4);
        digitPatterns.add(new int[]{3, 1, 3, 1, 1, 1}, 5);
        digitPatterns.add(new int[]{1, 3, 3, 1, 1, 1}, 6);
        digitPatterns.add(new int[]{1, 1, 1, 3, 3, 1}, 7);
        digitPatterns.add(new int[]{3, 1, 1, 3, 1, 1}, 8);
        digitPatterns.add(new int[]{1, 3, 1, 3, 1, 1}, 9);

        digitPatterns.buildGroupsByLength(format);

        // Patch tables
        startPatches = createPatchTable(new int[]{
                10000});

        endPatches = createPatchTable(new int[]{
                20000,
                30000});
    }

    /**
     * @return Threshold
     */
    @Override
    public float getThreshold() {
        return 0.65f;
    }

    @Override
    public boolean isSymmetric() {
        return true;
    }

    @Override
    public float getScale() {
        return 8;
    }

    @Override
    public int getCodeLength() {
        return 6;
    }

    @Override
    public int getFirstIndex() {
        return 1;
    }

    @Override
    public int getLastIndex() {
        return 0;
    }

    @Override
    public int getOffset() {
        return 0;
    }
}
