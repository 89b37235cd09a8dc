/*
 * Recognises and parses the GIF graphics control extension, a fixed eight-byte block: introducer
 * 0x21, label 0xF9, block size 4, a packed flags byte, a two-byte delay, a transparent colour
 * index and a zero terminator. Every fixed byte is checked before the three variable fields go
 * into a GraphicsControlBlock.
 */
package com.belvovio.parser.internal.lib.graphics.imaging.core.gifblocks;

import com.belvovio.parser.internal.c.a.i.t.gif.GifStreams;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.lib.graphics.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.BmpException;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifBlock;
import com.belvovio.parser.internal.lib.graphics.imaging.ff.gif.blocks.GraphicsControlBlock;

public class GraphicsControlReader extends GifExtensionBlockReader
{
    @Override
    public boolean matchesBlock(OffsetStream streamContainer)
    {
        if (streamContainer == null)
            throw new ArgumentNullException2("streamContainer");

        boolean result = false;
        byte[] values = new byte[2];
        if (streamContainer.read(values) == values.length)
            result = (values[0] & 0xFF) == 0x21 && (values[1] & 0xFF) == 0xF9;

        return result;
    }

    @Override
    public GifBlock createBlock(OffsetStream streamContainer, IBrushCollection globalPalette)
    {
        // One read takes the whole block including its terminator, so no sub-block handler is
        // needed.
        byte[] headerBlockSection = GifStreams.readBytes(streamContainer, 8);
        if ((headerBlockSection[0] & 0xFF) != 0x21)
            throw new BmpException("Extension introducer is unexpected for graphics control block.");

        if ((headerBlockSection[1] & 0xFF) != 0xF9)
            throw new BmpException("Extension label is unexpected for graphics control block.");

        if ((headerBlockSection[2] & 0xFF) != 0x04)
            throw new BmpException("Extension block size is unexpected for graphics control block.");

        if ((headerBlockSection[7] & 0xFF) != 0x00)
            throw new BmpException("Extension block terminator value is unexpected for graphics control block.");

        byte packedByte = headerBlockSection[3];
        // Bytes 4 and 5 form the delay; the packed byte and the index are passed on raw, not
        // decoded.
        int delayTime = ByteConverter.getUInt16(headerBlockSection, 4);
        byte transparentColorIndex = headerBlockSection[6];

        return new GraphicsControlBlock(packedByte, delayTime, transparentColorIndex);
    }
}
