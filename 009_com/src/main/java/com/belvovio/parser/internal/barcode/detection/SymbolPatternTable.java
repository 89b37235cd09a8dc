/*
 * Builds the LENGTH-format pattern tables once, as a shared instance. Ten five-element digit
 * patterns are interleaved into 100 two-digit patterns, and rightColumn holds these unchanged.
 * patterns holds the result of prefixAll with the start guard. leftColumn holds the suffixAll
 * results with the stop guard plus the combineWithAffixes results tagged 30000. Groups are built
 * by length for each set after it is filled.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.engine.barcode.core.internal.collections.PointList;

class SymbolPatternTable extends PatchCodeOptions {
    public static final SymbolPatternTable INSTANCE = new SymbolPatternTable();

    protected SymbolPatternTable() {
        this.format = BarcodeFormat.LENGTH;
        PointList<ByteChunk> pairs = buildDigitPairs();
        // The guards carry the values 10000 and 20000, which lie outside the 0 to 99 range of the
        // pairs.
        ByteChunk startGuard = new ByteChunk(new int[]{1, 1, 1, 1}, 10000);
        ByteChunk stopGuard = new ByteChunk(new int[]{3, 1, 1}, 20000);
        PointList<ByteChunk> prefixed = prefixAll(startGuard, pairs);
        PointList<ByteChunk> suffixed = suffixAll(stopGuard, pairs);
        // The combined results are appended to suffixed, so leftColumn gets both kinds while
        // patterns gets only the prefixed set.
        suffixed.addAll(combineWithAffixes(startGuard, stopGuard, pairs, 30000));
        this.patterns = new PatternSet();
        this.patterns.addAll(prefixed);
        this.patterns.buildGroupsByLength(this.format);
        this.rightColumn = new PatternSet();
        this.rightColumn.addAll(pairs);
        this.rightColumn.buildGroupsByLength(this.format);
        this.leftColumn = new PatternSet();
        this.leftColumn.addAll(suffixed);
        this.leftColumn.buildGroupsByLength(this.format);
    }

    protected static PointList<ByteChunk> buildDigitPairs() {
        PointList<ByteChunk> digits = new PointList();
        // Every digit pattern has two 3s and three 1s, and the values run from 0 to 9.
        digits.add(new ByteChunk(new byte[]{1, 1, 3, 3, 1}, 0));
        digits.add(new ByteChunk(new byte[]{3, 1, 1, 1, 3}, 1));
        digits.add(new ByteChunk(new byte[]{1, 3, 1, 1, 3}, 2));
        digits.add(new ByteChunk(new byte[]{3, 3, 1, 1, 1}, 3));
        digits.add(new ByteChunk(new byte[]{1, 1, 3, 1, 3}, 4));
        digits.add(new ByteChunk(new byte[]{3, 1, 3, 1, 1}, 5));
        digits.add(new ByteChunk(new byte[]{1, 3, 3, 1, 1}, 6));
        digits.add(new ByteChunk(new byte[]{1, 1, 1, 3, 3}, 7));
        digits.add(new ByteChunk(new byte[]{3, 1, 1, 3, 1}, 8));
        digits.add(new ByteChunk(new byte[]{1, 3, 1, 3, 1}, 9));
        PointList<ByteChunk> pairs = new PointList();

        // The nested loops add 100 pairs in the order first*10+second, from 00 to 99.
        for (int first = 0; first < digits.size(); ++first) {
            for (int second = 0; second < digits.size(); ++second) {
                pairs.add(interleave(digits.get(first), digits.get(second)));
            }
        }

        return pairs;
    }

    // Alternates the elements of both patterns; the value is the two-digit number.
    protected static ByteChunk interleave(ByteChunk first, ByteChunk second) {
        // The result is twice as long as first, and second is read at the same indexes, so second
        // must be at least as long as first. Example: digits 3 (3,3,1,1,1) and 7 (1,1,1,3,3) give
        // 3,1,3,1,1,1,1,3,1,3 with value 37.
        byte[] combined = new byte[first.widths.length * 2];

        for (int index = 0; index < first.widths.length; ++index) {
            for (int part = 0; part < 2; ++part) {
                if (0 == part) {
                    combined[index * 2 + part] = first.widths[index];
                } else {
                    combined[index * 2 + part] = second.widths[index];
                }
            }
        }

        int value = first.value * 10 + second.value;
        return new ByteChunk(combined, value);
    }

    @Override
    public float getScale() {
        return 0.65F;
    }

    @Override
    public int getBlockSize() {
        return 12;
    }

    @Override
    public int getColumns() {
        return 6;
    }

    @Override
    public int getRows() {
        return 6;
    }

    @Override
    public int getOffsetX() {
        return 7;
    }

    @Override
    public int getStartIndex() {
        return 1;
    }

    @Override
    public int getEndIndex() {
        return 0;
    }

    @Override
    public int getPadding() {
        return 0;
    }
}
