/*
 * Decodes images and symbol dictionaries from an arithmetic-coded stream by supplying the concrete
 * read operations that the inherited step methods call. initialize must run first: it wraps the
 * reader's base stream in an ArithmeticDecoder and keeps an optional fallback dictionary. decode
 * and decodeDictionary then call the inherited step methods until one returns the end marker
 * state, and fail if the started flag is still false. Every number is read through decodeBounded
 * with its own adaptive context, so values must be read in exactly the order they appear in the
 * stream.
 */
package com.belvovio.parser.internal.codec.arithmetic;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.SystemException2;
import com.belvovio.parser.internal.core.common.imaging.toolkit.arithmetic.ArithmeticDecoder;
import com.belvovio.parser.internal.core.common.imaging.toolkit.arithmetic.ByteContext;
import com.belvovio.parser.internal.core.common.imaging.toolkit.arithmetic.ContextState;
import com.belvovio.parser.internal.core.common.imaging.toolkit.bitmap.ImageBuffer;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

/**
 * Generic region decoder.
 */
public class GenericRegionDecoder extends DecoderState
{
    /**
     * Fallback parent that checkDictionary attaches when the dictionary being decoded has none and
     * the stream reports inherited symbols; may be null.
     */
    private SymbolDictionary dictionary;

    /**
     * Created by initialize; every read in this class goes through it, so calling a decode method
     * before initialize fails on a null reference.
     */
    private ArithmeticDecoder decoder;

    /**
     * One reusable context that decodeByte loads from a buffer slot and stores back, so the
     * adaptive state for each pixel context lives in the byte arrays rather than in separate
     * objects.
     */
    private final ByteContext byteState = new ByteContext((byte)0);

    public GenericRegionDecoder()
    {
        super(false);
    }

    public void decode(RegionSize region)
    {
        // Starts in state zero; each step returns the next state, and the value 11 from
        // getEndMarkerByte ends the loop.
        int stateId = getZeroByte();
        while (true)
        {
            stateId = decodeRegionStep(stateId, region, null, null);
            if (stateId == getEndMarkerByte())
            {
                break;
            }
        }

        // Reaching the end marker is not enough on its own: if the started flag is still false,
        // decoding fails.
        if (!isStarted()) throw new SystemException2("Image no start");
    }

    public void decodeDictionary(SymbolDictionary symbolDictionary)
    {
        int stateId = getZeroByte();
        while(true)
        {
            stateId = decodeDictionaryStep(stateId, symbolDictionary, null);
            if (stateId == getEndMarkerByte())
            {
                break;
            }
        }

        if (!isStarted()) throw new SystemException2("Image no start");
    }

    public void initialize(BinaryReader binaryReader, SymbolDictionary symbolDictionary)
    {
        this.dictionary = symbolDictionary;
        // Only the reader's underlying stream is passed on, so all later reads happen through the
        // arithmetic decoder.
        this.decoder = new ArithmeticDecoder(binaryReader.getBaseStream());
    }

    @Override
    public boolean decodeBit(boolean flag, ByteContext context)
    {
        // True when the arithmetic decoder yields any non-zero value for the given adaptive
        // context.
        return this.decoder.decode(context) != 0;
    }

    @Override
    protected int decodeByte(boolean flag, byte[] buffer, int index)
    {
        // Loads the stored state for this context index, decodes with it, then writes the state
        // the decoder left back into the same slot, so each neighbourhood pattern adapts on its
        // own.
        this.byteState.setValue(buffer[index]);
        int result = this.decoder.decode(this.byteState);
        buffer[index] = this.byteState.getValue();
        return result;
    }

    /**
     * Delegates to the inherited decodeRange with a fixed last argument of 0; every integer read
     * in this class goes through here.
     */
    protected int decodeBounded(int min, int max, ContextState contextState)
    {
        return decodeRange(min, max, contextState, 0);
    }

