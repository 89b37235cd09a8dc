/*
 * Turns bilevel runs into ARGB pixels, written into a caller-supplied int buffer clipped to the
 * bounds' top, left and right. RunState supplies the two colors, the current color index and the
 * per-row run lengths. addRun paints and records one run at a time. nextRow resets the row state,
 * and advanceTo fills whole rows up to a target row with one color. setBuffer swaps in a fresh
 * buffer and replays the part of the current row that was already decoded, so output can be split
 * across buffers in mid-row.
 */
package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt;

import com.belvovio.parser.internal.compat.runtime.ms.System.MathHelper;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public class RegionDecoder extends RunState {

    private final int top;
    private final int left;
    private final int right;
    private final int width;

    private int row;
    private int column;
    private int targetRow;

    private int[] buffer;
    /**
     * Own copy of the cursor handed to setBuffer; fillPending measures rows and columns from it.
     */
    private Rectangle2 cursor = new Rectangle2();
    private int bufferIndex;

    private int color;

    public RegionDecoder(Rectangle2 bounds, int width, int startRow, boolean invert) {
        super(width, invert);

        this.width = width;
        this.top = bounds.getTop();
        this.left = bounds.getLeft();
        this.right = bounds.getRight();

        this.row = startRow;
        this.color = this.colors[0];
    }

    public boolean isAtLineStart() {
        return this.column == 0;
    }

    public boolean isLineEnd() {
        // Uses >= because addRun advances the column by the full run length, which can pass the
        // width.
        return this.column >= this.width;
    }

    public boolean hasRoom() {
        return this.bufferIndex < this.buffer.length;
    }

    public int getRow() {
        return this.row;
    }

    public void setBuffer(int[] buffer, Rectangle2 cursor) {
        this.buffer = buffer;
        cursor.copyTo(this.cursor);

        this.bufferIndex = 0;

        fillPending();

        // Replay is needed only when the cursor begins on the current row and decoding has already
        // moved past the cursor's left column.
        if (this.row != cursor.getTop() || this.column <= cursor.getLeft()){
            return;
        }

        // Replay the already decoded runs of the current row from the cursor column on
        int startColumn = cursor.getLeft();
        int colorIndex = 0;
        int columnCounter = 0;
        int remaining = this.buffer.length - this.bufferIndex;
        int runCounter = 0;

        for (int index = 0; index < this.runLengths.length; index++) {
            int runLength = this.runLengths[index];
            int end = columnCounter + runLength;
            if (runLength > 0 && end > startColumn) {
                // Paints from startColumn to the smaller of the run end and the cursor's right
                // edge, capped by the free room in the buffer.
                int count = MathHelper.min(MathHelper.min(end, cursor.getRight()) - startColumn, remaining);
                int color = this.colors[colorIndex];
                for (int filled = 0; filled < count; filled++) {
                    this.buffer[this.bufferIndex++] = color;
                }

                remaining -= count;
                if (remaining <= 0 || end >= cursor.getRight()) {
                    // For example, with runs 5 and 10, cursor left 3 and right 20, and column 15:
                    // the first run paints 2 pixels of color 0, and the second paints 10 of color
                    // 1. The run total then reaches 15 and the loop stops.
                    return;
                }

                startColumn = end;
            }

            if (++colorIndex == 2) {
                colorIndex = 0;
            }

            columnCounter = end;
            runCounter += runLength;
            if (runCounter == this.column) {
                return;
            }
        }
    }

    public void nextRow() {
        this.row++;
        this.column = 0;
        this.colorIndex = 0;
        // A fresh zeroed array, since addRun adds into slots instead of assigning them.
        this.runLengths = new int[this.runLengths.length];
        this.runIndex = 0;
    }

    public void advanceTo(int row, int color) {
        // Counts the rest of the current row into the current run before filling rows in a single
        // color.
        this.runLengths[this.runIndex] += this.width - this.column;
        this.color = color;
        this.targetRow = row;
        fillPending();
    }

    public void addRun(int length) {
        // The recorded length is clipped to the row width, but the column below still advances by
        // the full length.
        this.runLengths[this.runIndex] += MathHelper.min(length, this.width - this.column);
        if (length > 0) {
            // Rows above the top of the bounds are tracked but not painted.
            if (this.row >= this.top) {
                int start = MathHelper.max(this.column, this.left);
                int end = MathHelper.min(length + this.column, this.right);
                // Only the columns inside left..right are written, and never more than the
                // buffer's free room. For example, column 10 and length 20 with left 15 and right
                // 25 paint 10 pixels.
                int runLength = MathHelper.min(this.buffer.length - this.bufferIndex, end - start);
                if (runLength > 0) {
                    int color = this.colors[this.colorIndex];
                    for (int offset = this.bufferIndex + runLength; this.bufferIndex < offset; this.bufferIndex++) {
                        this.buffer[this.bufferIndex] = color;
                    }
                }
            }

            this.column += length;
        }

    }

    private void fillPending() {
        if (this.row < this.targetRow) {
            int startRow = this.cursor.getTop();
            // Fills up to the start of targetRow, counted in region-width pixels from the cursor's
            // top row, limited by the free room in the buffer.
            int fill = MathHelper.min((this.targetRow - startRow) * (this.right - this.left) - this.bufferIndex, this.buffer.length - this.bufferIndex);
            for (int index = 0; index < fill; index++) {
                this.buffer[this.bufferIndex++] = this.color;
            }

            // The decoder's row and column are worked out again from how much has been written.
            // With cursor top 4, left 0, region width 10 and bufferIndex 20, this gives row 6,
            // column 0.
            this.row = (this.bufferIndex / (this.right - this.left)) + startRow;
            this.column = (this.bufferIndex % (this.right - this.left)) + this.cursor.getLeft();

            // When the fill ends exactly at the start of targetRow, the decoder is parked at the
            // end of the previous row. A following nextRow call then lands on targetRow at column
            // 0.
            if (this.column == 0 && this.targetRow == this.row) {
                this.row--;
                this.column = this.width;
                this.color = this.colors[0];
            }
        }
    }
}
