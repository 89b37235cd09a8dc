/*
 * Decodes rows of one-dimensional run codes that have no row markers, starting each new row on a
 * byte boundary; the run decoding itself comes from AbstractRunDecoder.
 */
package com.belvovio.parser.internal.embedded.lib.imaging.core.fax;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.BitReader;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.DecodeState;

class HuffmanRleDecoder
    extends AbstractRunDecoder
{
    public HuffmanRleDecoder(int pixelWidth, BitReader bitReader, DecodeState decodeState,
                             RenderState renderState, Rectangle2 clipBounds)
    {
        super(pixelWidth, bitReader, decodeState, renderState, clipBounds.copy());
    }

    @Override
    protected void decodeRow()
    {
        while (this.getDecodeState().hasMore())
        {
            if (this.getDecodeState().isRowComplete())
            {
                this.getDecodeState().nextRow();
                // The result is ignored here since no reference row is kept.
                this.reuseLastRow();
                // Padding bits left in the last byte of the previous row are skipped.
                this.bitReader.alignToByte();
            }

            this.decodeRuns();
        }
    }
}
