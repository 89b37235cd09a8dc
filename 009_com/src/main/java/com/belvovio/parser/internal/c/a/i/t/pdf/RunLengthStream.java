/*
 * Encodes each write call with the PDF run-length scheme. A length byte from 0 to 127 is followed
 * by that many plus one literal bytes. A byte from 129 to 255 is followed by one byte repeated 257
 * minus that many times. The value 128 marks end of data. A state machine decides for each input
 * byte whether it extends a literal, starts or extends a run, or forces a flush, and caps literals
 * and runs at 128 bytes.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.t.Exceptions.InvalidOperationException2;

class RunLengthStream extends ForwardingStream {
    RunLengthStream(Stream target) {
        super(target);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        byte[] b = new byte[128];
        int n = 0, curByte = 0, prevByte = 0, state = 0;
        for (int i = 0; i < count; i++) {
            int ext = offset + i;
            if (state != 0) {
                curByte = buffer[ext] & 0xFF;
                // Reading buffer[ext - 1] stays in range because state is nonzero only after at
                // least one byte of this call has been seen.
                prevByte = buffer[ext - 1] & 0xFF;
            }

            // State 0 means nothing is pending, and state 1 means one byte is pending but not yet
            // stored. State 2 means a literal is collected in b with the current byte pending.
            // State 3 means a run of n equal bytes ends at the current byte.
            switch (state) {
                case 0:
                    // Первый байт новой последовательности остаётся ожидающим
                    curByte = buffer[ext] & 0xFF;
                    state = 1;
                    n = 0;
                    break;
                case 1:
                    // Two equal bytes start a run of length 2, and otherwise the pending byte
                    // begins a literal. For example, A B B B C encodes as 00 A, FE B, 00 C, 80.
                    // The literal A is flushed when the B pair appears, and the run of three B
                    // gives 257 minus 3, which is 254.
                    if (curByte == prevByte) {
                        state = 3;
                        n = 2;
                    } else {
                        state = 2;
                        b[0] = (byte) prevByte;
                        n = 1;
                    }
                    break;
                case 2:
                    if (curByte == prevByte) {
                        writeLiteral(b, n);
                        state = 3;
                        n = 2;
                    } else {
                        b[n] = (byte) prevByte;
                        // When the literal reaches 128 bytes it is flushed, and the current byte
                        // becomes the pending start of a new sequence.
                        if (++n == 128) {
                            writeLiteral(b, n);
                            state = 1;
                            n = 0;
                        }
                    }
                    break;
                case 3:
                    if (curByte != prevByte) {
                        writeRun(prevByte, n);
                        state = 1;
                        n = 0;
                    } else {
                        ++n;
                        // A full run of 128 is written as 129 plus the byte, and state 0 makes the
                        // next input byte the start of a fresh sequence.
                        if (n == 128) {
                            writeRun(curByte, n);
                            state = 0;
                        }
                    }
                    break;
                default:
                    throw new InvalidOperationException2("Unknown RLE state.");
            }
        }

        switch (state) {
            case 0:
                break;
            case 1:
            case 2:
                // In states 1 and 2 the last byte is still pending, so it is appended to b and
                // flushed as a literal. After state 1, n is 0, which gives a one-byte literal.
                b[n++] = (byte) curByte;
                writeLiteral(b, n);
                break;
            case 3:
                writeRun(curByte, n);
                break;
            default:
                throw new InvalidOperationException2("Unknown RLE state.");
        }

        // Every call ends with the end-of-data byte 128, even when count is zero.
        inner.writeByte((byte) 0x80);
    }

    private void writeLiteral(byte[] b, int n) {
        inner.writeByte((byte) (n - 1));
        inner.write(b, 0, n);
    }

    private void writeRun(int b, int n) {
        inner.writeByte((byte) (257 - n));
        inner.writeByte((byte) b);
    }
}
