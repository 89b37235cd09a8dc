/*
 * Singleton settings for Code 11 scanning: a guard set with one six-width start pattern, and a
 * symbol table holding two stop patterns plus eleven value patterns made of widths 1 and 3. When a
 * scanner's getSettings returns this config, the fixed getters feed PatternScannerBase. Scale 6.0
 * becomes both scan steps, first index 1 the module width for bar scans, offset 1 the tolerance
 * for row search and rescans. Symmetric true turns the geometry filter's flag off and the workers'
 * inverted flag on.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;

class PatternTableConfig extends PatternConfigBase {

    public static final PatternTableConfig INSTANCE = new PatternTableConfig();

    protected PatternTableConfig() {
        this.format = BarcodeFormat.CODE11;

        this.guardSet = new PatternSet();
        this.guardSet.add(new int[]{1, 1, 3, 3, 1, 1}, 10000);
        this.guardSet.buildGroupsByLength(this.format);

        // width patterns keyed by symbol value; 10000 marks the start guard, 20000 and 30000 the stop guards
        this.patternTable = new PatternSet();
        // The second stop pattern repeats the start guard's widths, and the first stop pattern is
        // that same list without its final 1.
        this.patternTable.add(new int[]{1, 1, 3, 3, 1}, 20000);
        this.patternTable.add(new int[]{1, 1, 3, 3, 1, 1}, 30000);

        this.patternTable.add(new int[]{1, 1, 1, 1, 3, 1}, 0);
        this.patternTable.add(new int[]{3, 1, 1, 1, 3, 1}, 1);
        this.patternTable.add(new int[]{1, 3, 1, 1, 3, 1}, 2);
        this.patternTable.add(new int[]{3, 3, 1, 1, 1, 1}, 3);
        this.patternTable.add(new int[]{1, 1, 3, 1, 3, 1}, 4);
        this.patternTable.add(new int[]{3, 1, 3, 1, 1, 1}, 5);
        this.patternTable.add(new int[]{1, 3, 3, 1, 1, 1}, 6);
        this.patternTable.add(new int[]{1, 1, 1, 3, 3, 1}, 7);
        this.patternTable.add(new int[]{3, 1, 1, 3, 1, 1}, 8);
        this.patternTable.add(new int[]{3, 1, 1, 1, 1, 1}, 9);
        this.patternTable.add(new int[]{1, 1, 3, 1, 1, 1}, 10);

        this.patternTable.buildGroupsByLength(this.format);

        this.startGuards = toGuard(new int[]{10000});
        this.endGuards = toGuard(new int[]{20000, 30000});
    }

    @Override
    public float getThreshold() {
        return 0.7F;
    }

    @Override
    public boolean isSymmetric() {
        return true;
    }

    @Override
    public float getScale() {
        return 6.0F;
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
        return 1;
    }
}
