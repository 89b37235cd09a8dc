/*
 * Parses a GIF image descriptor and its image data into a GifFrame. createBlock reads the ten-byte
 * descriptor, an optional local palette and the LZW code size. It then walks the data sub-blocks
 * only to move the stream past them, remembering where the data starts. A GifImageBlock built from
 * that start position, the chosen palette and the frame size is handed to GifFrame.create, and
 * readFrameData is called on the stream afterwards.
 */
package com.belvovio.parser.internal.lib.graphics.imaging.core.gifblocks;

import com.belvovio.parser.internal.lib.graphics.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.gif.GifImageBlock;
import com.belvovio.parser.internal.c.a.i.t.gif.GifStreams;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.BmpException;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifBlock;
import com.belvovio.parser.internal.core.api.imaging.ff.gif.blocks.GifFrame;

public class ImageDescriptorReader extends GifExtensionBlockReader
{
    @Override
    public boolean matchesBlock(OffsetStream streamContainer)
    {
        if (streamContainer == null)
            throw new ArgumentNullException2("streamContainer");

        // Consumes one byte; end of stream gives -1, which never equals 0x2C.
        return streamContainer.readByte() == 0x2C;
    }

    @Override
    public GifBlock createBlock(OffsetStream streamContainer, IBrushCollection globalPalette)
    {
        byte[] headerBlockSection = GifStreams.readBytes(streamContainer, 10);
        if ((headerBlockSection[0] & 0xFF) != 0x2C)
            throw new BmpException("Extension label is unexpected for image descriptor block.");

        int left = ByteConverter.getUInt16(headerBlockSection, 1);
        int top = ByteConverter.getUInt16(headerBlockSection, 3);
        int width = ByteConverter.getUInt16(headerBlockSection, 5);
        int height = ByteConverter.getUInt16(headerBlockSection, 7);

        byte packedByte = headerBlockSection[9];

        IBrushCollection localPalette = null;
        if (((packedByte & 0xFF) & 0x80) != 0)
        {
            // The low three bits give the palette size as 2 << n: n = 0 gives 2 colours, and n = 7
            // gives 256.
            localPalette = GifStreams.readPalette(streamContainer, 2 << ((packedByte & 0xFF) & 0x07));
        }

        byte lzwCodeSize = (byte) streamContainer.readByte();

        long streamLength = streamContainer.getLength();
        long startPosition = streamContainer.getPosition();
        long blockBoundaries = startPosition;

        int blockLengthByte = 1;
        // blockLengthByte starts at 1 so the first pass is not taken as the zero terminator. Each
        // later pass stops after a zero length byte or at the end of the stream.
        do
        {
            if ((blockLengthByte & 0xFF) == 0)
                break;

            int index = streamContainer.readByte();
            if (index < 0)
                break;

            blockBoundaries++;

            blockLengthByte = (byte) index;
            long blockLength = blockBoundaries + (blockLengthByte & 0xFF);

            // The length is clamped to what the stream still holds. With stream length 100,
            // boundary 95 and length byte 10, blockLength becomes 5, the stream skips those 5
            // bytes and the walk ends.
            blockLength = MathHelper.min(blockLength, streamLength) - blockBoundaries;

            if ((blockLengthByte & 0xFF) != blockLength)
            {
                streamContainer.seek(blockLength, 1);
                break;
            }

            streamContainer.seek(blockLengthByte & 0xFFL, 1);
            blockBoundaries += blockLengthByte & 0xFF;
        }
        while (true);

        GifImageBlock imageDataBlock = new GifImageBlock(streamContainer, startPosition ,
                ((packedByte & 0xFF) & 0x40) != 0, 
                GifFrame.choosePalette(localPalette, globalPalette),
                width, height, lzwCodeSize & 0xFF, this);

        GifFrame frame = GifFrame.create(imageDataBlock, left, top, width, height, localPalette,
                ((packedByte & 0xFF) & 0x20) > 0,
                ((packedByte & 0xFF) & 0x40) > 0, 
                lzwCodeSize);
        frame.readFrameData(streamContainer);
        return frame;
    }
}
