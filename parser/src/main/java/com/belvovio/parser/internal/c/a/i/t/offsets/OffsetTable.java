package com.belvovio.parser.internal.c.a.i.t.offsets;

/**
 * Offset table.
 */
public class OffsetTable
{
    private final int[] offsets;

    /**
     * 
     * @param lastOffset : int
     *            Last offset.
     * @param bands : int
     *            Number of bands.
     * @param bandHeight : int
     *            Height of each band. Except last band.
     */
    public OffsetTable(int lastOffset, int bands, int bandHeight)
    {
        // Band i starts at i * bandHeight, and the final slot is replaced by lastOffset. For
        // example, 3 bands of 16 with last 40 give 0, 16, 32, 40.
        offsets = new int[bands + 1];
        for (int i = 0; i < bands; ++i) {
            offsets[i + 1] = offsets[i] + bandHeight;
        }
        offsets[offsets.length - 1] = lastOffset;
    }

    public int size()
    {
        return offsets.length;
    }

    public int getOffset(int index)
    {
        return offsets[index];
    }

    /**
     * Binary search for the band containing position; offsets must be ascending. With 0, 16, 32,
     * 40: 20 gives 1, and 40 or more gives 3.
     */
    public int findIndex(int position)
    {
        int hi = offsets.length;
        int lo = 0;
        while (hi - lo > 1) {
            int mid = (hi + lo) >> 1;
            if (position == offsets[mid]) {
                lo = mid;
                break;
            }
            else if (position < offsets[mid]) {
                hi = mid;
            }
            else {
                lo = mid;
            }
        }
        return lo;
    }

}
