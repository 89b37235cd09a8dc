/*
 * Recognises and parses the GIF comment extension. matchesBlock checks for the introducer/label
 * pair 0x21 0xFE. createBlock checks that pair again, reads the remaining data with the default
 * StreamDataHandler and decodes it into the text of a CommentBlock.
 */
package com.belvovio.parser.internal.lib.graphics.imaging.core.gifblocks;

import com.belvovio.parser.internal.c.a.i.t.gif.ExtensionDataReaderFactory;
import com.belvovio.parser.internal.c.a.i.t.gif.GifStreams;
import com.belvovio.parser.internal.lib.graphics.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.streams.StreamDataHandler;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.BmpException;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifBlock;
import com.belvovio.parser.internal.lib.graphics.imaging.ff.gif.blocks.CommentBlock;
import com.belvovio.parser.internal.graphics.IBrushCollection;

public class CommentExtensionReader extends GifExtensionBlockReader
{
    @Override
    public boolean matchesBlock(OffsetStream streamContainer)
    {
        if (streamContainer == null)
            throw new ArgumentNullException2("streamContainer");

        boolean result = false;
        byte[] values = new byte[2];
        // Fewer than two bytes available is treated as no match; either way the stream has moved
        // forward by what was read.
        if (streamContainer.read(values) == values.length)
            result = values[0] == 0x21 && values[1] == (byte) 0xFE;

        return result;
    }

    @Override
    public GifBlock createBlock(OffsetStream streamContainer, IBrushCollection globalPalette)
    {
        byte[] headerBlockSection = GifStreams.readBytes(streamContainer, 2);
        if (headerBlockSection[0] != 0x21)
            throw new BmpException("Extension introducer is unexpected for gif comment block.");

        if (headerBlockSection[1] != (byte) 0xFE)
            throw new BmpException("Extension label is unexpected for gif comment block.");

        StreamDataHandler streamReader = ExtensionDataReaderFactory.create(0);

        byte[] commentBytes = streamReader.readBytes(streamContainer);
        // The whole returned array, from index 0, is decoded as one string using the
        // EncodingProvider's encoding.
        String comment = EncodingProvider.getEncoding().getString(commentBytes, 0, commentBytes.length);

        return new CommentBlock(comment);
    }
}
