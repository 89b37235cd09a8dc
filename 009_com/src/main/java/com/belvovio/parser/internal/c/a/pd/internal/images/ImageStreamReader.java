/*
 * Reads image samples from an image's decoded stream through a ValueReader built for its bit
 * depth, tracking the position within the current row and the count of rows read. create picks
 * BitImageReader for one-component images of at most 8 bits and this class otherwise. The
 * constructor fixes the stride, the number of units a row occupies including padding, so
 * readSamples and alignRow can skip unused units at each row end. skipPadding, flushRow and
 * readBits move through the same shared position state. endRead rewinds a seekable reader for
 * another pass, and dispose releases the image's stream object and the reader.
 */
package com.belvovio.parser.internal.c.a.pd.internal.images;

import com.belvovio.parser.internal.c.a.pd.internal.reader.ValueReader;
import com.belvovio.parser.internal.c.a.pd.internal.colorspaces.PdfRect;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.StreamReadException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

/// <!summary>
/// Reads the data from the image stream
/// </!summary>
public class ImageStreamReader implements ImageReader2 {
    private static final Logger logger = LoggerFactory.getLogger(ImageStreamReader.class.getName());



    protected int width;
    protected int height;
    //number of components to be read in a row
    //when bpc<8 components number will the allign to the byte
    protected int stride;
    protected int components;
    protected int rowPos, rowCount;
    protected int bitsPerComponent;

    protected ImageBase old;
    protected PdfRect colorSpace;
    protected byte[] buffer;
    protected ValueReader bitReader;
    protected short[] tempRow;


    public static ImageReader2 create(ImageBase old) {
        if ((old.getBitsPerComponent().getInt() <= 8 && old.getColorSpaceInfo().getComponentCount()==1))
            return new BitImageReader(old);
        else
            return new ImageStreamReader(old);
    }

    /**
     * Order matters: getColorSpaceInfo runs before getEffectiveComponents, which reads the color
     * space cached by that call.
     */
    protected ImageStreamReader(ImageBase old) {
        this.old = old;
        this.width = old.getWidth().getInt();
        this.height = old.getHeight().getInt();
        this.colorSpace = old.getColorSpaceInfo();
        this.bitsPerComponent = old.getBitsPerComponent().getInt();
        this.components = old.getEffectiveComponents();

        // Stride examples: 4 bits and width 5 gives 6, and 2 bits and width 5 gives 8. With 1 bit,
        // single-component width 10 gives 16, and 3 components at width 3 give 9 bits, rounded up
        // to 2 bytes, so 16. Other depths use the width itself.
        if (bitsPerComponent == 4) {
            this.stride = (width + (width % 2));
        }
        else if  (bitsPerComponent == 2) {
            this.stride = (int)MathUtils.ceiling((double)width / 4) * 4;
        }
        else if (bitsPerComponent == 1) {
            if (components == 3)

                this.stride = ((width * 3) / 8 + (((width * 3) % 8 != 0) ? 1 : 0)) * 8;
            else
                this.stride = (width + 7) & ~7; //rounded to bytes
 	    }
	    else
            this.stride = width;

        Stream imageStream = old.getNames().getDecodedStream();

        // Rewinds a seekable stream before wrapping, so reading starts at the first sample even if
        // the stream was read earlier.
        if (imageStream.canSeek())
            imageStream.seek(0L, 0);

        bitReader = PdfObjectFactory.createBitReader(bitsPerComponent, ensureSeekable(imageStream));

        // tempRow holds one discarded pixel for flushRow; buffer holds the up to two bytes one
        // unit needs.
        tempRow = new short[components];
        buffer = new byte[2];
    }

    // small seekable streams are copied into memory
    private static Stream ensureSeekable(Stream stream) {
        // A seekable stream under 5,000,000 bytes is read fully into a MemoryStream. Larger or
        // non-seekable streams are used directly.
        if (stream.canSeek() && stream.getLength() < 5000000L) {
            stream.seek(0L, 0);
            byte[] streamBytes = new byte[(int) stream.getLength()];
            stream.read(streamBytes, 0, ValueConverter.toInt(stream.getLength(), 11));
            return new MemoryStream(streamBytes, false);
        } else
            return stream;
    }

    public PdfRect getColorSpace() {return colorSpace;}




