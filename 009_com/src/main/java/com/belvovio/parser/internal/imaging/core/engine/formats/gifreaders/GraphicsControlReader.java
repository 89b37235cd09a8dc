/*
 * Recognizes and parses GIF graphic control extensions, marked by introducer 0x21 and label 0xF9,
 * into GraphicControlExtension objects. The block has a fixed length, so readBlock reads it in one
 * piece and validates every structural byte before extracting the packed fields, the delay and the
 * transparent colour index. canRead consumes two bytes, so the stream must be moved back before
 * readBlock, which checks the introducer again.
 */
package com.belvovio.parser.internal.imaging.core.engine.formats.gifreaders;

import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors.StreamStateException;
import com.belvovio.parser.internal.c.a.e.i.gif.GraphicControlExtension;
import com.belvovio.parser.internal.gif.decoder.GifBlock;
import com.belvovio.parser.internal.gif.decoder.GifStreamUtils;
import com.belvovio.parser.internal.imaging.core.engine.formats.numerics.NumericConverter;
import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

public class GraphicsControlReader extends GifBlockReader
{
    @Override
    public boolean canRead(SliceStream streamContainer)
    {
        if (streamContainer == null)
            throw new ArgumentNullException2("streamContainer");

        boolean result = false;

        byte[] intro = new byte[2];
        if (streamContainer.read(intro) == intro.length)
        {
            result = NumericConverter.toInt(intro[0], 6) == 0x21 && NumericConverter.toInt(intro[1], 6) == 0xF9;
        }

        return result;
    }

    @Override
    public GifBlock readBlock(SliceStream streamContainer, ScanState sharedBuffer)
    {
        // Eight bytes cover the introducer, the label, the size byte 4, the packed fields, the
        // two-byte delay, the transparent colour index and the terminator.
        byte[] blockBuffer = GifStreamUtils.readBytes(streamContainer, 8);

        if (NumericConverter.toInt(blockBuffer[0], 6) != NumericConverter.toInt((byte)0x21, 6))
            throw new StreamStateException("Extension introducer is unexpected for graphics control block.");

        if (NumericConverter.toInt(blockBuffer[1], 6) != NumericConverter.toInt((byte)0xF9, 6))
            throw new StreamStateException("Extension label is unexpected for graphics control block.");

        if (NumericConverter.toInt(blockBuffer[2], 6) != NumericConverter.toInt((byte)0x04, 6))
            throw new StreamStateException("Extension block size is unexpected for graphics control block.");

        // A nonzero byte here means the block is not the fixed four-byte form, and reading on
        // would misalign every later block.
        if (NumericConverter.toInt(blockBuffer[7], 6) != 0)
            throw new StreamStateException("Extension block terminator value is unexpected for graphics control block.");

        // The packed fields are passed on raw; no flag in them is decoded or checked here.
        byte packedFields = blockBuffer[3];
        // The delay occupies offsets 4 and 5 and is read as an unsigned 16-bit value, giving a
        // range of 0 to 65535.
        int animationDelay = BytesConverter.readUInt16(blockBuffer, 4);
        byte transparentColorIndex = blockBuffer[6];

        return new GraphicControlExtension(packedFields, animationDelay, transparentColorIndex);
    }
}
