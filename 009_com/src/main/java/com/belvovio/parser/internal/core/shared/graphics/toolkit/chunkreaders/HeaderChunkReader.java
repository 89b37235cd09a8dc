/*
 * Parses the image header, which must be exactly 13 bytes: two 32-bit dimensions and five
 * single-byte fields for bit depth, colour type, compression, filter and interlace.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.ImageHeaderChunk;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;

class HeaderChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1229472850; // 'IHDR': 73 72 68 82
    }

    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        ImageHeaderChunk chunk = new ImageHeaderChunk();

        // Any other length throws UnsupportedFormatException before anything is read.
        if (length != 13)
        {
            throw new UnsupportedFormatException("Corrupted image header.");
        }

        // Masking keeps the dimensions unsigned: bytes FF FF FF FF, read as -1, become 4294967295.
        long width = (long) (stream.readInt32() & 0xffffffffL);
        long height = (long) (stream.readInt32() & 0xffffffffL);

        // The colour type stays an int, while the other four values are narrowed to byte, so a
        // stored 200 appears as -56.
        byte bitDepth = (byte) stream.readByte();
        int colorType = stream.readByte();
        byte compressionMethod = (byte) stream.readByte();
        byte filterMethod = (byte) stream.readByte();
        byte interlaceMethod = (byte) stream.readByte();

        chunk.setWidth(width);
        chunk.setHeight(height);
        chunk.setBitDepth(bitDepth);
        chunk.setColorType(colorType);
        chunk.setCompressionMethod(compressionMethod);
        chunk.setFilterMethod(filterMethod);
        chunk.setInterlaceMethod(interlaceMethod);
        return chunk;
    }
}