    @Override
    protected void writeRow(CursorPosition position, int rowOffset, int index)
    {
        if (!isStarted()) throw new SystemException2("Image no start");

        // The column is read before the row, and this order must match the stream. Both use
        // 1-based bounds taken from the current width and height; the column is stored zero-based
        // and the row is reduced by rowOffset, so row 4 with rowOffset 1 becomes 3.
        int column = this.decodeBounded(1, this.getWidth(), this.getColumnContext());
        position.setRow(this.decodeBounded(1, this.getHeight(), this.getRowContext()) - rowOffset);
        position.setColumn(column - 1);
    }

    @Override
    protected void writeIndexes(ImageBuffer imageBuffer, int value)
    {
        // Each coordinate may decode up to 262142, but the mask test accepts only 0..65535: for x
        // = 70000, 70000 & 0xffff is 4464, which differs, so it throws.
        int x = this.decodeBounded(0, getUpperBound(), this.getIndexXContext());
        int y = this.decodeBounded(0, getUpperBound(), this.getIndexYContext());
        if (x != (0xffff & x) || y != (0xffff & y)) throw new SystemException2("Image bad number");
        imageBuffer.placeAt(y, x, value);
    }

    @Override
    protected void decodeRegion(ImageBuffer imageBuffer1, ImageBuffer imageBuffer2, Rectangle2 counters, Rectangle2 lines, int referenceLine)
    {
        // counters.width counts down to and including 0, so the loop runs counters.width + 1
        // times; lines holds four line offsets that slide by one row on each pass.
        while (counters.getWidth() >= 0)
        {
            // Full 11-bit context for the first pixel of the row, taken from two target lines and
            // three reference lines; its maximum of 2047 fits the 2048-entry wide buffer.
            int state = buildContext(imageBuffer1, imageBuffer2, new Point2(lines.getX(), lines.getY()), lines.getWidth(), lines.getHeight(), referenceLine, 0);
            for (int i = 0; i < counters.getY(); )
            {
                int colorIndex = decodeByte(false, this.getWideBuffer(), state);
                imageBuffer1.setBit(lines.getY() + i++, colorIndex);
                // After each pixel the context is updated from the previous context and the
                // decoded pixel instead of being rebuilt; i has already been advanced, so it
                // points at the next pixel.
                state = buildContext(imageBuffer1, imageBuffer2, new Rectangle2(state, colorIndex, lines.getX(), lines.getWidth()), lines.getHeight(), referenceLine, i);
            }

            // Rotates the offsets: the current target line becomes the previous one, and the next
            // target line is looked up for the decremented counter. The reference offsets shift
            // the same way, and the new reference line is built from counters.height and the
            // column shift in counters.x.
            lines.setX(lines.getY());
            counters.setWidth(counters.getWidth() - 1);
            lines.setY(imageBuffer1.getLineOffset(counters.getWidth()));
            lines.setWidth(lines.getHeight());
            lines.setHeight(referenceLine);
            counters.setHeight(counters.getHeight() - 1);
            referenceLine = imageBuffer2.getLineOffset(counters.getHeight() - 1) + counters.getX();
        }
    }

    @Override
    protected void decodeRows(ImageBuffer imageBuffer, int width, int lastRow, int lineA, int lineB, int lineC)
    {
        int rows = lastRow;
        while ( rows >= 0)
        {
            // Full 10-bit context built from lineA, lineB and the already decoded pixels of lineC;
            // its maximum of 1023 matches the 1024-entry data buffer.
            int context = buildContext(imageBuffer, lineA, lineB, lineC, 0);
            for (int i = 0; i < width; )
            {
                int pixel = decodeByte(false, getDataBuffer(), context);
                imageBuffer.setBit(lineC + i++, pixel);
                context = buildContext(imageBuffer, context, pixel, lineA, lineB, lineC, i);
            }

            // Shifts the three line offsets by one row; lineC then points at the line for the next
            // row index, counting down from lastRow.
            lineA = lineB;
            lineB = lineC;
            rows--;
            lineC = imageBuffer.getLineOffset(rows);
        }
    }

