/*
 * Base for the fax decoders that turn a compressed strip or tile into pixels for a requested
 * region. A caller picks decodeToInts or decodeToBytes, which must match the kind of decode state
 * given at construction. Each records whether the region starts at the same left edge as the clip
 * bounds, then runs the subclass's decodeRow. readFlags is the shared helper that skips past a row
 * marker, and reuseLastRow tells a subclass when to drop its reference row.
 */
package com.belvovio.parser.internal.embedded.lib.imaging.core.fax;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.BitReader;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.BytePixelDecodeState;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.CodeWord;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.DecodeState;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.IntPixelDecodeState;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.imaging.pixels.StyleOptions;

public abstract class FaxDecoder extends DecoderBase
{
    /**
     * Left edge of the clip bounds the decoder was built with.
     */
    private final int initialLeft;
    /**
     * True when the current region starts at initialLeft; reuseLastRow depends on it.
     */
    private boolean sameLeft;

    protected FaxDecoder(BitReader bitReader, DecodeState decodeState, RenderState renderState,
                         Rectangle2 rowFilter)
    {
        super(bitReader, decodeState, renderState);
        this.initialLeft = rowFilter.getLeft();
    }

    public final int[] decodeToInts(Rectangle2 region)
    {
        // Width times height is widened to long so that large regions do not overflow int before
        // allocation.
        int[] pixels = (int[]) AllocatorFactory.getAllocator(2)
                .allocate(int.class, 1L * region.getWidth() * region.getHeight());

        this.sameLeft = this.initialLeft == region.getLeft();
        ((IntPixelDecodeState) this.getDecodeState()).decodeInto(pixels, region);
        this.decodeRow();
        return pixels;
    }

    public final byte[] decodeToBytes(Rectangle2 region)
    {
        this.sameLeft = this.initialLeft == region.getLeft();
        // The cast throws ClassCastException if the decode state is not the byte variant;
        // decodeToInts has the same need for the int variant.
        byte[] pixels = ((BytePixelDecodeState) this.getDecodeState())
                .decodeBytes(region.copy());
        this.decodeRow();
        return pixels;
    }

    // Skips fill bits up to and including the end-of-line code; on a read error the result is disabled
    protected static StyleOptions readFlags(BitReader bitReader)
    {
        // The result starts enabled; only an error status disables it and stores the message as
        // its label.
        boolean active = true;
        StyleOptions flags = new StyleOptions();
        flags.enabled = active;

        boolean stopped = false;
        boolean hasMore = true;
        // Phase one slides forward one bit at a time until the next 11 bits are all zero.
        while (hasMore)
        {
            CodeWord code = bitReader.peekCode(11, false).copy();
            switch (code.status)
            {
                case 0:
                    if (0 == bitReader.peekBits(11))
                    {
                        hasMore = false;
                    }
                    else
                    {
                        bitReader.consume(1);
                    }
                    break;
                case 2:
                    hasMore = false;
                    stopped = true;
                    flags.label = code.message;
                    flags.enabled = false;
                    break;
                // Any other status also ends every phase but leaves the result enabled.
                default:
                    hasMore = false;
                    stopped = true;
                    break;
            }
        }

        // Phase two drops whole zero bytes, then phase three drops zero bits and the single one
        // bit after them. Example: 0000 0000 0000 0001 stops phase one at once, loses 8 bits in
        // phase two, then 7 zeros and the one bit in phase three, 16 bits in all.
        if (!stopped)
        {
            hasMore = true;
            while (hasMore)
            {
                CodeWord code = bitReader.peekCode(8, false).copy();
                switch (code.status)
                {
                    case 0:
                        if (0 == bitReader.peekBits(8))
                        {
                            bitReader.consume(8);
                        }
                        else
                        {
                            hasMore = false;
                        }
                        break;
                    case 2:
                        hasMore = false;
                        stopped = true;
                        flags.label = code.message;
                        flags.enabled = false;
                        break;
                    default:
                        hasMore = false;
                        stopped = true;
                        break;
                }
            }

            if (!stopped)
            {
                hasMore = true;
                while (hasMore)
                {
                    if (0 == bitReader.peekBits(1))
                    {
                        bitReader.consume(1);
                    }
                    else
                    {
                        bitReader.consume(1);
                        hasMore = false;
                    }
                }
            }
        }

        return flags;
    }

    /**
     * Runs until the decode state has no more to decode, starting new rows as earlier ones
     * complete.
     */
    protected abstract void decodeRow();

    protected final boolean reuseLastRow()
    {
        boolean result = false;
        // Returns true only when the region shares the clip's left edge and the reader's row mark
        // equals the current row; callers then reset their reference row.
        if (this.sameLeft && bitReader.getRowMark() == this.getDecodeState().getRow())
        {
            int pos = this.getDecodeState().getRow();
            bitReader.setRowMark(pos);
            result = true;
        }

        return result;
    }
}
