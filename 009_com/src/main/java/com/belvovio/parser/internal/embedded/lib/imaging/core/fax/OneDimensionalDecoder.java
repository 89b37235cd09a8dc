/*
 * Decodes Group 3 data coded one-dimensionally, where each row begins with a row marker before its
 * run codes. The marker is skipped with readFlags and the runs are decoded by AbstractRunDecoder.
 */
package com.belvovio.parser.internal.embedded.lib.imaging.core.fax;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.BitReader;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.DecodeState;
import com.belvovio.parser.internal.imaging.pixels.StyleOptions;

class OneDimensionalDecoder extends AbstractRunDecoder
{
    public OneDimensionalDecoder(int pixelWidth, BitReader bitReader,
                                 DecodeState decodeState, RenderState renderState, Rectangle2 clipBounds)
    {
        super(pixelWidth, bitReader, decodeState,
            renderState, clipBounds.copy());
    }

    @Override
    protected void decodeRow()
    {
        while (this.getDecodeState().hasMore())
        {
            if (this.getDecodeState().isRowComplete())
            {
                this.getDecodeState().nextRow();
                // Its result is unused since one-dimensional rows need no reference.
                this.reuseLastRow();
            }

            if (this.getDecodeState().isRowStart())
            {
                StyleOptions flags = readFlags(this.bitReader);
                if (!flags.enabled)
                {
                    // On a bad marker, fail throws or moves to another row, and the loop restarts
                    // from there without decoding runs.
                    this.fail(flags.label);
                    continue;
                }
            }

            this.decodeRuns();
        }
    }
}
