/*
 * Looks for a start pattern along one row of run lengths. A window of runs is accepted when the
 * pixel where it begins is below 128 and the ratio of one group of run sums to the next lies
 * within 10% of 0.5882353. findPattern returns the x offset of the first match, and
 * findLastPattern returns the summed length through the end of the last match. bitPatternFor maps
 * a run count to a short 0/1 pattern.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.core.engine.barcode.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.engine.barcode.internal.runs.RunList;

class PatternFinder {
    /**
     * Chooses a pattern by run count. Under 26 runs gives 0,1,0; 26 to 33 gives 0,1,1,0; 34 to 47
     * gives 0,1,0,1,1,0; 48 to 55 gives 0,1,1,0,1,1,0; and 56 or more gives null.
     */
    public int[] bitPatternFor(RunList runs) {
        return (26 > runs.size()) ? new int[]{0, 1, 0} : ((34 > runs.size()) ? new int[]{0, 1, 1, 0} : ((48 > runs.size()) ? new int[]{0, 1, 0, 1, 1, 0} : ((56 > runs.size()) ? new int[]{0, 1, 1, 0, 1, 1, 0} : null)));
    }

    /**
     * Tries start indices 0 through size-22 and returns the first match, or -1 if none match.
     * Exactly 21 runs tries only index 0, and fewer than 21 tries none; i is the pixel row.
     */
    public int findPattern(RunList runs, int i, Bitmap bitmap) {
        if (runs.size() - 21 == 0) {
            return matchAt(0, runs, i, bitmap);
        }
        for (int i2 = 0; i2 < runs.size() - 21; i2++) {
            int matchAt = matchAt(i2, runs, i, bitmap);
            if (matchAt != -1) {
                return matchAt;
            }
        }
        return -1;
    }

    private int matchAt(int i, RunList runs, int i2, Bitmap bitmap) {
        int i3 = 0;
        if (i != 0) {
            // The x offset of run i is the sum of the runs before it, taken with sumRange(0, i-1).
            i3 = runs.sumRange(0, i - 1).intValue();
        }
        // Rejects the window when the pixel at that offset, or the next pixel while x+1 is below
        // width-1, is 128 or brighter.
        if ((bitmap.getPixel(i3, i2) & 255) >= 128 || (i3 + 1 < bitmap.width - 1 && (bitmap.getPixel(i3 + 1, i2) & 255) >= 128)) {
            return -1;
        }
        RunList head = runs.slice(i, i + 6 - 1);
        RunList tail = runs.slice(i + 6, i + 6 + 8 - 1);
        // Divides the total of runs i..i+5 by the total of runs i+6..i+13. For example, totals 50
        // and 85 give about 0.588, which divided by 0.5882353 is 1.0 and is accepted.
        float ratio = (float) head.total().intValue() / tail.total().intValue();
        if (ratio / 0.5882353f < 0.9d || ratio / 0.5882353f > 1.1d) {
            return -1;
        }
        return i != 0 ? runs.sumRange(0, i - 1).intValue() : 0;
    }

    /**
     * Scans like findPattern but with the groups swapped: eight runs, then six, testing the
     * six-run total over the eight-run total. It keeps overwriting the answer, so the last match
     * wins, and the result is sumRange(0, i3+13).
     */
    public int findLastPattern(RunList runs, int i, Bitmap bitmap) {
        int lastPosition = -1;
        for (int i3 = 0; i3 < runs.size() - 6 - 8; i3++) {
            int i4 = 0;
            if (i3 != 0) {
                i4 = runs.sumRange(0, i3 - 1).intValue();
            }
            // Unlike matchAt, this accepts the window without checking a second pixel when x+1
            // reaches width-1.
            if ((bitmap.getPixel(i4, i) & 255) < 128 && (i4 + 1 >= bitmap.width - 1 || (bitmap.getPixel(i4 + 1, i) & 255) < 128)) {
                RunList head = runs.slice(i3, i3 + 8 - 1);
                float ratio = (float) runs.slice(i3 + 8, i3 + 6 + 8 - 1).total().intValue() / head.total().intValue();
                if (ratio / 0.5882353f >= 0.9d && ratio / 0.5882353f <= 1.1d) {
                    lastPosition = runs.sumRange(0, i3 + 6 + 8 - 1);
                }
            }
        }
        return lastPosition;
    }
}
