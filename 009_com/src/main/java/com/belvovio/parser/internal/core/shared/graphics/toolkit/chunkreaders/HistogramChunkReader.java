/*
 * Reads the histogram as unsigned 16-bit frequencies, one for every two data bytes.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.HistogramChunk;

class HistogramChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1749635924; // 'hIST': 104 73 83 84
    }

    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        HistogramChunk chunk = new HistogramChunk();
        // two bytes per frequency
        int[] frequencies = new int[length / 2];
        // The array is attached to the chunk before it is filled, and the loop writes into that
        // same array. An odd length such as 7 gives 3 entries, and the spare byte is skipped when
        // readChunk moves to the CRC.
        chunk.setFrequencies(frequencies);

        for (int i = 0; i < frequencies.length; i++)
        {
            frequencies[i] = stream.readUint16();
        }

        return chunk;
    }
}
