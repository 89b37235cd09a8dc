/*
 * Holds count + 1 ascending boundaries spaced by increment, with the last one set to totalLength,
 * and maps an offset to the segment that holds it.
 */
package com.aspose.email.internal.imaging.stripes;

public class OffsetTable {
    private final int[] offsets;

    public OffsetTable(int totalLength, int count, int increment) {
        // For totalLength 10, count 3 and increment 4, the table is 0, 4, 8, 10, and getCount
        // returns 4.
        int[] tmpOffsets = new int[count + 1];

        for (int i = 0; i < (tmpOffsets.length - 1); i++) {
            tmpOffsets[i + 1] = tmpOffsets[i] + increment;
        }

        tmpOffsets[tmpOffsets.length - 1] = totalLength;
        this.offsets = tmpOffsets;
    }

    public final int getCount() {
        return this.offsets.length;
    }

    public final int getOffset(int index) {
        return this.offsets[index];
    }

    /**
     * Returns the last boundary index not above offset: 5 gives 1, 10 gives 3, and values below 0
     * give 0. Requires totalLength to be at least (count - 1) * increment so the table stays
     * sorted.
     */
    public final int findIndex(int offset) {
        int lower = 0;
        int upper = this.offsets.length;

        while (upper - lower > 1) {
            int middle = (upper + lower) >> 1;
            if (offset == this.offsets[middle]) {
                lower = middle;
                break;
            }

            if (offset < this.offsets[middle]) {
                upper = middle;
            } else {
                lower = middle;
            }
        }

        return lower;
    }
}
