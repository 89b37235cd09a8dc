/*
 * Collects samples into a buffer holding a chunk of whole rows and passes each finished chunk to a
 * ChunkSink. write() works out how many samples fit, lets the subclass's writeSamples pack them at
 * byteIndex/bitIndex, then flushes and advances the sink by the chunk's rows. Position state
 * persists between write calls, so one chunk can be fed over several calls.
 */
package com.aspose.email.internal.rasterencoders;

import com.aspose.email.internal.convert.MathHelper;
import com.aspose.email.internal.imaging.ByteArrays;
import com.aspose.email.internal.raster.ChunkSink;
import com.aspose.email.system.exceptions.InvalidOperationException;

public abstract class RasterWriter {
    protected final byte[] buffer;
    protected final int width;
    protected int byteIndex, bitIndex;
    protected int samplesRemaining;
    private final int bitsPerSample;
    private int rowsPerChunk;
    private int rowsRemaining;


    protected RasterWriter(int width, int rows, int rowsPerChunk, int bitsPerSample) {
        bitIndex = 7;
        this.bitsPerSample = bitsPerSample;
        this.width = width;
        this.rowsPerChunk = rowsPerChunk;
        this.rowsRemaining = rows;
        // Rows that do not end on a byte boundary force one row per chunk, so padding falls only
        // at each chunk's end. For example, width 3 at 1 bit gives a one-byte buffer.
        if ((width * bitsPerSample) % 8 != 0)
            this.rowsPerChunk = 1;

        samplesRemaining = (this.rowsPerChunk * width);
        buffer = ByteArrays.allocate(((width * bitsPerSample + 7) / 8) * this.rowsPerChunk);

        // Rejects a buffer too small to hold even one sample, as with width 0.
        if ((buffer.length * 8) / bitsPerSample == 0)
            throw new InvalidOperationException(StringDecoder.decode(""));
    }

    protected abstract void writeSamples(int[] samples, int offset, int count);

    public void write(int[] samples, ChunkSink sink) {
        int offset = 0;
        int total = samples.length;

        int bufLen = buffer.length;

        for (int xcount = clampCount(total - offset); xcount > 0; xcount = clampCount(total - offset)) {
            writeSamples(samples, offset, xcount);
            offset += xcount;

            samplesRemaining -= xcount;

            int samplesRoom = (8 * (bufLen - byteIndex) - (7 - bitIndex));
            samplesRoom = samplesRoom / bitsPerSample;

            if (samplesRemaining == 0 || samplesRoom == 0) {
                // A partly filled last byte is counted in, so its padded bits are written out too.
                if (samplesRemaining == 0 && bitIndex != 7)
                    byteIndex++;

                sink.writeBytes(buffer, byteIndex);

                if (samplesRemaining == 0) {
                    // The last chunk may hold fewer rows. Once rowsRemaining reaches 0,
                    // samplesRemaining becomes 0 and later samples are not taken.
                    int skip = MathHelper.min(rowsRemaining, rowsPerChunk);
                    sink.advance(skip);
                    rowsRemaining -= skip;
                    int n = MathHelper.min(rowsRemaining, rowsPerChunk);
                    samplesRemaining = width * n;
                    bitIndex = 7;
                } else {
                    // Carry a partly filled byte over to the next chunk
                    if (byteIndex > 0 && byteIndex < bufLen && bitIndex < 7) {
                        buffer[0] = buffer[byteIndex];
                    }
                }

                byteIndex = 0;
            }
        }
    }

    private int clampCount(int total) {
        // Free bits are the unused bytes times 8, minus the bits already set in the current byte.
        // For example, 2 bytes at bitIndex 4 with 1 bit per sample gives 16 - 3 = 13 samples.
        int n = 8 * (buffer.length - byteIndex) - (7 - bitIndex);
        n = n / bitsPerSample;
        n = MathHelper.min(total, n);
        n = MathHelper.min(n, samplesRemaining);

        return n;
    }
}
