/*
 * Holds the state shared by a region decoder: an adaptive context for each kind of number, byte
 * arrays that keep one adaptive state per pixel-context index, width, height, the started flag,
 * and three parallel lists used by IntegerDecoder's tree steps. Subclasses supply the abstract
 * read operations. The static buildContext overloads pack neighbouring pixels into the index for
 * those byte arrays, either in full or incrementally from the previous index. The static bounds
 * and marker bytes fix the numeric ranges and the start and end states that the decoding loops
 * share.
 */
package com.belvovio.parser.internal.codec.arithmetic;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.common.imaging.toolkit.arithmetic.ByteContext;
import com.belvovio.parser.internal.core.common.imaging.toolkit.arithmetic.ContextState;
import com.belvovio.parser.internal.core.common.imaging.toolkit.bitmap.ImageBuffer;
import com.belvovio.parser.internal.core.common.imaging.toolkit.bitmap.Shape;
import com.belvovio.parser.internal.core.common.imaging.toolkit.colors.ColorSet;

import java.util.Arrays;

/**
 * Base class for region decoders
 */
public abstract class RegionDecoderBase
{
    /**
     * contextListA, contextListB and stateList are parallel: entry i of each belongs to the same
     * entry, and idCounter is the next free index.
     */
    protected final ItemList<ContextState> contextListA = new ItemList<ContextState>(2);
    protected final ItemList<Shape> shapeList = new ItemList<Shape>(2);
    protected final ByteContext stateTemplate = new ByteContext((byte) 0);
    protected final ContextState contextO = new ContextState(0);
    protected final ContextState contextP = new ContextState(0);
    protected final ContextState contextQ = new ContextState(0);
    protected final ItemList<ContextState> contextListB = new ItemList<ContextState>(2);
    protected final ColorSet tableS = new ColorSet(2);
    protected final int[] counters = new int[3];
    protected final boolean genericMode;
    protected final ItemList<ByteContext> stateList = new ItemList<ByteContext>(2);
    protected final ByteContext stateA = new ByteContext((byte) 0);
    protected final ContextState contextV = new ContextState(0);
    protected ContextState columnContext = new ContextState(0);
    protected ContextState rowContext = new ContextState(0);
    protected ContextState indexXContext = new ContextState(0);
    protected ContextState indexYContext = new ContextState(0);
    /**
     * Indexed by the 10-bit context from the four-argument buildContext, values 0..1023.
     */
    protected byte[] dataBuffer = new byte[1024];
    /**
     * Indexed by the 11-bit context from the Point2 buildContext overload, values 0..2047.
     */
    protected byte[] wideBuffer = new byte[2048];
    protected ContextState textByteContext = new ContextState(0);
    protected ContextState textLengthContext = new ContextState(0);
    protected ContextState symbolIdContext = new ContextState(0);
    protected ContextState runLengthContext = new ContextState(0);
    /**
     * Changed through setStarted; GenericRegionDecoder refuses to read positions or finish a
     * decode while it is false.
     */
    protected boolean started;
    /**
     * Set from the decoded header; width and height serve as the upper bounds for the 1-based
     * column and row in writeRow.
     */
    protected int width;
    protected int height;
    protected ContextState headerContext = new ContextState(0);
    protected ContextState baseIndexContext = new ContextState(0);
    protected ColorSet colorSet = new ColorSet(2);
    protected ContextState offsetXContext = new ContextState(0);
    protected ContextState offsetYContext = new ContextState(0);
    protected int indexU;
    protected int indexV;
    protected int indexW;
    protected int indexX;
    protected int indexY;
    protected boolean flagZ;
    protected int count;
    private int idCounter;

    protected RegionDecoderBase(boolean genericMode)
    {
        this.genericMode = genericMode;

        Arrays.fill(this.dataBuffer, (byte) 0);
        Arrays.fill(this.wideBuffer, (byte) 0);

        // One placeholder per list makes index 0 exist, so the first created entry lands at index
        // 1, matching the starting idCounter.
        this.stateList.addItem(new ByteContext((byte) 0));
        this.contextListA.addItem(new ContextState(0));
        this.contextListB.addItem(new ContextState(0));
        this.idCounter = 1;
    }