    @Override
    protected String decodeText(String value)
    {
        // The length is read first, then that many bytes, each limited to 0..255; a length of 0
        // gives an empty string.
        int bytesAmount = this.decodeBounded(0, getUpperBound(), this.getTextLengthContext());
        byte[] data = new byte[bytesAmount];

        for (int i = 0; i < data.length; i++)
            data[i] = (byte)this.decodeBounded(0, 255, this.getTextByteContext());

        return EncodingProvider.getDefault().getString(data, 0, data.length);
    }

    @Override
    protected void readDictionaryHeader(SymbolDictionary symbolDictionary)
    {
        // Both header values must decode as zero; any other value rejects the dictionary before
        // the base header is read.
        int num1 = this.decodeBounded(0, getUpperBound(), this.getHeaderContext());
        int num2 = this.decodeBounded(0, getUpperBound(), this.getHeaderContext());

        if (num1 != 0 || num2 != 0)
            throw new SystemException2("Image bad dict 2");

         super.readDictionaryHeader(symbolDictionary);
    }

    @Override
    protected void readRegionHeader(RegionSize regionSize)
    {
        // Width and height share the header context and are read in this order; a zero in either
        // is rejected before the sizes reach regionSize.
        this.setWidth(this.decodeBounded(0, getUpperBound(), this.getHeaderContext()));
        this.setHeight(this.decodeBounded(0, getUpperBound(), this.getHeaderContext()));

        if (this.getWidth() == 0 || this.getHeight() == 0)
            throw new SystemException2("Image zero size");

        regionSize.setWidth(this.getWidth());
        regionSize.setHeight(this.getHeight());

        super.readRegionHeader(regionSize);
    }

    @Override
    protected void checkDictionary(SymbolDictionary symbolDictionary)
    {
        // The base index gives the number of inherited symbols. With no parent and a base index
        // above 0, the fallback dictionary becomes the parent. Any parent must then hold exactly
        // that many symbols, so a parent of size 5 requires a base index of 5. A base index of 0
        // with no parent passes without a check.
        int baseIndex = decodeBounded(0, getUpperBound(), this.getBaseIndexContext());
        SymbolDictionary dictionary = symbolDictionary.getParent();
        if (dictionary == null && baseIndex > 0)
        {
            if (this.dictionary == null) throw new SystemException2("Image dictionary not provided");
            dictionary = this.dictionary;
            // setParent throws if the target already holds symbols or a parent, so the target must
            // still be empty here.
            symbolDictionary.setParent(dictionary);
        }

        if (dictionary != null && baseIndex != dictionary.getSize()) throw new SystemException2("Image dictionary is invalid");
    }

    @Override
    protected int decodeSymbolId(int value, SymbolDictionary symbolDictionary)
    {
        // The range runs from 0 to one less than the colour set count, so a count of 2 allows only
        // 0 or 1.
        return this.decodeBounded(0, this.getColorSet().getCount() - 1, this.getSymbolIdContext());
    }

    @Override
    protected int decodeRunLength(int codeLength)
    {
        // Bounded by the same 0 and 11 that the step loops use as their start and end states.
        return this.decodeBounded(getZeroByte(), getEndMarkerByte(), this.getRunLengthContext());
    }

    @Override
    protected void writeRegionInfo(ImageBuffer imageBuffer, int x, int y, int value)
    {
        // Signed offsets are added to the incoming position, and the sum must still lie in
        // 0..65535, so x = 10 with an offset of -11 gives -1 and throws.
        x += this.decodeBounded(getLowerBound(), getUpperBound(), this.getOffsetXContext());
        y += this.decodeBounded(getLowerBound(), getUpperBound(), this.getOffsetYContext());
        if (x != (0xffff & x) || y != (0xffff & y)) throw new SystemException2("Image image decoder value");
        imageBuffer.placeAt(y, x, value);
    }

    @Override
    protected int decodeNumber(int value, ContextState contextState)
    {
        // Uses the full signed range -262143..262142 with the caller's context.
        return this.decodeBounded(getLowerBound(), getUpperBound(), contextState);
    }
}
