/*
 * Rewrites palette indices in a pixel row in place, then hands the edited row to a wrapped
 * RowProcessor, so it can be chained in front of any other row stage.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.c.a.i.t.imaging.codec.RowProcessor;

public class ColorIndexRemapper implements RowProcessor {
    private final int oldIndex;
    private final int newIndex;
    private final RowProcessor processor;

    public ColorIndexRemapper(int oldIndex, int newIndex, RowProcessor processor) {
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
        this.processor = processor;
    }

    @Override
    public void process(Rectangle2 boundary, int[] row, Point2 sourceOffset, Point2 destinationOffset) {
        // Both the old index and index 0 are replaced by the new index.
        for (int i = 0; i < row.length; ++i) {
            // Example: oldIndex 5, newIndex 9 turns the row [0, 5, 3] into [9, 9, 3].
            if (row[i] == oldIndex || row[i] == 0) {
                row[i] = newIndex;
            }
        }

        // The same row array goes on, so the caller also sees the edits; boundary and offsets are
        // passed as copy() results rather than the caller's objects.
        processor.process(boundary.copy(), row, sourceOffset.copy(), destinationOffset.copy());
    }
}
