/*
 * Run-length encodes each block passed to write into the inherited output. A literal run gets a
 * header of count - 1 (0 to 127) followed by its bytes, a repeat run gets 257 - count (129 to 255)
 * followed by one byte, and every call ends with 128. write compares each byte with the one before
 * it in a small state machine, then flushes whatever run is still open. For example, A A A B
 * becomes 254 A 0 B 128.
 */
package com.aspose.slides.imaging.geometry.core.streams.filters;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;

public class RunLengthEncoder extends FilterStream
{
    public RunLengthEncoder(final SeekableStream baseStream)
    {
        super(baseStream);
    }

    @Override
    public void write(final byte[] buffer, final int offset, final int count)
    {
        // Literal bytes wait here until two equal bytes or the 128-byte limit force them out.
        byte[] sequence = new byte[maxLiteralRun];

        int seqLen = 0;
        int runData = 0;
        int currentData = 0;
        // State 0 starts afresh at the current byte, 1 holds one start byte, 2 is collecting
        // literals and 3 is counting a repeat; in states 1 to 3, runData is the current byte and
        // currentData the previous one.
        int state = 0;

        for (int i = 0; i < count; ++i)
        {
            if (state != 0)
            {
                runData = buffer[offset + i] & 0xff;
                currentData = buffer[offset + i - 1] & 0xff;
            }

            switch (state)
            {
                case 0:
                    state = 1;
                    seqLen = 0;
                    break;

                case 1:
                    if (runData == currentData)
                    {
                        // first two bytes are identical; start repeat state
                        state = 3;
                        seqLen = 2;
                    }
                    else
                    {
                        state = 2;
                        seqLen = 1;
                        sequence[0] = (byte) currentData;
                    }
                    break;

                case 2:
                    if (runData == currentData)
                    {
                        // we have two of the same; flush out all but the last byte (duplicate)
                        writeLiteralRun(sequence, seqLen);

                        state = 3;
                        seqLen = 2;
                    }
                    else
                    {
                        // The previous byte joins the literals, while the current one stays
                        // pending for the next comparison.
                        sequence[seqLen] = (byte) currentData;

                        ++seqLen;

                        if (seqLen == maxLiteralRun)
                        {
                            writeLiteralRun(sequence, seqLen);
                            state = 1;
                            seqLen = 0;
                        }
                    }
                    break;

                case 3:
                    if (runData == currentData)
                    {
                        ++seqLen;
                        if (seqLen == maxLiteralRun)
                        {
                            // write it out if we've reached max run
                            writeRepeatRun(runData, seqLen);
                            // A full 128-byte repeat is written, and state 0 makes the next byte
                            // start afresh instead of being compared with this run.
                            state = 0;
                        }
                    }
                    else
                    {
                        // The run ends at the previous byte, and the current, differing byte
                        // becomes the start of the next run.
                        writeRepeatRun(currentData, seqLen);

                        state = 1;
                        seqLen = 0;
                    }
                    break;

                default:
                    throw new ApplicationException("Unknown RLE state.");
            }
        }

        // In states 1 and 2 the last byte has not been stored yet, and in state 3 the count is
        // still unwritten; with count 0 only the closing 128 is written.
        switch (state)
        {
            case 0:
                // nothing left to write
                break;

            case 1:
            case 2:
                // append the final byte and flush
                sequence[seqLen] = buffer[offset + count - 1];
                ++seqLen;
                writeLiteralRun(sequence, seqLen);
                break;

            case 3:
                writeRepeatRun(runData, seqLen);
                break;
            default:
                throw new ApplicationException("Unknown RLE state.");
        }

        output.writeByte((byte) 128);
    }

    private void writeLiteralRun(final byte[] buffer, final int count)
    {
        Trace.Assert(count >= 1 && count <= maxLiteralRun);

        output.writeByte((byte) (count - 1));
        output.write(buffer, 0, count);
    }

    private void writeRepeatRun(final int value, final int count)
    {
        Trace.Assert(count >= 2 && count <= maxLiteralRun);

        // Counts 2 to 128 map to headers 255 down to 129; for example, 3 gives 254.
        output.writeByte((byte) (257 - count));
        output.writeByte((byte) value);
    }

    private static final int maxLiteralRun = 128;
    private static final int repeatCode = 129;
}
