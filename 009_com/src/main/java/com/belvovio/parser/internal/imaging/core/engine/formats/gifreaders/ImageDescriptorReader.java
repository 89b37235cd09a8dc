/*
 * Parses a GIF image descriptor into a GifFrame that decodes its pixels later. After the fixed
 * descriptor it reads an optional local palette and the LZW code size. It records where the
 * compressed data starts, then walks the data sub-blocks only to move the stream past them. An
 * ImageDataReader receives that start offset, the interlace flag, the chosen palette and the frame
 * size, and the frame wraps that reader together with the shared stream.
 */
package com.belvovio.parser.internal.imaging.core.engine.formats.gifreaders;

import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.drawing2.Palette;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors.StreamStateException;
import com.belvovio.parser.internal.c.a.e.i.gif.GifFrame;
import com.belvovio.parser.internal.gif.decoder.GifBlock;
import com.belvovio.parser.internal.gif.decoder.GifStreamUtils;
import com.belvovio.parser.internal.imaging.core.engine.formats.gifdecoder.ImageDataReader;
import com.belvovio.parser.internal.imaging.core.engine.formats.numerics.NumericConverter;
import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

public class ImageDescriptorReader extends GifBlockReader
{
    @Override
    public boolean canRead(SliceStream streamContainer)
    {
        if (streamContainer == null)
            throw new ArgumentNullException2("streamContainer");

        // Consumes one byte, so the stream must be moved back to the separator before readBlock; a
        // negative end-of-stream result simply gives false.
        return streamContainer.readByte() == 0x2C;
    }

    @Override
    public GifBlock readBlock(SliceStream streamContainer, ScanState scanState)
    {
        // Ten bytes: the 0x2C separator, four two-byte values for left, top, width and height, and
        // the packed fields byte.
        byte[] blockBuffer = GifStreamUtils.readBytes(streamContainer, 10);

        if (NumericConverter.toInt(blockBuffer[0], 6) != 0x2C)
            throw new StreamStateException("Extension label is unexpected for image descriptor block.");

        int left = BytesConverter.readUInt16(blockBuffer, 1);
        int top = BytesConverter.readUInt16(blockBuffer, 3);
        int width = BytesConverter.readUInt16(blockBuffer, 5);
        int height = BytesConverter.readUInt16(blockBuffer, 7);
        byte packedFields = blockBuffer[9];

        ScanState localPalette = null;
        // Bit 0x80 of the packed fields marks a local palette, which immediately follows the
        // descriptor.
        if ((NumericConverter.toInt(packedFields, 6) & 0x80) != 0)
        {
            // The low three bits n give 2^(n+1) entries; for example, n = 3 gives 2 << 3 = 16
            // entries, and the largest, n = 7, gives 256.
            int colorResolutionPow = 2 << (NumericConverter.toInt(packedFields, 6) & 7);
            localPalette = GifStreamUtils.readPalette(streamContainer, (int)colorResolutionPow);
        }

        byte lzwCodeSize = NumericConverter.toByte(streamContainer.readByte(), 9);

        long streamSize = streamContainer.getLength();

        // The start is taken after the code-size byte, so it points at the length byte of the
        // first data sub-block.
        long imageDataStart = streamContainer.getPosition();
        long position = imageDataStart;
        // Starting at 1 forces the loop to run at least once.
        byte blockSize = 1;
        // Skip the image data sub-blocks up to the terminator or the end of the stream
        while (NumericConverter.toInt(blockSize, 6) != 0)
        {
            int b = streamContainer.readByte();
            // End of stream stops the skip without an error, so a truncated frame is still
            // returned.
            if (b < 0)
                break;

            position++;

            blockSize = NumericConverter.toByte(b, 9);

            // Clamps the block end to the stream length; with position 100, block size 50 and
            // length 120, seekLength is 20, which differs from 50, so the stream moves to its end
            // and the loop stops.
            long blockEnd = MathHelper.min(position + NumericConverter.toLong(blockSize, 6), streamSize);
            long seekLength = blockEnd - position;
            if (NumericConverter.toInt(blockSize, 6) != seekLength)
            {
                streamContainer.seek(seekLength, 1);
                break;
            }

            // A zero-length terminator seeks zero bytes and then ends the loop through its
            // condition, leaving the stream just past the image data.
            streamContainer.seek(NumericConverter.toLong(blockSize, 6), 1);
            position += NumericConverter.toLong(blockSize, 6);
        }

        // The reader gets its own Palette built from the entries of the local palette or, per
        // selectPalette, the palette held in scanState.
        ImageDataReader dataReader = new ImageDataReader(streamContainer, 
                                                         imageDataStart, 
                                                         (NumericConverter.toInt(packedFields, 6) & 0x40) != 0,
                                                         new Palette(GifFrame.selectPalette(localPalette, scanState).getEntries()),
                                                         width,
                                                         height,
                                                         NumericConverter.toInt(lzwCodeSize, 6));

        // Bits 0x20 and 0x40 of the packed fields are passed as two separate flags alongside the
        // raw code size.
        GifFrame frame = new GifFrame(dataReader,
                                      left,
                                      top,
                                      width,
                                      height,
                                      localPalette,
                                      (NumericConverter.toInt(packedFields, 6) & 0x20) > 0,
                                      (NumericConverter.toInt(packedFields, 6) & 0x40) > 0,
                                      lzwCodeSize);

        // The frame keeps this same stream; after readBlock returns, its position is past the
        // image data and not at imageDataStart.
        frame.setStreamContainer(streamContainer);

        return frame;
    }
}
