/*
 * Recognises and parses the GIF application extension. Its 14-byte header holds the introducer,
 * the label, the block size, an eight-byte application identifier and a three-byte authentication
 * code, and data read through a StreamDataHandler follows it. An identifier of "XMP Data" with
 * code "XMP" selects the sub-block handler; every other application uses the default one. The
 * result is an ApplicationExtensionBlock carrying the identifier, the code and the data.
 */
package com.belvovio.parser.internal.lib.graphics.imaging.core.gifblocks;

import com.belvovio.parser.internal.c.a.i.t.gif.ExtensionDataReaderFactory;
import com.belvovio.parser.internal.c.a.i.t.gif.GifStreams;
import com.belvovio.parser.internal.lib.graphics.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.BmpException;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifBlock;
import com.belvovio.parser.internal.lib.graphics.imaging.ff.gif.blocks.ApplicationExtensionBlock;
import com.belvovio.parser.internal.streams.StreamDataHandler;

public class ApplicationExtensionReader extends GifExtensionBlockReader
{
    @Override
    public boolean matchesBlock(OffsetStream streamContainer)
    {
        if (streamContainer == null)
            throw new ArgumentNullException2("streamContainer");

        boolean result = false;

        byte[] values = new byte[2];
        // Reading advances the stream by up to two bytes; a short read counts as no match rather
        // than as an error.
        if (streamContainer.read(values) == values.length)
            result = values[0] == 0x21 && values[1] == (byte) 0xFF;

        return result;
    }

    @Override
    public GifBlock createBlock(OffsetStream streamContainer, IBrushCollection globalPalette)
    {
        byte[] headerBlockSection = GifStreams.readBytes(streamContainer, 14);
        if (headerBlockSection[0] != 0x21)
            throw new BmpException("Extension introducer is unexpected for gif application extension block.");

        if (headerBlockSection[1] != (byte) 0xFF)
            throw new BmpException("Extension label is unexpected for gif application extension block.");

        // The size byte is compared unsigned; a value under 11 cannot hold the identifier and the
        // code.
        if ((headerBlockSection[2] & 0xFF) < 0x0B)
            throw new BmpException("Block size is incorrect for gif application extension block.");

        String applicationIdentifier = EncodingProvider.getEncoding().getString(headerBlockSection, 3, 8);
        byte[] xmpIdentifier = EncodingProvider.getEncoding().getBytes("XMP");
        byte[] authentificationCode = new byte[3];
        System.arraycopy(headerBlockSection, 11, authentificationCode, 0, 3);
        // The identifier is decoded and "XMP" is encoded through the same EncodingProvider
        // encoding, so the match follows the charset it supplies.
        boolean isXmp = "XMP Data".equals(applicationIdentifier) && authentificationCode.length == "XMP".length() &&
                authentificationCode[0] == xmpIdentifier[0] &&
                authentificationCode[1] == xmpIdentifier[1] &&
                authentificationCode[2] == xmpIdentifier[2];

        byte[] applicationData = null;
        StreamDataHandler streamReader = ExtensionDataReaderFactory.create(isXmp ? 1 : 0);

        // A block size above 11 means header bytes remain beyond the 14 already read. Rewinding 12
        // places the stream on the block-size byte (offset 14 − 12 = 2), and the handler reads
        // from there. The first 11 bytes of its result are then dropped, and a null result or one
        // shorter than 11 bytes is an error.
        if ((headerBlockSection[2] & 0xFF) > 11)
        {
            streamContainer.seek(-12L, 1);
            byte[] buffer = streamReader.readBytes(streamContainer);
            if (buffer == null || buffer.length < 11)
                throw new BmpException("Cannot load application data. There is not enough bytes to read from stream.");

            applicationData = new byte[buffer.length - 11];
            System.arraycopy(buffer, 11, applicationData, 0, applicationData.length);
        }
        else
        {
            applicationData = streamReader.readBytes(streamContainer);
        }

        return new ApplicationExtensionBlock(applicationIdentifier, authentificationCode, applicationData);
    }
}
