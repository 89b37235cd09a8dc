/*
 * Decodes Group 3 data whose rows each choose one- or two-dimensional coding. At every row start
 * the row marker is skipped and one tag bit is read. A set bit decodes the row as plain runs; a
 * clear bit decodes it against the previous row's changes through the helper decoder, which shares
 * the same bit reader and decode state.
 */
package com.belvovio.parser.internal.embedded.lib.imaging.core.fax;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.BitReader;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.CodeWord;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.DecodeState;
import com.belvovio.parser.internal.imaging.pixels.StyleOptions;

class MixedModeDecoder extends AbstractRunDecoder
{
    private final TwoDimensionalDecoder twoDimensional;

    /**
     * Changes of the row just finished, used as the reference for a two-dimensional row; set to
     * null when reuseLastRow matches, so a two-dimensional row then fails with a missing-changes
     * error.
     */
    private int[] referenceChanges;
    /**
     * Kept in a field so later passes over the same row keep the mode chosen by its tag bit.
     */
    private boolean oneDimensionalRow;

    public MixedModeDecoder(int pixelWidth, BitReader bitReader, DecodeState decodeState,
                            RenderState renderState, Rectangle2 clipBounds)
    {
        super(pixelWidth, bitReader, decodeState, renderState, clipBounds.copy());

        this.twoDimensional = new TwoDimensionalDecoder(decodeState, pixelWidth, bitReader, renderState);
    }

    @Override
    public void setStream(DecodeState value)
    {
        super.setStream(value);
        this.twoDimensional.setStream(value);
    }

    @Override
    protected final void decodeRow()
    {
        while (this.getDecodeState().hasMore())
        {
            if (this.getDecodeState().isRowComplete())
            {
                this.referenceChanges = this.getDecodeState().getChanges();
                this.getDecodeState().nextRow();
                if (this.reuseLastRow())
                {
                    this.referenceChanges = null;
                }
            }

            if (this.getDecodeState().isRowStart())
            {
                StyleOptions styleOpts = readFlags(this.bitReader);
                if (!styleOpts.enabled)
                {
                    // fail either throws or moves the decode state to another row, and the loop
                    // then resumes from there.
                    this.fail(styleOpts.label);
                    continue;
                }
                else
                {
                    // The bit after the end-of-line code selects one-dimensional coding when set
                    CodeWord tagBit = this.bitReader.peekCode(1, true).copy();
                    if (0 != tagBit.status)
                    {
                        this.fail(tagBit.message);
                        continue;
                    }

                    this.oneDimensionalRow = 0 != tagBit.code;
                    this.bitReader.consume(1);
                    if (!this.oneDimensionalRow)
                    {
                        // Only two-dimensional rows use the reference; one-dimensional rows ignore
                        // it.
                        this.twoDimensional.setChanges(this.referenceChanges);
                    }
                }
            }

            if (this.oneDimensionalRow)
            {
                this.decodeRuns();
            }
            else
            {
                this.twoDimensional.decode();
            }
        }
    }
}
