/*
 * Hands out streams backed by memory or by temporary files and keeps every live one in a static
 * registry, so usage per storage kind is the sum of the registered streams' recorded lengths.
 * allocateStream picks the backing by mode and limits. Each ManagedStream calls ensureCapacity
 * before it grows, and that call can move memory-backed data to a temporary file when swapping is
 * on. Disposing a ManagedStream disposes its backing and removes it from the registry.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.core.shared.engine.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.shared.engine.toolkit.Exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class StreamManager {
    private static final ItemList<ManagedStream> streams = new ItemList<ManagedStream>();

    /**
     * A limit of 0 means no limit; both limits are compared against the usage sums, not against
     * real memory.
     */
    private static int memoryLimit;
    private static int diskLimit;
    // 0 - memory with disk fallback, 1 - disk only, 2 - memory only
    private static int mode;
    private static String tempFolder = DefaultProvider.getDefaultTempFolder();
    private static boolean swapEnabled;

    public static long getMemoryUsage() {
        long total = 0;
        for (ManagedStream stream : streams) {
            // Sums knownLength rather than the current length, so each stream counts with the size
            // recorded at its last write or length change.
            if (stream.getStorageType() == 0) {
                total += stream.getKnownLength();
            }
        }

        return total;
    }

    public static long getDiskUsage() {
        long total = 0;
        for (ManagedStream stream : streams) {
            if (stream.getStorageType() == 1) {
                total += stream.getKnownLength();
            }
        }

        return total;
    }

    public static int getMemoryLimit() {
        return memoryLimit;
    }

    public static int getMode() {
        return mode;
    }

    public static OffsetStream allocateStream(long length) {
        ManagedStream result = null;

        // Example: memoryLimit 1000 with 800 in use and a request for 300 gives 1100 > 1000, so
        // memory-only mode throws and mode 0 leaves result null and falls through to a disk file.
        if (mode == 2 || mode == 0) {
            if (memoryLimit != 0 && getMemoryUsage() + length > memoryLimit) {
                if (mode == 2) {
                    throw new OutOfMemoryException2(StringHelper.formatWithArgs("Cannot allocate {0} bytes in-memory as upper limit has reached.", new Object[]{Long.valueOf(length)}));
                }
            }
            else {
                try {
                    result = new ManagedStream(new MemoryStream(), 0);
                    // Length is set before the stream is registered, so the usage sums do not yet
                    // include it while it is being sized.
                    result.setLength(length);
                    streams.addItem(result);
                }
                catch (RuntimeException exc) {
                    // A failed memory allocation is discarded; in mode 0 result stays null and the
                    // disk branch below takes over, while mode 2 rethrows.
                    if (result != null) {
                        result.dispose();
                        result = null;
                    }

                    if (mode == 2) {
                        throw exc;
                    }
                }
            }
        }

        if (result == null) {
            if (mode == 1 || mode == 0) {
                Stream diskStream = createDiskStream(length);
                try {
                    result = new ManagedStream(diskStream, 1);
                    streams.addItem(result);
                }
                catch (RuntimeException exc) {
                    if (result != null) {
                        result.dispose();
                    }

                    diskStream.dispose();
                    throw exc;
                }
            }
        }

        return new OffsetStream(result, true);
    }

    private static Stream createDiskStream(long length) {
        Stream result = null;
        // The disk limit is checked against the registered disk streams before any file is
        // created.
        if (diskLimit != 0 && getDiskUsage() + length > diskLimit) {
            throw new OutOfMemoryException2(StringHelper.formatWithArgs("Cannot allocate {0} bytes on disk as upper limit has reached.", new Object[]{Long.valueOf(length)}));
        }

        String tmpFileName = null;
        do {
            // Builds a name from a fresh Context id plus .tmp inside tempFolder and repeats until
            // no file with that name exists.
            tmpFileName = DefaultProvider.combinePath(tempFolder, StringHelper.concatAll(new String[]{Context.newId().toString(), ".tmp"}));
        } while (FileHelper.exists(tmpFileName));

        try {
            result = FileHelper.openReadWrite(tmpFileName);
            result.setLength(length);
            return result;
        }
        catch (RuntimeException exc) {
            // Disposes the half-made file stream so a failed setLength does not leave it open,
            // then rethrows.
            if (result != null) {
                result.dispose();
                result = null;
            }

            throw exc;
        }
    }

    private static void removeStream(ManagedStream stream) {
        streams.removeItem(stream);
    }

    private static void ensureCapacity(ManagedStream stream, long requiredLength) {
        // Growth is measured against the recorded length; shrinking or no change gives zero or
        // less and skips every check, and so does swapEnabled being false.
        long additionalLength = requiredLength - stream.getKnownLength();
        if (swapEnabled && additionalLength > 0) {
            if (stream.getStorageType() == 0) {
                if (getMemoryLimit() == 0 || getMemoryUsage() + additionalLength <= getMemoryLimit()) {
                    // still within the memory limit
                }
                else {
                    // move the data from memory to a temporary file
                    Stream tmpStream = createDiskStream(stream.getLength());
                    try {
                        // The copy reads from the current position, so the stream is rewound
                        // first; the saved position is then restored on the new file so the
                        // pending write continues at the same offset.
                        long oldPosition = stream.getPosition();
                        stream.seek(0, 0);
                        copyStream(stream, tmpStream);
                        tmpStream.setPosition(0);
                        // replaceStorage disposes the memory backing before switching, and the
                        // storage type becomes 1, so later usage counts the stream as disk.
                        stream.replaceStorage(tmpStream, 1);
                        tmpStream.setPosition(oldPosition);
                    }
                    catch (RuntimeException exc) {
                        // On failure the temporary file stream is disposed before the error
                        // propagates.
                        tmpStream.dispose();
                        throw exc;
                    }
                }
            }
            else {
                if (diskLimit == 0 || getDiskUsage() + additionalLength <= diskLimit) {
                    // still within the disk limit
                }
                else {
                    throw new OutOfMemoryException2(StringHelper.formatWithArgs("Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.", new Object[]{Long.valueOf(additionalLength)}));
                }
            }
        }
    }

    private static void copyStream(Stream source, Stream target) {
        copyStreamBuffered(source, target, 4096, source.getLength());
    }

    private static void copyStreamBuffered(Stream source, Stream target, int bufferSize, long count) {
        // The buffer is no larger than the count, so a zero-length source gives an empty buffer
        // and the loop does nothing; a read of 0 or less ends the copy early.
        byte[] buffer = new byte[(int)Math.min(bufferSize, count)];
        long remaining = count;

        while (remaining > 0) {
            int read = source.read(buffer, 0, (int)MathHelper.min(buffer.length, remaining));
            if (read <= 0) {
                break;
            }

            target.write(buffer, 0, read);
            remaining -= read;
        }

    }

    private static final class ManagedStream extends Stream {
        private Stream innerStream;
        // 0 - in memory, 1 - on disk
        private int storageType;
        /**
         * Length last recorded by this wrapper, set at construction and after each write or length
         * change; the usage sums read this figure.
         */
        private long knownLength;

        public ManagedStream(Stream stream, int type) {
            innerStream = stream;
            storageType = type;
            knownLength = innerStream.getLength();
        }

        public int getStorageType() {
            return storageType;
        }

        public long getKnownLength() {
            return knownLength;
        }

        @Override
        public long getLength() {
            return innerStream.getLength();
        }

        @Override
        public boolean canRead() {
            return innerStream.canRead();
        }

        @Override
        public boolean canSeek() {
            return innerStream.canSeek();
        }

        @Override
        public boolean canWrite() {
            return innerStream.canWrite();
        }

        @Override
        public long getPosition() {
            return innerStream.getPosition();
        }

        @Override
        public void setPosition(long pos) {
            innerStream.setPosition(pos);
        }

        public void replaceStorage(Stream stream, int type) {
            disposeStorage();
            innerStream = stream;
            storageType = type;
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            int actualCount = 0;
            // Invalid arguments count as zero bytes, so the capacity check asks for no growth for
            // them; the inner write still receives the arguments as given.
            if (buffer != null && offset >= 0 && count >= 0 && offset + count <= buffer.length) {
                actualCount = count;
            }

            // Writing 20 bytes at position 90 of a 100-byte stream gives newLength 110; capacity
            // is checked before the write, so any swap to disk happens first.
            long newLength = MathHelper.max(getPosition() + actualCount, getLength());
            StreamManager.ensureCapacity(this, newLength);
            innerStream.write(buffer, offset, count);
            knownLength = newLength;
        }

        @Override
        public void writeByte(byte value) {
            long newLength = MathHelper.max(getPosition() + 1, getLength());
            StreamManager.ensureCapacity(this, newLength);
            innerStream.writeByte(value);
            knownLength = newLength;
        }

        @Override
        public void flush() {
            innerStream.flush();
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            return innerStream.read(buffer, offset, count);
        }

        @Override
        public long seek(long offset, int origin) {
            return innerStream.seek(offset, origin);
        }

        @Override
        public void setLength(long length) {
            // Setting the same length skips the capacity check and leaves knownLength unchanged.
            if (length != innerStream.getLength()) {
                StreamManager.ensureCapacity(this, length);
                innerStream.setLength(length);
                knownLength = length;
            }
        }

        @Override
        protected void dispose(boolean disposing) {
            if (disposing) {
                try {
                    disposeStorage();
                }
                finally {
                    // Removal is in finally, so the registry drops the stream even if disposing
                    // the backing throws.
                    StreamManager.removeStream(this);
                }
            }

            super.dispose(disposing);
        }

        private void disposeStorage() {
            innerStream.dispose();
        }
    }
}
