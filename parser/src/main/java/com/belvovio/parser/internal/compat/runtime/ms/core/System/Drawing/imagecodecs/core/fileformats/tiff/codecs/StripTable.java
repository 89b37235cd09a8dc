package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs;

/**
 * Maps image rows to strips. offsets[i] is the first row of strip i, and the last entry is the
 * image height.
 */
public class StripTable {

    private final int[] offsets;

    public StripTable(int height, int numberOfStrips, int rowsPerStrip) {
        this.offsets = new int[numberOfStrips + 1];
        for (int i = 0; i < numberOfStrips; i++) {
            // For height 10, 3 strips and 4 rows per strip, this builds 0, 4, 8, 12, and the line
            // below turns the last value into 10.
            this.offsets[i + 1] = this.offsets[i] + rowsPerStrip;
        }

        this.offsets[this.offsets.length - 1] = height;
    }

    public int getLength() {
        return this.offsets.length;
    }

    public int getOffset(int index) {
        return this.offsets[index];
    }

    /**
     * A binary search for the largest index whose offset is not above row. Row 5 gives 1 and row 8
     * gives 2 on an exact hit. Row 10, the height, gives 3, the final index.
     */
    public int findIndex(int row) {
        int max = this.offsets.length;
        int min = 0;
        while (max - min > 1) {
            int mid = max + min >> 1;
            if (row == this.offsets[mid]) {
                min = mid;
                break;
            } else if (row < this.offsets[mid]) {
                max = mid;
            } else {
                min = mid;
            }
        }

        return min;
    }
}