    /// <!summary>
    /// Skips one whole row of data.
    /// </!summary>
    public void skipPadding()
    {
        // Skips one row's units (stride alone for 1-bit RGB, else components * stride), by
        // seeking when the reader allows it and by single reads otherwise.
        int units = (bitsPerComponent == 1 && components == 3) ? stride : components*stride;
        if (bitReader.canSeek())
            bitReader.skip(units);
        else
            for (int i = 0; i < units; i++)
                bitReader.readUnit(buffer);
    }

    public void readSamples(short[] values)
    {

        try {
            // Each call reads one pixel of components units, taking one byte per unit up to 8 bits
            // and a big-endian 16-bit value above that. After the cast to short, 16-bit samples
            // above 32767 appear negative, so callers must mask them back with 0xFFFF.
            if (bitsPerComponent <= 8) {
                for (int i = 0; i < components; i++) {
                    bitReader.readUnit(buffer);
                    int val = (buffer[0] & 0xff); //unsigned
                    values[i] = (short) val;
                }
            } else {
                for (int i = 0; i < components; i++) {
                    bitReader.readUnit(buffer);
                    int val = (((buffer[0] & 0xff)<<8)|(buffer[1] & 0xff));//unsigned
                    values[i] = (short) (val & ((1 << 16) - 1));
                }
            }
            // After the last pixel of a row, the padding units up to stride are skipped and the
            // row counter advances.
            rowPos++;
            if (rowPos == this.width) {
                if (this.width < this.stride)
                    alignRow();
                this.rowCount++;
                this.rowPos = 0;
            }
        }
        catch(StreamReadException ex) {
            logger.log(Level.INFO,"Exception occur",ex);
        }
    }

    public byte readBits(int[] values, int[] bitCounts)
    {
        try {
            bitReader.readRaw(buffer, values);
            // Counts the pixels covered by this read, at most 8 and capped by what is left in the
            // row. Example: width 10 gives 8 at rowPos 0, then 2 at rowPos 8, which ends the row.
            // No row padding is skipped here.
            bitCounts[0] = (rowPos + 8) < width ? 8 : (width - rowPos);
            rowPos += bitCounts[0];

            if (rowPos == this.width) {
                this.rowCount++;
                this.rowPos = 0;
            }
        }
        catch(StreamReadException ex) {
            logger.log(Level.INFO,"Exception occur",ex);
            // On failure, values[0] becomes -1 and the count becomes 0 so callers can detect the
            // error; the returned byte is whatever buffer held.
            values[0] = -1;
            bitCounts[0] = 0;
        }

        return buffer[0];
    }


    /// <!summary>
    /// Moves to the start of the next row, skipping the padding of the current one.
    /// </!summary>
    protected void alignRow() {

        // For 1-bit data with 3 components, a row has width * 3 bits and only the rest of its last
        // byte is skipped. Example: width 3 gives 9 bits, so 7 more units are read. Other cases
        // read stride - width units, for example 6 for 1-bit gray at width 10.
        if ((bitsPerComponent == 1) && (components == 3)) {
            int bitsLeft = width * components;

            if (bitsLeft % 8 == 0)
                return;
            else {
                int unusedBits = 8 - (bitsLeft % 8);

                for (int i = 0; i < unusedBits; i++) //skip rest bits
                {
                    bitReader.readUnit(buffer);
                }
            }
        } else //should align anyway
        {
            for (int i = width; i < this.stride; i++)
                bitReader.readUnit(buffer);//skip rest bytes
        }
    }

    /// <!summary>
    /// Skips data in the current row to the end of the row. All skipped data is lost.
    /// </!summary>
    public void flushRow()
    {
        // Reads and discards pixels until the row ends. A row that has not started (rowPos 0) is
        // left alone, and the loop stops if a read does not advance rowPos, as after a logged
        // failure.
        while (rowPos != width && rowPos != 0)
        {
            int before = rowPos;
            readSamples(tempRow);
            if (rowPos == before)
                break;
        }
    }

    public void endRead() {
        if (bitReader.canSeek()){
            bitReader.rewind();
        }
    }

    public void dispose() {
        // Disposes both the image's getNames() object and the bit reader.
        old.getNames().dispose();
        bitReader.dispose();
    }


}
