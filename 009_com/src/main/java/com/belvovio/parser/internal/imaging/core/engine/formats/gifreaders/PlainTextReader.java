/*
 * Recognizes and parses GIF plain text extensions, marked by introducer 0x21 and label 0x01, into
 * PlainTextExtension objects. readBlock reads a fixed header, checks its three structural bytes
 * and extracts the text grid geometry, cell size and colour indexes. It then collects the text
 * sub-blocks that follow. canRead consumes two bytes, so the stream must be returned to the
 * introducer before readBlock, which checks those bytes again.
 */
package com.belvovio.parser.internal.imaging.core.engine.formats.gifreaders;

import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors.StreamStateException;
import com.belvovio.parser.internal.c.a.e.i.gif.PlainTextExtension;
import com.belvovio.parser.internal.gif.decoder.GifBlock;
import com.belvovio.parser.internal.gif.decoder.GifStreamUtils;
import com.belvovio.parser.internal.imaging.core.engine.formats.numerics.NumericConverter;
import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

public class PlainTextReader extends GifBlockReader
{
    @Override
    public boolean canRead(SliceStream streamContainer)
    {
        if (streamContainer == null)
            throw new ArgumentNullException2("streamContainer");

        boolean result = false;

        byte[] intro = new byte[2];
        // If fewer than two bytes remain, the result stays false instead of an exception being
        // thrown.
        if (streamContainer.read(intro) == intro.length)
        {
            result = NumericConverter.toInt(intro[0], 6) == NumericConverter.toInt((byte)0x21, 6) && 
                     NumericConverter.toInt(intro[1], 6) == NumericConverter.toInt((byte)0x01, 6);
        }

        return result;
    }

    @Override
    public GifBlock readBlock(SliceStream streamContainer, ScanState scanState)
    {
        // The code below indexes up to offset 14, so the header size must be at least 15 bytes:
        // two header bytes, the size byte and the 12-byte body.
        byte[] blockBuffer = GifStreamUtils.readBytes(streamContainer, NumericConverter.toInt(PlainTextExtension.HEADER_SIZE, 6));

        if (NumericConverter.toInt(blockBuffer[0], 6) != NumericConverter.toInt((byte)0x21, 6))
            throw new StreamStateException("Extension introducer is unexpected for plain text extension block.");

        if (NumericConverter.toInt(blockBuffer[1], 6) != NumericConverter.toInt((byte)0x01, 6))
            throw new StreamStateException("Extension label is unexpected for plain text extension block.");

        // Size 12 is the body that follows: four two-byte grid values plus four single bytes.
        if (NumericConverter.toInt(blockBuffer[2], 6) != NumericConverter.toInt((byte)0x0C, 6))
            throw new StreamStateException("Extension block size is unexpected for plain text extension block.");

        // The grid position and size occupy offsets 3 to 10 as unsigned 16-bit values, each in the
        // range 0 to 65535.
        int textGridLeftPosition = BytesConverter.readUInt16(blockBuffer, 3);
        int textGridTopPosition = BytesConverter.readUInt16(blockBuffer, 5);
        int textGridWidth = BytesConverter.readUInt16(blockBuffer, 7);
        int textGridHeight = BytesConverter.readUInt16(blockBuffer, 9);
        // Cell sizes and colour indexes are kept as raw bytes, so values above 127 appear negative
        // if read as signed Java bytes.
        byte characterCellWidth = blockBuffer[11];
        byte characterCellHeight = blockBuffer[12];
        byte textForegroundColorIndex = blockBuffer[13];
        byte textBackgroundColorIndex = blockBuffer[14];

        // The text sub-blocks start right after the fixed header, so a wrong header size would
        // shift them and corrupt the text.
        byte[] plainTextData = GifStreamUtils.readDataBlocks(streamContainer);

        return new PlainTextExtension(textGridLeftPosition, 
                                      textGridTopPosition,
                                      textGridWidth,
                                      textGridHeight,
                                      characterCellWidth,
                                      characterCellHeight,
                                      textForegroundColorIndex,
                                      textBackgroundColorIndex,
                                      plainTextData);
    }
}
