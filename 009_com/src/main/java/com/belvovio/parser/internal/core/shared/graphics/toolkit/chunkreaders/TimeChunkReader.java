/*
 * Parses the time chunk: a 16-bit year and single bytes for month, day, hour, minute and second,
 * which are passed to DateConverter.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.TimeChunk;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;

public class TimeChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1950960965; // 'tIME': 116 73 77 69
    }

    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        final int chunkDataLength = 7; // two bytes for year, one byte for month, day, hour, minute, second.
        TimeChunk chunk = new TimeChunk();
        // Data shorter than seven bytes throws, while longer data is read whole and only its first
        // seven bytes are used.
        if (length < chunkDataLength)
        {
            throw new UnsupportedFormatException(
                    StringHelper.formatWithArgs(
                            "Failed to read the tIME chunk data. Invalid chunk length = {0}",
                            new Object[]{Integer.valueOf(chunkDataLength)}));
        }

        byte[] buffer = new byte[length];
        stream.read(buffer, 0, buffer.length);
        // The year comes from bytes 0 and 1 through ByteConverter.readUint16.
        int year = ByteConverter.readUint16(buffer, 0);
        byte month = buffer[2];
        byte day = buffer[3];
        byte hour = buffer[4];
        byte min = buffer[5];
        byte sec = buffer[6];
        // Java bytes are signed, so each field is masked back to 0..255 before conversion: a
        // stored 0xC8 reads as -56 and becomes 200. The year mask keeps it in 0..65535.
        DateConverter time = new DateConverter(
                year & 0xFFFF,
                month & 0xFF,
                day & 0xFF,
                hour & 0xFF,
                min & 0xFF,
                sec & 0xFF);
        chunk.setTime(time);
        return chunk;
    }
}
