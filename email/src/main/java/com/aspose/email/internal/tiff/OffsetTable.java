/*
 * Builds an ascending table of segment starts spaced count apart and ending with the total length,
 * then finds the segment holding an offset by binary search.
 */
package com.aspose.email.internal.tiff;

class OffsetTable {

    private final int[] offsets;

    /**
     * Length 10, index 3 and count 4 first give 0, 4, 8, 12; the last slot then becomes 10, so the
     * table is 0, 4, 8, 10.
     */
    public OffsetTable(int length, int index, int count) {
        this.offsets = new int[index + 1];

        for (int index1 = 0; index1 < index; index1++) {
            this.offsets[index1 + 1] = this.offsets[index1] + count;
        }

        this.offsets[this.offsets.length - 1] = length;
    }

    public int count() {
        return this.offsets.length;
    }

    public int offsetAt(int index) {
        return this.offsets[index];
    }

    /**
     * Returns the last index whose start is at most offset. With 0, 4, 8, 10, offset 5 returns 1
     * and offset 8 returns 2.
     */
    public int findIndex(int offset) {
        int startIndex = 0;
        int endIndex = this.offsets.length;

        // binary search for the segment that contains the offset
        while ((endIndex - startIndex) > 1) {
            int index = (startIndex + endIndex) >> 1;

            if (offset == this.offsets[index]) {
                return index;
            }

            if (offset < this.offsets[index]) {
                endIndex = index;
            } else {
                startIndex = index;
            }
        }
        return startIndex;
    }
}
