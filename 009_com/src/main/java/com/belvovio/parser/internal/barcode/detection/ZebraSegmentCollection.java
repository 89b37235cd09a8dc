/*
 * Builds a numbered table of distinct merged bar patterns from chunks that share the same bar
 * width and bar count. For every chunk and every inner bar not above threshold2, the bar is merged
 * with its two neighbours. The merged pattern is scored and numbered on first sight in counts, and
 * the chunk's line is recorded under that number in codePositions. The constructor checks the
 * first chunk and then feeds every chunk through addZebra.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.core.engine.barcode.internal.collections.ValueMap;
import com.belvovio.parser.internal.core.engine.barcode.internal.conversion.ArrayTypes;
import com.belvovio.parser.internal.core.engine.barcode.internal.exceptions.InvalidInputException;

import java.util.ArrayList;
import java.util.List;

class ZebraSegmentCollection extends ScanBuffer
{
    /**
     * Maps each pattern number to the distinct lines it was seen on, in order of first sighting.
     */
    public ValueMap<Integer, List<Integer>> codePositions;
    /**
     * Last number handed out; numbering starts at the constructor's count plus one.
     */
    protected int count;
    protected int threshold2;

    public ZebraSegmentCollection(final List<ByteChunk> list, final BarcodeType barcodeType, final int count, final int threshold2) {
        // list.get(0) is read before the size check, so an empty list fails in get(0) rather than
        // with InvalidInputException.
        super(list.get(0).bars.length - 2, list.get(0).barWidth, barcodeType);
        this.codePositions = (ValueMap<Integer, List<Integer>>)new ValueMap();
        this.count = 0;
        this.threshold2 = Integer.MAX_VALUE;
        // At least four bars are needed, so a merged pattern, two shorter, keeps at least two.
        if (list.get(0).bars.length < 4) {
            throw new InvalidInputException("Must be at least four segments in zebra.");
        }
        this.count = count;
        this.threshold2 = threshold2;
        for (int i = 0; i < list.size(); ++i) {
            this.addZebra(list.get(i));
        }
    }

    public void addZebra(final ByteChunk byteChunk) {
        if (this.threshold != byteChunk.barWidth) {
            throw new InvalidInputException("Zebra width must be the same.");
        }
        if (this.width != byteChunk.bars.length - 2) {
            throw new InvalidInputException("Zebra count must be the same.");
        }
        // Only inner bars can be merge centres, since each merge needs a neighbour on both sides;
        // 6 bars, for example, give centres 1 to 4.
        for (int i = 1; i < byteChunk.bars.length - 1; ++i) {
            final byte[] mergeSegments = mergeSegments(byteChunk.bars, i, this.threshold2);
            if (null != mergeSegments) {
                final int score = this.score(mergeSegments);
                final Integer[] array = { -1 };
                // A score seen before reuses its number and skips updateExtremes; a new score
                // takes the next number.
                int notFound = !this.counts.tryGetValue(score, array) ? 1 : 0;
                int intValue = array[0];
                if (notFound != 0) {
                    intValue = (this.count += 1);
                    this.counts.set(score, intValue);
                    this.updateExtremes(mergeSegments);
                }
                this.recordCode(intValue, byteChunk.line);
            }
        }
    }

    protected void recordCode(final int code, final int position) {
        final List[] array = { null };
        int notFound = !this.codePositions.tryGetValue(code, array) ? 1 : 0;
        final List list = array[0];
        if (notFound != 0) {
            List list1 = new ArrayList<>();
            this.codePositions.set(code, list1);
            list1.add(position);
            return;
        }
        if (list.indexOf(position) < 0) {
            list.add(position);
        }
    }

    /**
     * Returns a copy two bars shorter, with the bars at index-1, index and index+1 replaced by the
     * byte cast of their summed toInt values. It returns null when index is out of range or the
     * middle value exceeds limit. Example: with 5 bars and index 2, the result keeps bar 0, holds
     * the merged value at 1 and bar 4 at 2.
     */
    protected static byte[] mergeSegments(final byte[] array, final int index, final int limit) {
        // Callers must keep index at most length-2, as addZebra does, because index+1 is read
        // below.
        if (index < 1 || array.length <= index) {
            return null;
        }
        if (limit < ArrayTypes.toInt(array[index], 6)) {
            return null;
        }
        final byte[] merged = new byte[array.length - 2];
        for (int i = 0; i < index - 1; ++i) {
            merged[i] = array[i];
        }
        merged[index - 1] = (byte)(ArrayTypes.toInt(array[index - 1], 6) + ArrayTypes.toInt(array[index], 6) + ArrayTypes.toInt(array[index + 1], 6));
        for (int j = index + 2; j < array.length; ++j) {
            merged[j - 2] = array[j];
        }
        return merged;
    }
}
