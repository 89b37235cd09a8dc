/*
 * Holds scratch arrays that other classes in the package fetch through getters and fill in place.
 * These are a 6×4×16 table of shorts, 16 shorts, a 6×4 byte grid, 9 flag bytes and a 672-byte
 * pixel buffer. It also keeps a PointF array set from outside and an int position. The getters
 * return the arrays themselves, so writes through them change this state. dispose drops every
 * reference, after which the getters return null.
 */
package com.belvovio.parser.internal.codec.blit;

import com.belvovio.parser.internal.runtime.Disposable;

import java.util.Arrays;

public class CodecState implements Disposable
{
    private short[][][] codeLengths;
    private short[] symbolCounts;
    private byte[][] contexts;
    private byte[] segmentFlags;
    private byte[] pixelBuffer;
    private PointF[] dataBlocks;
    private int position;

    /**
     * Only classes in this package can construct it; the constructor allocates every fixed-size
     * array but leaves dataBlocks null until setDataBlocks.
     */
    CodecState()
    {
        this.segmentFlags = new byte[9];
        this.codeLengths = new short[6][][];
        for (int i = 0; i < getCodeLengths().length; i++)
        {
            this.getCodeLengths()[i] = new short[4][];
            for (int i1 = 0; i1 < this.getCodeLengths()[i].length; i1++)
            {
                this.getCodeLengths()[i][i1] = new short[16];
            }
        }
        this.symbolCounts = new short[16];
        this.contexts = new byte[6][4];
        this.pixelBuffer = new byte[32 * 21];
    }

    short[][][] getCodeLengths()
    {
        return codeLengths;
    }

    short[] getSymbolCounts()
    {
        return symbolCounts;
    }

    byte[][] getContexts()
    {
        return contexts;
    }

    public byte[] getSegmentFlags()
    {
        return segmentFlags;
    }

    byte[] getPixelBuffer()
    {
        return pixelBuffer;
    }

    PointF[] getDataBlocks()
    {
        return dataBlocks;
    }

    void setDataBlocks(PointF[] value)
    {
        dataBlocks = value;
    }

    int getPosition()
    {
        return position;
    }

    void setPosition(int value)
    {
        position = value;
    }

    @Override
    public void dispose()
    {
        // The null checks let dispose run a second time without a NullPointerException; inner
        // references are cleared before the outer ones are dropped.
        if (this.codeLengths != null)
        {
            for (int i = 0; i < this.codeLengths.length; i++)
            {
                if (this.codeLengths[i] != null)
                {
                    Arrays.fill(this.codeLengths[i], null);
                }
            }
            Arrays.fill(this.codeLengths, null);
            this.codeLengths = null;
        }
        this.symbolCounts = null;
        this.pixelBuffer = null;
        this.segmentFlags = null;
        if (this.contexts != null)
        {
            Arrays.fill(this.contexts, null);
            this.contexts = null;
        }
        this.dataBlocks = null;
    }
}
