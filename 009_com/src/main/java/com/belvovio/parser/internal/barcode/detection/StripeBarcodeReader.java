/*
 * Holds the pattern tables for the STRIPE format in a single static instance, built from one table
 * of ten six-element width patterns keyed 0..9. The center column gets the prefixAll result for a
 * four-element chunk and the right column the bare digit patterns. The left column gets the
 * suffixAll result for a three-element chunk plus the combineWithAffixes entries, and each set is
 * grouped by length.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.collections.PointList;

class StripeBarcodeReader extends PatchCodeOptions {

    protected StripeBarcodeReader() {
        format = BarcodeFormat.STRIPE;

        PointList<ByteChunk> digits = createPatternTable();
        // The prefix, suffix and combined entries are keyed 10000, 20000 and 30000, apart from the
        // digit keys 0..9.
        ByteChunk pfx2 = new ByteChunk(new int[]{1, 1, 1, 1}, 10000);
        ByteChunk sfx2 = new ByteChunk(new int[]{3, 1, 1}, 20000);
        PointList<ByteChunk> prefixed = prefixAll(pfx2, digits);
        PointList<ByteChunk> suffixed = suffixAll(sfx2, digits);
        suffixed.addAll(combineWithAffixes(pfx2, sfx2, digits, 30000));

        centerColumn = new PatternSet();
        centerColumn.addAll(prefixed);
        centerColumn.buildGroupsByLength(format);

        rightColumn = new PatternSet();
        rightColumn.addAll(digits);
        rightColumn.buildGroupsByLength(format);

        leftColumn = new PatternSet();
        leftColumn.addAll(suffixed);
        leftColumn.buildGroupsByLength(format);
    }

    @Override
    public float getScale() {
        return 0.7f;
    }

    @Override
    public int getBlockSize() {
        return 10;
    }

    @Override
    public int getColumns() {
        return 4;
    }

    @Override
    public int getRows() {
        return 6;
    }

    @Override
    public int getOffsetX() {
        return 7;
    }

    /**
     * Built when the class loads, so the constructor and all three column sets run once here.
     */
    public static final StripeBarcodeReader instance = new StripeBarcodeReader();

    protected PointList<ByteChunk> createPatternTable() {
        PointList<ByteChunk> table = new PointList<ByteChunk>();
        // Each digit pattern holds four 1s and two 3s, summing to 10 units.
        table.add(new ByteChunk(new int[]{1, 1, 3, 3, 1, 1}, 0));
        table.add(new ByteChunk(new int[]{3, 1, 1, 1, 3, 1}, 1));
        table.add(new ByteChunk(new int[]{1, 3, 1, 1, 3, 1}, 2));
        table.add(new ByteChunk(new int[]{3, 3, 1, 1, 1, 1}, 3));
        table.add(new ByteChunk(new int[]{1, 1, 3, 1, 3, 1}, 4));
        table.add(new ByteChunk(new int[]{3, 1, 3, 1, 1, 1}, 5));
        table.add(new ByteChunk(new int[]{1, 3, 3, 1, 1, 1}, 6));
        table.add(new ByteChunk(new int[]{1, 1, 1, 3, 3, 1}, 7));
        table.add(new ByteChunk(new int[]{3, 1, 1, 3, 1, 1}, 8));
        table.add(new ByteChunk(new int[]{1, 3, 1, 3, 1, 1}, 9));
        return table;
    }
}
