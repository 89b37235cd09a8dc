/*
 * Fixed option values for patch code reading, plus a helper that wraps each pattern chunk with a
 * shared prefix and suffix.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.lib.vision.barcode.internal.collections.PointList;

class PatchCodeOptions extends ByteSequenceOps {
    public int getOffsetX() {
        return 0;
    }

    public int getPadding() {
        return 0;
    }

    public float getScale() {
        return 0.5f;
    }

    public int getBlockSize() {
        return 8;
    }

    public boolean isEnabled() {
        return true;
    }

    public int getColumns() {
        return 6;
    }

    public int getRows() {
        return 6;
    }

    public float getMinRatio() {
        return 0.75f;
    }

    public int getStartIndex() {
        return 0;
    }

    public int getEndIndex() {
        return 0;
    }

    /**
     * Both column pattern sets start as null and stay so unless assigned.
     */
    public PatternSet leftColumn = null;
    public PatternSet rightColumn = null;

    /**
     * For each pattern, builds prefix + pattern + suffix bytes and shifts the offset by
     * prefixedPadding; a 2-byte prefix, 5-byte pattern and 1-byte suffix give 8 bytes with the
     * pattern at 2..6.
     */
    protected static PointList<ByteChunk> combineWithAffixes(ByteChunk prefix, ByteChunk suffix, PointList<ByteChunk> patterns, int prefixedPadding) {
        PointList<ByteChunk> results = new PointList<>();
        for (int i = 0; i < patterns.size(); i++) {
            ByteChunk pattern = patterns.get(i);
            int start = pattern.offset + prefixedPadding;
            byte[] trueData = new byte[(pattern.data.length + prefix.data.length + suffix.data.length)];
            int dataIndex = 0 + 0;
            System.arraycopy(prefix.data, 0, trueData, dataIndex, prefix.data.length);
            int dataIndex2 = dataIndex + prefix.data.length + 0;
            System.arraycopy(pattern.data, 0, trueData, dataIndex2, pattern.data.length);
            System.arraycopy(suffix.data, 0, trueData, dataIndex2 + pattern.data.length + 0, suffix.data.length);
            results.add(new ByteChunk(trueData, start));
        }
        return results;
    }
}
