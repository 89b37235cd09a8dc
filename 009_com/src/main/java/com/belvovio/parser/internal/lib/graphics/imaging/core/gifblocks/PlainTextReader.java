/*
 * Recognises and parses the GIF plain text extension. createBlock reads a 15-byte header in one
 * call and checks introducer 0x21, label 0x01 and block size 12, which is the count of bytes from
 * offset 3 to 14. It then reads the text data with the default StreamDataHandler and builds a
 * PlainTextBlock from the header fields and that data.
 */
package com.belvovio.parser.internal.lib.graphics.imaging.core.gifblocks;

import com.belvovio.parser.internal.c.a.i.t.gif.ExtensionDataReaderFactory;
import com.belvovio.parser.internal.c.a.i.t.gif.GifStreams;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.lib.graphics.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.BmpException;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifBlock;
import com.belvovio.parser.internal.lib.graphics.imaging.ff.gif.blocks.PlainTextBlock;

public class PlainTextReader extends GifExtensionBlockReader
{
    @Override
    public boolean matchesBlock(OffsetStream streamContainer)
    {
        if (streamContainer == null)
            throw new ArgumentNullException2("streamContainer");

        boolean result = false;
        byte[] values = new byte[2];
        if (streamContainer.read(values) == values.length)
            result = (values[0] & 0xFF) == 0x21 && (values[1] & 0xFF) == 0x01;

        return result;
    }

    @Override
    public GifBlock createBlock(OffsetStream streamContainer, IBrushCollection globalPalette)
    {
        byte[] headerBlockSection = GifStreams.readBytes(streamContainer, 15);
        if ((headerBlockSection[0] & 0xFF) != 0x21)
            throw new BmpException("Extension introducer is unexpected for plain text extension block.");

        if ((headerBlockSection[1] & 0xFF) != 0x01)
            throw new BmpException("Extension label is unexpected for plain text extension block.");

        if ((headerBlockSection[2] & 0xFF) != 0x0C)
            throw new BmpException("Extension block size is unexpected for plain text extension block.");

        // Offsets 3, 5, 7 and 9 each hold a two-byte value read by ByteConverter.getUInt16, giving
        // left, top, width and height.
        int left = ByteConverter.getUInt16(headerBlockSection, 3);
        int top = ByteConverter.getUInt16(headerBlockSection, 5);

        int width = ByteConverter.getUInt16(headerBlockSection, 7);
        int height = ByteConverter.getUInt16(headerBlockSection, 9);

        // The four trailing single bytes are kept as signed Java bytes, so values above 127 appear
        // negative here.
        byte characterCellWidth = headerBlockSection[11];
        byte characterCellHeight = headerBlockSection[12];
        byte gifPlaintTextForegroundColor = headerBlockSection[13];
        byte gifPlaintTextBackgroundColor = headerBlockSection[14];

        // A new default handler reads the data that follows the fixed header.
        byte[] plainTextData = ExtensionDataReaderFactory.create(0).readBytes(streamContainer);

        return new PlainTextBlock(left, top, width, height,
                characterCellWidth, characterCellHeight,
                gifPlaintTextForegroundColor, gifPlaintTextBackgroundColor,
                plainTextData);
    }
}
