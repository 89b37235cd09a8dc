/*
 * Decodes Group 4 data, where every row is coded two-dimensionally against the row above. The
 * helper decoder shares this decoder's bit reader and decode state, and each completed row's
 * changes become the next row's reference. The reference before the first row is one run across
 * the full width followed by 0.
 */
package com.belvovio.parser.internal.embedded.lib.imaging.core.fax;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.BitReader;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.DecodeState;

class Group4Decoder extends FaxDecoder
{
    private final TwoDimensionalDecoder twoDimensional;
    private final int width;

    public Group4Decoder(int pixelWidth, BitReader bitReader, DecodeState decodeState,
                         RenderState renderState, Rectangle2 clipBounds)
    {
        super(bitReader, decodeState, renderState, clipBounds.copy());

        this.twoDimensional = new TwoDimensionalDecoder(decodeState, pixelWidth, bitReader, renderState);
        this.twoDimensional.setChanges(new int[] {pixelWidth, 0});
        this.width = pixelWidth;
    }

    @Override
    public void setStream(DecodeState value)
    {
        super.setStream(value);

        this.twoDimensional.setStream(value);
        // A new decode state restarts from the full-width reference, as at construction.
        this.twoDimensional.setChanges(new int[] {this.width, 0});
    }

    @Override
    protected void decodeRow()
    {
        while (this.getDecodeState().hasMore())
        {
            if (this.getDecodeState().isRowComplete())
            {
                // Read before nextRow so they describe the row just finished.
                int[] changes = this.getDecodeState().getChanges();
                this.getDecodeState().nextRow();
                if (this.reuseLastRow())
                {
                    // Falls back to the full-width reference when reuseLastRow reports a match.
                    changes = new int[] {this.width, 0};
                }

                this.twoDimensional.setChanges(changes);
            }

            this.twoDimensional.decode();
        }
    }
}
