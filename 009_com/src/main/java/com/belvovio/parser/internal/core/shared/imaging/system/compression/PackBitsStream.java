/*
 * Decodes PackBits run-length data from a stream region whose compressed size is known. A control
 * byte of 0–127 means the next n+1 bytes are copied as they are; 128–255 means the next byte is
 * repeated 257−n times. Compressed bytes are cached in buffer, and disposeOnce refills the cache
 * from input, seeking back to basePosition each time. When the caller's range ends in the middle
 * of a run, the rest is carried over, either as literal bytes in pending (state 1) or as a fill
 * byte and count (state 2), and copyPending emits it at the start of the next read. A null
 * destination advances positions without copying, which skips decoded bytes.
 */
package com.belvovio.parser.internal.core.shared.imaging.system.compression;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.compressors.LzwException;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class PackBitsStream extends DisposableObject {

    private final OffsetStream input;
    private final byte[] buffer;

    private long remaining;
    private int bufferCount;
    private int bufferPos;
    private int state = 0; // 0: none, 1: pending literal bytes, 2: fill byte
    private byte[] pending;
    private int pendingPos;

    private byte pendingByte;
    private int pendingCount;

    private long basePosition;

    /**
     * size is the total compressed length. The cache is allocated at that size and filled by a
     * first read, and basePosition records where the next chunk would start in the stream.
     */
    public PackBitsStream(OffsetStream stream, long size) {
        input = stream;
        remaining = size;

        buffer = (byte[])AllocatorFactory.getAllocator(0).allocate(byte.class, size);
        bufferCount = stream.read(buffer);
        basePosition = stream.getPosition();
    }


    /**
     * offset and count act as start and end positions in buffer, and the return value is the end
     * position reached. For example, read(buf, 0, 4) over the codes 0x02 'a' 'b' 'c' 0xFE 'x'
     * writes "abcx", keeps 'x' with pendingCount 2 in state 2, and returns 4.
     */
    public int read(byte[] buffer, int offset, int count) {
        // We don't care about "count < 0", "offset + count > buffer.Length" and
        // "offset + count < 0". It's caller responsibility. So, just read into
        // 'buffer' as much as it can.

        if (buffer != null) {
            count = MathHelper.min(count, buffer.length);
        }

        int[] off = new int[]{offset};

        copyPending(buffer, off, count);

        offset = off[0];

        // A carried-over run that is still unfinished means the caller's range is already full, so
        // no new codes are decoded in this call.
        if (state != 0) {
            return offset;
        }

        while (offset < count && this.bufferCount > 0) {
            // Read next byte.
            if (bufferPos == bufferCount) {
                disposeOnce();
            }

            byte value = this.buffer[bufferPos++];

            if ((value & 0xFF) <= 127) {
                // Literal run.

                int runLength = (value & 0xFF) + 1;
                int pendPos = 0;

                while (runLength > 0) {
                    // Read more data.
                    if (bufferPos == bufferCount) {
                        disposeOnce();
                    }

                    // Copy next 'runLength' from cache.
                    int cacheCount = MathHelper.min(MathHelper.min(bufferCount - bufferPos, runLength), count - offset);

                    if (buffer != null) {
                        for (int i = 0; i < cacheCount; i++) {
                            buffer[offset++] = this.buffer[bufferPos++];
                        }
                    } else {
                        offset += cacheCount;
                        bufferPos += cacheCount;
                    }

                    runLength -= cacheCount;

                    // When the output range fills in the middle of a literal run, the remaining
                    // literal bytes are moved from the cache into pending now. The cache can then
                    // be refilled without losing them; pendPos tracks how much of pending is
                    // filled across refills.
                    if ((runLength > 0) && (count == offset)) {
                        if (pendPos == 0) {
                            pending = new byte[runLength];
                            pendingPos = 0;
                            state = 1; // mode: seek pending
                        }

                        cacheCount = MathHelper.min(bufferCount - bufferPos, runLength);
                        int endPos = pendPos + cacheCount;

                        for (int i = pendPos; i < endPos; i++) {
                            this.pending[i] = this.buffer[bufferPos++];
                        }
                        runLength -= cacheCount;
                        pendPos = endPos;
                    }
                }

                continue;
            }

            // Otherwise it's a repeat run.

            int runLength = 257 - (value & 0xFF);

            // Read more data.
            if (bufferPos == bufferCount) {
                disposeOnce();
            }

            byte fill = this.buffer[bufferPos++];

            int cacheCount = MathHelper.min(runLength, count - offset);
            if (buffer != null) {
                // Copy with filling.
                for (int i = 0; i < cacheCount; i++) {
                    buffer[offset++] = fill;
                }
            } else {
                offset += cacheCount;
            }

            runLength -= cacheCount;

            // Nothing more to fill at this state. Set "repeat mode" to continue
            // filling.
            if (runLength > 0) {
                // The unfilled part of the run is kept so that copyPending finishes it on the next
                // read.
                pendingByte = fill;
                pendingCount = runLength;
                state = 2; // mode: fill byte.

                return offset;
            }
        }

        return offset;
    }

    /**
     * Rewinds only within the current cache. It does not reread from input or clear carried-over
     * run state.
     */
    public void reset() {
        bufferPos = 0;
    }

    @Override
    protected void onDisposed() {
        SynchronizedStreamRegistry.releaseStream(input);
        super.onDisposed();
    }

    /**
     * outputOffset is a one-element array so that the advanced position can be handed back to
     * read.
     */
    private void copyPending(byte[] output, int[] outputOffset, int count) {
        if (state == 1) {
            // Seek mode

            int copyCount = MathHelper.min(count - outputOffset[0], pending.length - pendingPos);

            // Copy
            if (output != null) {
                for (int i = 0; i < copyCount; i++) {
                    output[outputOffset[0]++] = pending[pendingPos++];
                }
            } else {
                outputOffset[0] += copyCount;
                pendingPos += copyCount;
            }

            if (pending.length - pendingPos == 0) {
                state = 0; // mode: None
                pending = null;
            }
        } else if (state == 2) {
            // Fill byte mode

            int copyCount = MathHelper.min(count - outputOffset[0], pendingCount);

            // Copy with filling
            if (output != null) {
                for (int i = 0; i < copyCount; i++) {
                    output[outputOffset[0]++] = pendingByte;
                }
            } else {
                outputOffset[0] += copyCount;
            }

            pendingCount -= copyCount;
            if (pendingCount == 0) {
                state = 0; // mode: None
            }
        }
    }

    /**
     * Subtracts the chunk just consumed from remaining, then reads the next chunk of at most
     * buffer.length bytes, starting from basePosition. It throws when nothing is left or when the
     * read returns fewer bytes than asked, so truncated input ends in an exception rather than a
     * silent stop.
     */
    private void disposeOnce() {
        remaining -= bufferCount;
        long cacheCount = MathHelper.min(remaining, buffer.length);

        if (cacheCount <= 0)
            throw new LzwException("The stream has no more data. Possibly the passed data is corrupt.");

        bufferPos = 0;
        // Read next chunk
        input.setPosition(basePosition);
        this.bufferCount = input.read(buffer, 0, (int) cacheCount);
        basePosition += bufferCount;

        // It's error.
        if (this.bufferCount != cacheCount)
            throw new LzwException("Read incorrect bytes count. Probably the data is corrupt.");
    }

}
