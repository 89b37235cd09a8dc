/*
 * Turns a background-colour chunk into one of three chunk objects. The variant is chosen only from
 * the data length that ChunkReader.readChunk passes in: a palette index, a gray level or an RGB
 * colour. Only the bytes the chosen variant needs are read here, and readChunk repositions the
 * stream afterwards.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.BackgroundGrayChunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.BackgroundPaletteChunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.BackgroundRgbChunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.BackgroundChunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifException;

class BackgroundChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1649100612; // 'bKGD': 98 75 71 68
    }

    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        BackgroundChunk chunk = null;

        // Length 1 yields a palette index, 2 a 16-bit gray level and 6 three 16-bit samples; every
        // other length, including 0, throws ExifException.
        switch (length)
        {
            case 1:
                BackgroundPaletteChunk paletteChunk = new BackgroundPaletteChunk();
                paletteChunk.setPaletteIndex(stream.readByte());
                chunk = paletteChunk;
                break;
            case 2:
                BackgroundGrayChunk grayChunk = new BackgroundGrayChunk();
                grayChunk.setGray(stream.readUint16());
                chunk = grayChunk;
                break;
            case 6:
                BackgroundRgbChunk rgbChunk = new BackgroundRgbChunk();
                int alpha = 255;
                int red = stream.readUint16();
                int green = stream.readUint16();
                int blue = stream.readUint16();

                // The masks keep each sample in the unsigned 0..65535 range, whatever readUint16
                // returns.
                red &= 65535;
                green &= 65535;
                blue &= 65535;

                // Alpha goes in the top byte and the samples below it: red 0x12, green 0x34 and
                // blue 0x56 give 0xFF123456.
                int rgb = ((alpha) << 24);
                rgb |= (((red) & 0xFFFF) << 16);
                rgb |= (((green) & 0xFFFF) << 8);
                rgb |= ((blue) & 0xFFFF);

                rgbChunk.setRgb(rgb);
                chunk = rgbChunk;
                break;
            default:
                throw new ExifException("Corrupt chunk.");
        }

        return chunk;
    }
}
