/*
 * Hands out streams backed by memory or by temporary files, and tracks every live one in a static
 * registry. allocate picks the storage from the default mode and the memory and disk limits.
 * Before each write or resize, a SwappableStream reports its growth through ensureCapacity. That
 * call may move a memory block onto disk, or refuse growth past the disk limit. Usage totals are
 * summed from each block's cached length. Storage kind 0 means memory and 1 means disk.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.common.GuidHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/// This class provides implementation to extend memory by using disk as a memory stream cache.
public class StreamAllocator {
    /**
     * Sums the cached lengths of memory-backed blocks only; disk blocks are counted by
     * getDiskUsed.
     */
    public static long getMemoryUsed() {
        long used = 0;
        java.util.Iterator tempVar = blocks.iterator();
        try {
            while (tempVar.hasNext()) {
                SwappableStream sblock = (SwappableStream) tempVar.next();
                if (sblock.getStorageKind() == 0) {
                    used += sblock.getCachedLength();
                }
            }
        } finally {
            if (com.aspose.email.internal.runtime.Operators.isInstance(tempVar, IDisposable.class)) {
                ((IDisposable) tempVar).dispose();
            }
        }
        return used;
    }

    public static long getDiskUsed() {
        long used = 0;
        java.util.Iterator tempVar = blocks.iterator();
        try {
            while (tempVar.hasNext()) {
                SwappableStream sblock = (SwappableStream) tempVar.next();
                if (sblock.getStorageKind() == 1) {
                    used += sblock.getCachedLength();
                }
            }
        } finally {
            if (com.aspose.email.internal.runtime.Operators.isInstance(tempVar, IDisposable.class)) {
                ((IDisposable) tempVar).dispose();
            }
        }
        return used;
    }

    public static int getMemoryLimit() {
        return memoryLimit;
    }

    public static StreamContainer allocate(long size) {
        return allocateWithMode(size, defaultMode);
    }

    /**
     * Mode 2 is memory only, 1 is disk only, and 0 tries memory, then falls back to disk. Example:
     * with a limit of 1000, 800 already used and size 300, the total of 1100 exceeds the limit, so
     * mode 2 throws and mode 0 goes to disk. A memory limit of 0 means no cap.
     */
    private static StreamContainer allocateWithMode(long size, int mode) {
        SwappableStream sblock = null;
        if (mode == 2 || mode == 0) {
            if ((memoryLimit != 0) && (getMemoryUsed() + size > memoryLimit)) {
                if (mode == 2) {
                     {
                        throw new com.aspose.email.system.exceptions.OutOfMemoryException(StringHelper.format(
                                "Cannot allocate {0} bytes in-memory as upper limit has reached.", new Object[]{size}));
                    }
                }
            } else {
                try {
                    sblock = new SwappableStream(new com.aspose.email.system.io.MemoryStream(),
                            0);
                    sblock.setLength(size);
                    blocks.addItem(sblock);
                } catch (RuntimeException ex) {
                    if (sblock != null) {
                        sblock.dispose();
                        sblock = null;
                    }
                    if (mode == 2) {
                         {
                            throw ex;
                        }
                    }
                }
            }
        }
        if (sblock == null && (mode == 1 || mode == 0)) {
            Stream baseStream = createDiskStream(size);
            try {
                sblock = new SwappableStream(baseStream, 1);
                blocks.addItem(sblock);
            } catch (RuntimeException ex) {
                if (sblock != null) {
                    sblock.dispose();
                }
                baseStream.dispose();
                 {
                    throw ex;
                }
            }
        }
        // For a mode other than 0, 1 or 2 no block is created, so the container wraps null.
        return new StreamContainer(sblock, true);
    }

    private static com.aspose.email.system.io.Stream createDiskStream(long size) {
        // Compares the requested size plus the usage of registered disk blocks against diskLimit;
        // a limit of 0 skips the check.
        if ((diskLimit != 0) && (getDiskUsed() + size > diskLimit)) {
             {
                throw new com.aspose.email.system.exceptions.OutOfMemoryException(StringHelper
                        .format("Cannot allocate {0} bytes on disk as upper limit has reached.", new Object[]{size})); }
        }
        Stream baseStream = null;
        try {
            String fname = null;

            // Draws new GUID-based names in the temp directory until one does not exist yet, so no
            // existing file is reused.
            do {
                fname = PathHelper.combine(tempDirectory,
                        StringHelper.concat(new String[]{GuidHelper.newGuid().toString(), ".tmp"}));
            }
            while (FileHelper.exists(fname));

            baseStream = FileHelper.create(fname);
            baseStream.setLength(size);

            return baseStream;
        } catch (RuntimeException ex) {
            if (baseStream != null) {
                baseStream.dispose();
            }
             {
                throw ex;
            }
        }
    }

    private static void removeBlock(SwappableStream block) {
        blocks.removeItem(block);
    }

    /**
     * A block calls this before it grows; add is the growth over its last recorded length, and
     * nothing happens unless relocation is enabled and add is positive.
     */
    private static void ensureCapacity(SwappableStream sblock, long newSize) {
        long add = newSize - sblock.getCachedLength();
        if (relocationEnabled && add > 0) {
            if (sblock.getStorageKind() == 0) {
                // Past the memory limit, the block is moved rather than refused: its whole content
                // is copied into a new temp file stream, which replaces the memory stream and
                // keeps the position.
                if ((getMemoryLimit() != 0) && (getMemoryUsed() + add > getMemoryLimit())) {
                    Stream baseStream = createDiskStream(sblock.getLength());
                    try {
                        long pos = sblock.getPosition();

                        sblock.seek(0, 0);

                        copyAll(sblock, baseStream);

                        // With failure simulation on, this throws after the copy, so the catch
                        // below disposes the file and the block stays in memory.
                        if (com.aspose.email.internal.testing.FailureSimulation.isEnabled()) {
                             {
                                throw new com.aspose.email.system.exceptions.Exception(
                                        "Simulating rellocation failed situation.");
                            }
                        }

                        baseStream.setPosition(0);
                        sblock.replaceStream(baseStream, 1);
                        baseStream.setPosition(pos);

                    } catch (RuntimeException ex) {
                        baseStream.dispose();
                         {
                            throw ex;
                        }
                    }
                }
            } else {
                // A disk block has nowhere to move, so growth beyond the disk limit throws.
                if ((diskLimit != 0) && (getDiskUsed() + add > diskLimit)) {
                     {
                        throw new com.aspose.email.system.exceptions.OutOfMemoryException(
                                StringHelper
                                        .format("Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.",
                                                new Object[]{add}));
                    }
                }
            }
        }
    }

    private static void copyAll(Stream source, Stream dest) {
        copyChunks(source, dest, 0x1000, source.getLength());
    }

    /**
     * Reads up to maxChunkSize bytes at a time until totalLength bytes are copied or a read
     * returns 0. For example, 10000 bytes go as 4096, 4096 and 1808. A zero length gives an empty
     * buffer and copies nothing.
     */
    private static void copyChunks(Stream source, Stream dest, int maxChunkSize, long totalLength) {
        byte[] buffer = new byte[(int) MathHelper.min(maxChunkSize, totalLength)];
        int read = 0;

        while (totalLength > 0 && (read = source.read(buffer, 0,
                (int) MathHelper.min(buffer.length, totalLength))) > 0) {
            dest.write(buffer, 0, read);
            totalLength -= read;
        }
    }

    /**
     * Forwards stream calls to an inner stream it owns, which ensureCapacity can replace.
     * cachedLength is the length recorded at creation or after the last write or resize, and it
     * feeds the allocator's usage totals.
     */
    private static final class SwappableStream extends Stream {


        private int storageKind;
        private long cachedLength;
        private Stream innerStream;

        public SwappableStream(Stream baseStream, int kind) {
            innerStream = baseStream;
            storageKind = kind;
            cachedLength = innerStream.getLength();
        }

        public final int getStorageKind() {
            return storageKind;
        }

        public final long getCachedLength() {
            return cachedLength;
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
        public long getLength() {
            return innerStream.getLength();
        }

        @Override
        public long getPosition() {
            return innerStream.getPosition();
        }

        @Override
        public void setPosition(long value) {
            innerStream.setPosition(value);
        }

        /**
         * Disposes the previous inner stream before switching, so the caller hands over ownership
         * of the new one; cachedLength is left as it is.
         */
        public final void replaceStream(Stream stream, int kind) {
            closeInner();
            innerStream = stream;
            storageKind = kind;
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            // Invalid arguments add no growth, so capacity is checked against the current length,
            // while the inner write still gets the arguments unchanged.
            int validCount = 0;

            if (buffer != null && offset >= 0 && count >= 0 && offset + count <= buffer.length)
                validCount += count;
            // Example: position 90, length 100 and count 20 give newSize 110, so the block is
            // charged for 10 more bytes before they are written.
            long newSize = MathHelper.max(getPosition() + validCount, getLength());
            ensureCapacity(this, newSize);
            innerStream.write(buffer, offset, count);
            // Updated only after the inner write returns, so a write that throws leaves the
            // recorded length unchanged.
            cachedLength = newSize;
        }


        @Override
        public void writeByte(byte value) {
            long newSize = MathHelper.max(getPosition() + 1, getLength());
            ensureCapacity(this, newSize);
            innerStream.writeByte(value);
            cachedLength = newSize;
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
        public void setLength(long value) {
            // Setting the current length again is skipped, with no capacity check or cache update.
            if (value != innerStream.getLength()) {
                ensureCapacity(this, value);
                innerStream.setLength(value);
                cachedLength = value;
            }
        }

        @Override
        protected void dispose(boolean disposing) {
            // removeBlock runs in finally, so the block leaves the registry and stops counting
            // toward the limits even if closing the inner stream throws.
            if (disposing) {
                try {
                    closeInner();
                } finally {
                    StreamAllocator.removeBlock(this);
                }
            }
            super.dispose(disposing);
        }

        private void closeInner() {
            innerStream.dispose();
        }

    }

    /**
     * Holds every block created by allocateWithMode until it is disposed; both usage totals
     * iterate over it.
     */
    private static final List<SwappableStream> blocks = new List();
    /**
     * Limits are in bytes, and 0 means unlimited.
     */
    private static int memoryLimit;
    private static int diskLimit;
    private static int defaultMode;
    private static String tempDirectory = PathHelper.getTempPath();
    /**
     * While this is false, ensureCapacity does nothing, so blocks grow with no limit checks and no
     * relocation.
     */
    private static boolean relocationEnabled;
}
