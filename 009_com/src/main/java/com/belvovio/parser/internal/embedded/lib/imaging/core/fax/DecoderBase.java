/*
 * Holds the bit reader and decode state shared by every fax decoder, and routes decoding errors to
 * one of three recovery modes. The mode used by fail comes from the render state's scale, while
 * the width passed to row moves comes from its parameters. With no render state both are 0, so
 * fail throws. Subclasses read bits through bitReader and write pixels through getDecodeState.
 */
package com.belvovio.parser.internal.embedded.lib.imaging.core.fax;

import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifCodeException;
import com.belvovio.parser.internal.embedded.lib.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.BitReader;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.DecodeState;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public abstract class DecoderBase
{
    /**
     * Recovery mode used by fail, taken from the render state's scale.
     */
    private final int limit;
    /**
     * Width handed to moveToRow when recovering to another row.
     */
    private final int pixelWidth;
    protected final BitReader bitReader;

    private DecodeState decodeState;

    protected DecoderBase(BitReader bitReader, DecodeState decodeState,
                          RenderState renderState)
    {
        this.bitReader = bitReader;
        this.decodeState = decodeState;

        if (renderState != null)
        {
            this.limit = renderState.getScale();
            this.pixelWidth = renderState.getParameters().getValue();
        }
        else
        {
            this.limit = 0;
            this.pixelWidth = 0;
        }
    }

    protected final DecodeState getDecodeState()
    {
        return this.decodeState;
    }

    /**
     * Replaces the decode state; subclasses that keep a helper decoder override this so the
     * helper's state is swapped too.
     */
    public void setStream(DecodeState value)
    {
        this.decodeState = value;
    }

    public final void skipBits(int bits)
    {
        this.bitReader.skip(bits);
    }

    protected final void fail(String message)
    {
        this.handleError(this.limit, message);
    }

    /**
     * Mode 0 throws with the strip index, mode 1 jumps to the row the reader finds for recovery,
     * mode 2 moves to the next row, and any other mode throws an argument error.
     */
    protected final void handleError(int recoveryMode, String message)
    {
        switch (recoveryMode)
        {
            case 0:
                throw new ExifCodeException(StringHelper.concatAll(new String[] {
                    "Cannot decode strip ", IntConverter.format(this.bitReader.getStripIndex()), ". Details: ", message
                }));
            case 1:
                int pos = this.bitReader.findRecoveryPosition(this.decodeState.getRow());
                this.decodeState.moveToRow(pos, this.pixelWidth);
                break;

            case 2:
                this.decodeState.moveToRow(this.decodeState.getRow() + 1, this.pixelWidth);
                break;
            default:
                throw new ArgumentException2("recoveryMode");
        }
    }
}