    protected static int getUpperBound()
    {
        return 262142;
    }

    protected static int getLowerBound()
    {
        // The lower bound is -(upper + 1), so the signed range maps onto itself under decodeSign's
        // x -> -x-1 mirroring.
        return -262143;
    }

    protected static byte getZeroByte()
    {
        return (byte) 0;
    }

    protected static byte getEndMarkerByte()
    {
        // The state at which the step loops in GenericRegionDecoder stop; also the top of the
        // run-length range.
        return (byte) 11;
    }

    // Packs neighbouring pixels of both buffers into a context index
    protected static int buildContext(
            ImageBuffer buffer1,
            ImageBuffer buffer2,
            Rectangle2 rectangle,
            int startX,
            int startY,
            int offset)
    {
        // Incremental update: the previous context (rectangle x) is shifted left and masked with
        // 0x636, keeping bits 1, 2, 4, 5, 9 and 10. New pixel bits fill positions 8, 6, 3 and 0,
        // and rectangle y fills bit 7, so the result stays within 11 bits when rectangle y is 0 or
        // 1.
        return rectangle.getX() << 1 & 0x636 |
                buffer1.getBit(rectangle.getWidth() + offset + 1) << 8 |
                buffer2.getBit(rectangle.getHeight() + offset) << 6 |
                buffer2.getBit(startX + offset + 1) << 3 |
                buffer2.getBit(startY + offset + 1) |
                rectangle.getY() << 7;
    }

    protected static int buildContext(
            ImageBuffer buffer1,
            int x,
            int y,
            int width,
            int start,
            int height,
            int offset)
    {
        // Incremental form of the four-argument overload. The left shift moves every neighbour one
        // column on, and the mask 0x37a drops bits 0, 2, 7 and everything above 9. The new lineA
        // pixel at +2 relative to width's base sets bit 7, the lineB pixel at +2 sets bit 2, and
        // the decoded pixel y sets bit 0. Traced on bit 1: old bit 0, lineC at offset-1, becomes
        // lineC at the new offset-2, as the full form expects.
        return x << 1 & 0x37a |
                buffer1.getBit(start + offset + 2) << 2 |
                buffer1.getBit(width + offset + 1) << 7 |
                y;
    }

    protected static int buildContext(
            ImageBuffer buffer1,
            ImageBuffer buffer2,
            Point2 point,
            int startX,
            int startY,
            int length,
            int offset)
    {
        // Full 11-bit context: three buffer1 pixels around point.x (bits 10-8), the one left of
        // point.y (bit 7), and from buffer2 the pixel at startX (bit 6) plus three each around
        // startY and length (bits 5-0).
        return
                buffer1.getBit(point.getX() + offset - 1) << 10 |
                        buffer1.getBit(point.getX() + offset) << 9 |
                        buffer1.getBit(point.getX() + offset + 1) << 8 |
                        buffer1.getBit(point.getY() + offset - 1) << 7 |
                        buffer2.getBit(startX + offset) << 6 |
                        buffer2.getBit(startY + offset - 1) << 5 |
                        buffer2.getBit(startY + offset) << 4 |
                        buffer2.getBit(startY + offset + 1) << 3 |
                        buffer2.getBit(length + offset - 1) << 2 |
                        buffer2.getBit(length + offset) << 1 |
                        buffer2.getBit(length + offset + 1);
    }

