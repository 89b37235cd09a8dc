/*
 * Rewrites a row of color indices in place and hands it on to the wrapped row processor, passing
 * copies of the bounds and both points.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.codec.jpeg.api.RowProcessor;

public class ColorIndexRemapper implements RowProcessor {
    private final int replacement;
    private final RowProcessor inner;
    private final int target;

    public ColorIndexRemapper(int target, int replacement, RowProcessor inner) {
        this.target = target;
        this.replacement = replacement;
        this.inner = inner;
    }

    @Override
    public void remap(Bounds bounds, int[] colorIndices, Point2 firstPoint, Point2 secondPoint) {
        for (int i = 0; i < colorIndices.length; i++) {
            // Index zero is replaced as well as the target, so with target 5 and replacement 7 the
            // row {0, 5, 3} becomes {7, 7, 3}.
            if (colorIndices[i] == target || colorIndices[i] == 0) {
                colorIndices[i] = replacement;
            }
        }
        inner.remap(bounds.copy(), colorIndices, firstPoint.copy(), secondPoint.copy());
    }
}
