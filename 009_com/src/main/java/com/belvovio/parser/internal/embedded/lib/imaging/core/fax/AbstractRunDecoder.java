/*
 * Decodes one row of one-dimensional run-length codes into the shared decode state, for the
 * subclasses that read plain code runs. decodeRuns resumes from the saved position unless the
 * state reports a row start. It looks codes up in the white or black table by the current color
 * and adds up partial lengths until a finishing code writes a run and flips the color. When a stop
 * code ends the row early, the unfilled tail is written as one run of the current color.
 */
package com.belvovio.parser.internal.embedded.lib.imaging.core.fax;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.BitReader;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.CodeEntry;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.CodeWord;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.DecodeState;
import com.belvovio.parser.internal.embedded.lib.imaging.core.codetables.CodeTables;

abstract class AbstractRunDecoder
    extends FaxDecoder
{
    /**
     * Row width in pixels; the row is done once pos reaches it.
     */
    private final int limit;
    /**
     * Sum of partial run entries waiting for the entry that finishes the run.
     */
    private int pendingRun;
    /**
     * Pixels written so far in this row, kept across calls so a row can resume where it stopped.
     */
    private int pos;

    protected AbstractRunDecoder(int pixelWidth, BitReader bitReader, DecodeState decodeState,
                                 RenderState renderState, Rectangle2 clipBounds)
    {
        super(bitReader, decodeState, renderState, clipBounds.copy());
        this.limit = pixelWidth;

    }

    protected final void decodeRuns() {
        if (this.getDecodeState().isRowStart()) {
            this.pos = 0;
        }

        boolean checkState = true;
        boolean checkPosition = true;
        int searchMode = this.getDecodeState().getColor();
        while (this.pos < this.limit && checkPosition)
        {
            int[] searchRange = CodeTables.blackRunCodes();
            // Number of bits peeked for a code: 13 for the black table, 12 for the white one.
            int rangeSearchCode = 13;
            if (searchMode == 0)
            {
                searchRange = CodeTables.whiteRunCodes();
                rangeSearchCode = 12;
            }

            CodeWord code = this.bitReader.peekCode(rangeSearchCode, true).copy();
            if (code.status != 2)
            {
                // Only status 0 is looked up; any other non-error status falls back to the empty
                // entry.
                CodeEntry entry = code.status == 0 ? CodeEntry.lookup(searchRange, code.code) : CodeEntry.empty();
                this.bitReader.consume(entry.getLength() & 255);
                switch (entry.getKind())
                {
                    case 7:
                    case 8:
                        // Partial and finishing parts add up: a partial entry of 64 followed by a
                        // finishing entry of 5 writes one run of 69.
                        int rl = this.pendingRun + entry.getValue();
                        this.pos += rl;
                        this.pendingRun = 0;
                        this.getDecodeState().writeRun(rl);
                        this.getDecodeState().toggleColor();
                        searchMode = this.getDecodeState().getColor();
                        break;

                    case 9:
                    case 10:
                    case 11:
                        this.pendingRun += entry.getValue();
                        break;

                    // Leaves the loop without writing; the tail fill below covers the rest of the
                    // row.
                    case 12:
                        checkPosition = false;
                        break;
                }
            }
            else
            {
                this.fail(code.message);
                // Ends the row here and skips the tail fill, since fail has already thrown or
                // moved the decode state to another row.
                this.pos = this.limit;
                checkState = false;
                break;
            }
        }

        if (checkState)
        {
            // Example: a stop code at pos 100 in a 1728-pixel row writes a final run of 1628.
            int remaining = this.limit - this.pos;
            if (remaining > 0)
            {
                this.getDecodeState().writeRun(remaining);
            }
        }
    }
}