    protected static int buildContext(
            ImageBuffer buffer,
            int lineA,
            int lineB,
            int lineC,
            int offset)
    {
        // Full 10-bit context: three pixels around the column on lineA (bits 9-7), five on lineB
        // (bits 6-2) and the two already decoded pixels to its left on lineC (bits 1-0).
        return
                buffer.getBit(lineA + offset - 1) << 9 |
                        buffer.getBit(lineA + offset) << 8 |
                        buffer.getBit(lineA + offset + 1) << 7 |
                        buffer.getBit(lineB + offset - 2) << 6 |
                        buffer.getBit(lineB + offset - 1) << 5 |
                        buffer.getBit(lineB + offset) << 4 |
                        buffer.getBit(lineB + offset + 1) << 3 |
                        buffer.getBit(lineB + offset + 2) << 2 |
                        buffer.getBit(lineC + offset - 2) << 1 |
                        buffer.getBit(lineC + offset - 1);
    }

    protected ContextState getColumnContext()
    {
        return this.columnContext;
    }

    protected ContextState getRowContext()
    {
        return this.rowContext;
    }

    protected ContextState getIndexXContext()
    {
        return this.indexXContext;
    }

    protected ContextState getIndexYContext()
    {
        return this.indexYContext;
    }

    protected byte[] getDataBuffer()
    {
        return this.dataBuffer;
    }

    protected byte[] getWideBuffer()
    {
        return this.wideBuffer;
    }

    protected ContextState getTextByteContext()
    {
        return this.textByteContext;
    }

    protected ContextState getTextLengthContext()
    {
        return this.textLengthContext;
    }

    protected ContextState getSymbolIdContext()
    {
        return this.symbolIdContext;
    }

    protected ContextState getRunLengthContext()
    {
        return this.runLengthContext;
    }

    protected boolean isStarted()
    {
        return this.started;
    }

    protected void setStarted(boolean started)
    {
        this.started = started;
    }

    protected int getWidth()
    {
        return this.width;
    }

    protected void setWidth(int width)
    {
        this.width = width;
    }

    protected int getHeight()
    {
        return this.height;
    }

    protected void setHeight(int height)
    {
        this.height = height;
    }

    protected ContextState getHeaderContext()
    {
        return this.headerContext;
    }

    protected ContextState getBaseIndexContext()
    {
        return this.baseIndexContext;
    }

    protected ColorSet getColorSet()
    {
        return this.colorSet;
    }

    protected ContextState getOffsetXContext()
    {
        return this.offsetXContext;
    }

    protected ContextState getOffsetYContext()
    {
        return this.offsetYContext;
    }

    public boolean isGenericMode()
    {
        return this.genericMode;
    }

    /**
     * Reads one binary decision using the given adaptive context.
     */
    public abstract boolean decodeBit(boolean flag, ByteContext context);

    public ItemList<ByteContext> getStateList()
    {
        return this.stateList;
    }

    protected abstract void writeRow(CursorPosition position, int rowOffset, int index);

    protected abstract void decodeRegion(ImageBuffer target, ImageBuffer reference, Rectangle2 counters, Rectangle2 lines, int referenceLine);

    protected abstract void decodeRows(ImageBuffer buffer, int width, int lastRow, int lineA, int lineB, int lineC);

    protected abstract int decodeNumber(int value, ContextState context);

    protected abstract void checkDictionary(SymbolDictionary dictionary);

    protected abstract String decodeText(String value);

    protected abstract int decodeByte(boolean flag, byte[] buffer, int index);

    protected abstract void writeIndexes(ImageBuffer buffer, int value);

    protected abstract void writeRegionInfo(ImageBuffer buffer, int x, int y, int value);

    protected abstract int decodeSymbolId(int value, SymbolDictionary dictionary);

    protected abstract int decodeRunLength(int codeLength);

    /**
     * Next free index in the three parallel lists; IntegerDecoder.decodeNewEntry reads it and
     * increments it as it appends.
     */
    public final int getIdCounter()
    {
        return this.idCounter;
    }

    /**
     * Setting it without appending to the lists breaks the match between idCounter and the lists'
     * next index.
     */
    public final void setIdCounter(int value)
    {
        this.idCounter = value;
    }

    public ItemList<ContextState> getContextListB()
    {
        return this.contextListB;
    }

    public ItemList<ContextState> getContextListA()
    {
        return this.contextListA;
    }
}
