/*
 * Hands out byte streams backed by memory or by temporary files, and keeps each live one in a
 * static registry so that usage per backing can be totalled against optional limits. allocate
 * picks the backing from the mode and the limits, wraps it in an AllocatedStream and returns it
 * inside a SliceStream. Each write or resize on an AllocatedStream calls reserveAdditional before
 * touching the wrapped stream. That call may move a memory stream into a new file, or refuse
 * growth on disk. Disposing a wrapper removes it from the registry.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.core.compat.runtime.system.io.PathHelper;
import com.belvovio.parser.internal.core.compat.runtime.system.io.PathUtil;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.shared.imaging.engine.core.conversion.ISeriesElement;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

public class StreamAllocator {
    /**
     * Live wrappers; each is added once its backing exists and removed when it is disposed.
     */
    private static final GenericList<AllocatedStream> allocations;
    /**
     * Byte limits for each backing, compared against the registry totals; a value of 0 turns off
     * the check.
     */
    private static int memoryLimit;
    private static int diskLimit;
    private static int mode;
    private static String tempDirectory;
    /**
     * When false, reserveAdditional returns without checking limits or moving any stream.
     */
    private static boolean reallocationEnabled;

    /**
     * Sums recordedLength, not the live length, of kind 0 wrappers. A wrapper still being sized
     * inside allocate is not yet registered, so it is not counted.
     */
    public static long getMemoryUsage() {
        long total = 0L;
        for (AllocatedStream i : allocations) {
            if (i.getKind() == 0) {
                total += i.getRecordedLength();
            }
        }
        return total;
    }

    public static long getDiskUsage() {
        long total = 0L;
        for (AllocatedStream i : allocations) {
            if (i.getKind() == 1) {
                total += i.getRecordedLength();
            }
        }
        return total;
    }

    /**
     * Gets the global memory limit for stream allocation.
     * <p>
     * When this value is 0, no limit is assumed.
     */
    public static int getMemoryLimit() {
        return memoryLimit;
    }

    /**
     * Gets the allocation mode: 0 tries memory first and falls back to disk,
     * 1 allocates on disk only, 2 allocates in memory only.
     */
    public static int getMode() {
        return mode;
    }

    public static SliceStream allocate(long length) {
        AllocatedStream result = null;
        if (mode == 2 || mode == 0) {
            // Example: with a limit of 1000, usage of 800 and a request of 300, the total is 1100
            // > 1000. Mode 2 then throws, and mode 0 leaves result null and falls through to disk.
            if (memoryLimit != 0 && getMemoryUsage() + length > (long) memoryLimit) {
                if (mode == 2) {
                    throw new OutOfMemoryException2(InternalStrings.format("Cannot allocate {0} bytes in-memory " + "as upper limit has reached.", new Object[]{Long.valueOf(length)}));
                }
            } else {
                try {
                    result = new AllocatedStream(new MemoryObjectStream(), 0);
                    // The stream is sized before it is registered. If sizing throws, the wrapper
                    // is disposed; mode 0 then retries on disk and mode 2 rethrows.
                    result.setLength(length);
                    allocations.addItem(result);
                } catch (RuntimeException e) {
                    if (result != null) {
                        result.dispose();
                        result = null;
                    }
                    if (mode == 2) {
                        throw e;
                    }
                }
            }
        }
        // Reached in mode 1, or in mode 0 when the memory path was over its limit or failed.
        if (result == null && (mode == 1 || mode == 0)) {
            ByteStream stream = allocateOnDisk(length);
            try {
                result = new AllocatedStream(stream, 1);
                allocations.addItem(result);
            } catch (RuntimeException e) {
                if (result != null) {
                    result.dispose();
                }
                // The raw file stream is disposed as well, in case the wrapper was never built to
                // own it.
                stream.dispose();
                throw e;
            }
        }
        return new SliceStream(result, true);
    }

    private static ByteStream allocateOnDisk(long length) {
        ByteStream stream = null;
        // The full requested length is checked against the current disk total.
        if (diskLimit != 0 && getDiskUsage() + length > (long) diskLimit) {
            throw new OutOfMemoryException2(InternalStrings.format("Cannot allocate {0} bytes on disk " + "as upper limit has reached.", new Object[]{Long.valueOf(length)}));
        }

        String fileName = null;
        boolean _continue;
        // Draws new identifiers until the resulting name does not already exist in the temp
        // directory.
        do {
            fileName = PathUtil.combine(tempDirectory, InternalStrings.concatAll(new String[]{ISeriesElement.newId().toString(), ".tmp"}));
            _continue = PathHelper.fileExists(fileName);
        } while (_continue);
        try {
            // The file is sized up front; on failure, the partly created stream is closed before
            // the exception is rethrown.
            stream = PathHelper.createFileStream(fileName);
            stream.setLength(length);
            return stream;
        } catch (RuntimeException e) {
            if (stream != null) {
                stream.dispose();
            }
            throw e;
        }
    }

    private static void removeAllocation(AllocatedStream stream) {
        allocations.removeItem(stream);
    }

    private static void reserveAdditional(AllocatedStream stream, long position) {
        // delta is how far the new end goes past the last recorded length. Shrinking, or writing
        // within the recorded length, gives delta ≤ 0 and skips every check.
        long delta = position - stream.getRecordedLength();
        if (reallocationEnabled && delta > 0L) {
            if (stream.getKind() == 0) {
                // Moves an in-memory stream to disk once the memory limit would be exceeded.
                if (getMemoryLimit() != 0 && getMemoryUsage() + delta > (long) getMemoryLimit()) {
                    // The disk copy is sized to the stream's current length, and allocateOnDisk
                    // checks the disk limit against that length.
                    ByteStream to = allocateOnDisk(stream.getLength());
                    try {
                        // The position is saved before seeking to 0 for the copy, and is restored
                        // on the new stream after the swap.
                        long position2 = stream.getPosition();
                        stream.seek(0L, 0);
                        copyStream(stream, to);
                        to.setPosition(0L);
                        // replaceStream disposes the memory stream and sets kind to 1 but keeps
                        // recordedLength, so those bytes move from the memory total to the disk
                        // total.
                        stream.replaceStream(to, 1);
                        to.setPosition(position2);
                    } catch (RuntimeException e) {
                        // If copying or swapping throws, the new file stream is disposed before
                        // the exception is rethrown.
                        to.dispose();
                        throw e;
                    }
                }
            } else {
                if (diskLimit != 0 && getDiskUsage() + delta > (long) diskLimit) {
                    throw new OutOfMemoryException2(InternalStrings.format("Cannot perform reallocate for " + "additional {0} bytes on disk as upper limit has reached.", new Object[]{Long.valueOf(delta)}));
                }
            }
        }
    }

    private static void copyStream(ByteStream input, ByteStream output) {
        copyStream(input, output, 4 * 1024, input.getLength());
    }

    private static void copyStream(ByteStream input, ByteStream output, int bufferSize, long length) {
        // The buffer is capped at the data length: copying 100 bytes uses a 100-byte buffer, while
        // 10000 bytes are copied as 4096, 4096 and 1808. A read that returns 0 or less ends the
        // copy early. A length of 0 copies nothing.
        byte[] buffer = new byte[(int) Math.min((long) bufferSize, length)];
        int chunk;
        for (long left = length; left > 0L && (chunk = input.read(buffer, 0, (int) MathHelper.min(buffer.length, left))) > 0; left -= (long) chunk) {
            output.write(buffer, 0, chunk);
        }
    }

    static {
        allocations = new GenericList();
        memoryLimit = 0;
        diskLimit = 0;
        mode = 0;
        tempDirectory = PathUtil.getTempDirectory();
        reallocationEnabled = false;
    }

    /**
     * Wraps one backing stream, passes reads, seeks and position straight to it, and sends every
     * size-changing call through reserveAdditional first. recordedLength is the value the usage
     * totals read.
     */
    private static final class AllocatedStream extends ByteStream {
        private ByteStream stream;
        // 0 for an in-memory stream, 1 for a stream on disk.
        private int kind;
        private long recordedLength;

        public AllocatedStream(ByteStream stream, int kind) {
            this.stream = stream;
            this.kind = kind;
            // Starts at the wrapped stream's length when it is wrapped; after that, only writes
            // and setLength update it.
            this.recordedLength = this.stream.getLength();
        }

        public int getKind() {
            return this.kind;
        }

        public long getRecordedLength() {
            return this.recordedLength;
        }

        @Override
        public long getLength() {
            return this.stream.getLength();
        }

        @Override
        public boolean canRead() {
            return this.stream.canRead();
        }

        @Override
        public boolean canSeek() {
            return this.stream.canSeek();
        }

        @Override
        public boolean canWrite() {
            return this.stream.canWrite();
        }

        @Override
        public long getPosition() {
            return this.stream.getPosition();
        }

        @Override
        public void setPosition(long position) {
            this.stream.setPosition(position);
        }

        /**
         * Disposes the current stream before switching, so callers must copy its data first;
         * recordedLength is left unchanged.
         */
        public void replaceStream(ByteStream stream, int kind) {
            this.closeStream();
            this.stream = stream;
            this.kind = kind;
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            // Invalid arguments count as zero bytes, so the recorded end does not grow from them;
            // the wrapped write still receives them unchanged.
            int length = 0;
            if (buffer != null && offset >= 0 && count >= 0 && offset + count <= buffer.length) {
                length = count;
            }

            // Example: at position 90 with length 100, writing 20 bytes gives max(110, 100) = 110,
            // a delta of 10 over the recorded 100.
            long recordedLength = MathHelper.max(this.getPosition() + (long) length, this.getLength());
            StreamAllocator.reserveAdditional(this, recordedLength);
            this.stream.write(buffer, offset, count);
            // The new length is recorded only after the wrapped write succeeds, so a failed write
            // leaves the totals unchanged.
            this.recordedLength = recordedLength;
        }

        @Override
        public void writeByte(byte value) {
            long recordedLength = MathHelper.max(this.getPosition() + 1L, this.getLength());
            StreamAllocator.reserveAdditional(this, recordedLength);
            this.stream.writeByte(value);
            this.recordedLength = recordedLength;
        }

        @Override
        public void flush() {
            this.stream.flush();
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            return this.stream.read(buffer, offset, count);
        }

        @Override
        public long seek(long offset, int origin) {
            return this.stream.seek(offset, origin);
        }

        @Override
        public void setLength(long value) {
            // A call with the same length is skipped entirely. Shrinking updates the record
            // without any limit check, because delta is negative.
            if (value != this.stream.getLength()) {
                StreamAllocator.reserveAdditional(this, value);
                this.stream.setLength(value);
                this.recordedLength = value;
            }
        }

        @Override
        protected void dispose(boolean disposing) {
            if (disposing) {
                // removeAllocation runs in finally, so the registry drops the wrapper even if
                // closing its stream throws.
                try {
                    this.closeStream();
                } finally {
                    StreamAllocator.removeAllocation(this);
                }
            }
            super.dispose(disposing);
        }

        private void closeStream() {
            this.stream.dispose();
        }
    }
}
