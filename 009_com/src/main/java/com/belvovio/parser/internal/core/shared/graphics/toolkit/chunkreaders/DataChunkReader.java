/*
 * Handles image-data chunks without reading their bytes. It records where the data starts in the
 * base stream, that stream and the length, so the data can be fetched later. ChunkReader.readChunk
 * then moves straight to the CRC.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.DataChunk;
import com.belvovio.parser.internal.io2.Stream;

public class DataChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1229209940; // 'IDAT': 73 68 65 84
    }

    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        DataChunk chunk = new DataChunk();
        Stream baseStream = stream.getBaseStream();
        chunk.setDataOffset(baseStream.getPosition());
        chunk.setStream(baseStream);
        chunk.setLength(length);
        return chunk;
    }
}
