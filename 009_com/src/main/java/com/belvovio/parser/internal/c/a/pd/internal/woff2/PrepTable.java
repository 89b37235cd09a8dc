/*
 * Reads and writes the table named prep, keeping its body as a raw byte array. readBody seeks to
 * the table offset and copies the table length in chunks of at most 65536 bytes. getProgram calls
 * ensureLoaded before returning the array. When writing a subset, a loaded table is written from
 * the stored bytes; otherwise the base class writes it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.IO.MemoryStream;

import java.io.ByteArrayOutputStream;

public class PrepTable extends ChecksumCalculator
{
    /**
     * Null until readBody runs.
     */
    byte[] program;

    PrepTable(LookupOptions settings, FontKey rule)
    {
        super(settings, rule);
    }

    PrepTable(LookupContext context, long offset, long length, long checksum)
    {
        super(context, offset, length, checksum);
    }

    public static String getTableName()
    {
        return "prep";
    }

    /**
     * Program Data
     *
     * @return Program Data
     */
    public byte[] getProgram()
    {
        ensureLoaded();
        return program;
    }


    @Override
    void read(BigEndianReader reader) {
        super.read(reader);
    }

    @Override
    void readBody(BigEndianReader reader) {
        super.readBody(reader);
        // Offset and length are masked to their unsigned 32-bit value, so a value with the top bit
        // set does not become negative.
        reader.seek(getTableOffset() & 0xffffffffL);
        program = readProgram(reader, getTableLength() & 0xffffffffL);

    }

    private static byte[] readProgram(BigEndianReader reader, long length)
    {
        final int chunkSize = 65536;
        // Initial capacity is capped at one chunk, so a large declared length does not allocate
        // everything up front.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream((int) Math.min(length, chunkSize));
        long remaining = length;
        while (remaining > 0)
        {
            int count = (int) Math.min(remaining, chunkSize);
            byte[] part = reader.readBytes(count);
            // Reading stops on a null, empty or short read, so a table claiming more bytes than
            // remain yields only the bytes present. A length of 70000 with all bytes available
            // reads 65536 bytes, then 4464.
            if (part == null || part.length == 0)
                break;
            buffer.write(part, 0, part.length);
            remaining -= part.length;
            if (part.length < count)
                break;
        }
        return buffer.toByteArray();
    }

    @Override
    void writeSubset(byte[][] destBuff, long[] bufferIndex, long[] tagOffset)
    {
        if (isLoaded())
        {
            MemoryStream stream = new MemoryStream();
            try
            {
                BigEndianWriter p = new BigEndianWriter(stream, true);
                try
                {
                    // A null program writes no bytes before writeTable runs.
                    if (program != null)
                        p.writeBytes(program);

                    writeTable(p, stream, destBuff, bufferIndex, tagOffset);

                }
                finally
                {
                    // The writer is disposed before the stream it wraps.
                    if (p != null)
                        p.dispose();
                }
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
        else
        {
            super.writeSubset(destBuff, bufferIndex, tagOffset);
        }
    }



}
