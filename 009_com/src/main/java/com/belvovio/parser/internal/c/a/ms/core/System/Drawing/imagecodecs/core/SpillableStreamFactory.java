/*
 * Hands out growable binary streams backed by memory or by temporary files, and keeps them all in
 * one static list so their usage can be summed against optional memory and disk limits. create
 * chooses memory or disk from overflowMode and the current totals, wraps the chosen backing in a
 * SpillableStream and returns it inside an OffsetStream. Each SpillableStream reports writes and
 * length changes to ensureCapacity before it touches its backing. When spilling is enabled,
 * ensureCapacity can move a memory stream to disk in place. Disposing a stream removes it from the
 * list, so the totals count only live streams.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.shared.base.ms.System.Guid2;
import com.belvovio.parser.internal.shared.base.ms.System.MathHelper;
import com.belvovio.parser.internal.shared.base.ms.System.Strings;
import com.belvovio.parser.internal.shared.base.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.shared.base.ms.System.IO.File2;
import com.belvovio.parser.internal.shared.base.ms.System.IO.MemoryStream2;
import com.belvovio.parser.internal.shared.base.ms.System.IO.Path2;
import com.belvovio.parser.internal.shared.base.ms.System.Collections.Generic.GenericList;

public class SpillableStreamFactory
{
    /**
     * Holds every live stream created here. The usage totals are computed by walking this list, so
     * it must stay in step with creation and disposal.
     */
    private static final GenericList<SpillableStream> streams = new GenericList<SpillableStream>();
    /**
     * Byte limit for all memory-backed streams together, where 0 means unlimited.
     */
    private static int memoryLimit = 0;
    /**
     * Byte limit for all disk-backed streams together, where 0 means unlimited.
     */
    private static int diskLimit = 0;
    // 0 - memory with fallback to disk, 1 - disk only, 2 - memory only
    private static int overflowMode = 0;
    /**
     * Directory in which disk-backed streams create their temporary files.
     */
    private static String tempDirectory = Path2.getTempPath();
    /**
     * ensureCapacity does nothing unless this is true.
     */
    private static boolean spillEnabled = false;

    /**
     * Sums cachedLength, not the live backing length, over memory-kind streams; cachedLength
     * changes only after a write or resize has succeeded.
     */
    public static long getMemoryUsage()
    {
        long total = 0;
        for (SpillableStream stream : streams)
        {
            if (stream.getStorageKind() == 0)
            {
                total += stream.getCachedLength();
            }
        }
        return total;
    }

    /**
     * Same sum as getMemoryUsage, taken over disk-kind streams.
     */
    public static long getDiskUsage()
    {
        long total = 0;
        for (SpillableStream stream : streams)
        {
            if (stream.getStorageKind() == 1)
            {
                total += stream.getCachedLength();
            }
        }
        return total;
    }

    public static int getMemoryLimit()
    {
        return memoryLimit;
    }

    public static int getOverflowMode()
    {
        return overflowMode;
    }

    /**
     * Modes 0 and 2 try memory first, while mode 1 goes straight to disk. For example, with
     * memoryLimit 1000 and 900 bytes already in memory, create(200) needs 1100. In mode 0 it
     * therefore falls through to disk, and in mode 2 it throws OutOfMemoryException.
     */
    public static OffsetStream create(long length)
    {
        SpillableStream stream = null;
        if (overflowMode == 2 || overflowMode == 0)
        {
            if (memoryLimit == 0 || getMemoryUsage() + length <= memoryLimit)
            {
                try
                {
                    // The stream joins the list only after setLength succeeds, so a failed
                    // allocation never counts toward usage.
                    stream = new SpillableStream(new MemoryStream2(), 0);
                    stream.setLength(length);
                    streams.addItem(stream);
                }
                catch (RuntimeException ex)
                {
                    // In mode 0 the failure is swallowed and stream stays null, so the disk branch
                    // below runs instead.
                    if (stream != null)
                    {
                        stream.dispose();
                        stream = null;
                    }
                    if (overflowMode == 2)
                    {
                        throw ex;
                    }
                }

            }
            else
            {
                if (overflowMode == 2)
                {
                    throw new com.belvovio.parser.exceptions.System.OutOfMemoryException(
                            Strings.format("Cannot allocate {0} bytes in-memory as upper limit has reached.", length));
                }
            }
        }

        // Reached with stream null in mode 1, or in mode 0 after the memory attempt was skipped or
        // failed. createDiskStream throws when the disk limit would be exceeded, in which case no
        // file is created.
        if (stream == null &&
                (overflowMode == 1 || overflowMode == 0))
        {
            // not allocated in memory => allocate on disk
            BinaryStream fileStream = createDiskStream(length);
            try
            {
                stream = new SpillableStream(fileStream, 1);
                streams.addItem(stream);
            }
            catch (RuntimeException ex)
            {
                if (stream != null)
                {
                    stream.dispose();
                }
                // Both objects are disposed, so the temporary file is not left open whichever step
                // failed.
                fileStream.dispose();
                throw ex;
            }
        }
        return new OffsetStream(stream, true);
    }

    /**
     * Checks the disk limit against current disk usage. It then builds GUID-named .tmp paths in
     * tempDirectory until it finds one that does not exist, creates that file and sizes it to
     * length. If a step fails after the file stream exists, that stream is disposed before the
     * exception is rethrown.
     */
    private static BinaryStream createDiskStream(long length)
    {
        BinaryStream fileStream = null;

        if (diskLimit == 0 ||
                getDiskUsage() + length <= diskLimit)
        {
            String path = null;
            try
            {
                do
                {
                    path = Path2.combine(tempDirectory, Strings.concat(Guid2.newGuid().toString(), ".tmp"));
                } while (File2.exists(path));

                fileStream = File2.create(path);
                fileStream.setLength(length);
            }
            catch (RuntimeException ex)
            {
                if (fileStream != null)
                {
                    fileStream.dispose();
                }
                throw ex;
            }
        }
        else
        {
            throw new com.belvovio.parser.exceptions.System.OutOfMemoryException(
                    Strings.format("Cannot allocate {0} bytes on disk as upper limit has reached.", length));
        }
        return fileStream;
    }

    private static void remove(SpillableStream stream)
    {
        streams.removeItem(stream);
    }

    /**
     * Called by a SpillableStream before it grows to newLength, and only growth beyond
     * cachedLength is checked. A memory stream that would push memory usage past the limit has its
     * contents copied to a new disk file and switches to that file. A disk stream that would pass
     * the disk limit throws instead. The stream's own cachedLength still holds the old value here,
     * so its existing bytes count once in the usage total.
     */
    private static void ensureCapacity(SpillableStream stream, long newLength)
    {
        long additionalLength = newLength - stream.getCachedLength();

        // Check if spilling is enabled
        if (spillEnabled)
        {
            if (additionalLength > 0)
            {
                if (stream.getStorageKind() == 0)
                {
                    if (getMemoryLimit() == 0 || getMemoryUsage() + additionalLength <= getMemoryLimit())
                    {
                        // enough memory => keep in memory
                    }
                    else
                    {
                        // memory is full => move data to disk
                        BinaryStream diskStream = createDiskStream(stream.getLength());
                        try
                        {
                            // The position is saved before rewinding for the copy and then
                            // restored on the disk stream, so the pending write continues at the
                            // same offset.
                            long previousPosition = stream.getPosition();
                            stream.seek(0, 0);
                            copyStream(stream, diskStream);
                            diskStream.setPosition(0);
                            // replaceBacking disposes the memory backing, so from this point only
                            // the disk copy holds the data.
                            stream.replaceBacking(diskStream, 1);
                            diskStream.setPosition(previousPosition);
                        }
                        catch (RuntimeException ex)
                        {
                            // Only the new disk file is disposed here before the exception is
                            // rethrown.
                            diskStream.dispose();
                            throw ex;
                        }
                    }
                }
                else
                {
                    if (diskLimit == 0 || getDiskUsage() + additionalLength <= diskLimit)
                    {
                        // ok
                    }
                    else
                    {
                        throw new com.belvovio.parser.exceptions.System.OutOfMemoryException(
                                Strings.format("Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.", additionalLength));
                    }
                }
            }
        }
    }

    /**
     * Copies from the source's current position, up to getLength() bytes, in 4096-byte chunks.
     */
    private static void copyStream(BinaryStream source, BinaryStream target)
    {
        copyStreamChunked(source, target, 4096, source.getLength());
    }

    private static void copyStreamChunked(BinaryStream source, BinaryStream target, int chunkSize, long length)
    {
        long remainingLength = length;
        // The buffer is never larger than the bytes left to copy; with a length of 0 it is empty
        // and the loop does not run.
        byte[] buffer = new byte[(int) Math.min(chunkSize, remainingLength)];
        while (remainingLength > 0)
        {
            int readLength = source.read(
                    buffer, 0, (int) MathHelper.min(buffer.length, remainingLength));
            // A source that runs short ends the copy early instead of looping forever.
            if (readLength <= 0)
                break;
            target.write(buffer, 0, readLength);
            remainingLength -= readLength;
        }
    }

    /**
     * A BinaryStream that forwards every call to a replaceable backing stream. It tags that
     * backing as memory (0) or disk (1) and keeps cachedLength as the size the factory accounts
     * for.
     */
    private static final class SpillableStream extends BinaryStream
    {
        private long cachedLength;
        private BinaryStream backing;
        // 0 - memory, 1 - disk
        private int storageKind;

        public SpillableStream(BinaryStream backing, int storageKind)
        {
            this.backing = backing;
            this.storageKind = storageKind;
            // Starts with the backing's current length, which for disk streams createDiskStream
            // has already set.
            cachedLength = this.backing.getLength();
        }

        public int getStorageKind()
        {
            return storageKind;
        }

        public long getCachedLength()
        {
            return cachedLength;
        }

        @Override
        public long getLength()
        {
            return backing.getLength();
        }

        @Override
        public boolean canRead()
        {
            return backing.canRead();
        }

        @Override
        public boolean canSeek()
        {
            return backing.canSeek();
        }

        @Override
        public boolean canWrite()
        {
            return backing.canWrite();
        }

        @Override
        public long getPosition()
        {
            return backing.getPosition();
        }

        @Override
        public void setPosition(long value)
        {
            backing.setPosition(value);
        }

        /**
         * Disposes the old backing first, so the caller must pass a new backing that already holds
         * the data.
         */
        public void replaceBacking(BinaryStream newBacking, int newStorageKind)
        {
            disposeBacking();
            this.backing = newBacking;
            this.storageKind = newStorageKind;
        }

        @Override
        public void write(byte[] buffer, int offset, int count)
        {
            // Prepare for writing new length
            int writeCount = 0;
            // Arguments that do not describe a valid range count as zero bytes for sizing, but the
            // backing's own write still receives them unchanged.
            if (buffer != null && offset >= 0 && count >= 0 && offset + count <= buffer.length)
            {
                writeCount = count;
            }
            // The stream only grows. At position 10 with length 12, writing 5 bytes gives
            // newLength 15, while writing 1 byte keeps it at 12.
            long newLength = MathHelper.max(getPosition() + writeCount, getLength());
            SpillableStreamFactory.ensureCapacity(this, newLength);
            backing.write(buffer, offset, count);
            // Update length after write
            cachedLength = newLength;
        }

        @Override
        public void writeByte(byte value)
        {
            // Prepare for writing new length
            long newLength = MathHelper.max(getPosition() + 1, getLength());
            SpillableStreamFactory.ensureCapacity(this, newLength);
            backing.writeByte(value);
            // Update length after write
            cachedLength = newLength;
        }

        @Override
        public void flush()
        {
            backing.flush();
        }

        @Override
        public int read(byte[] buffer, int offset, int count)
        {
            return backing.read(buffer, offset, count);
        }

        @Override
        public long seek(long offset, int origin)
        {
            return backing.seek(offset, origin);
        }

        @Override
        public void setLength(long value)
        {
            // Calls with the current length do nothing. Shrinking also goes through
            // ensureCapacity, which ignores growth that is not positive.
            if (value != backing.getLength())
            {
                SpillableStreamFactory.ensureCapacity(this, value);
                backing.setLength(value);
                cachedLength = value;
            }
        }

        /**
         * The finally block removes the stream from the factory list even if disposing the backing
         * throws, so the usage totals stop counting it.
         */
        @Override
        protected void dispose(boolean disposing)
        {
            // In case of explicit dispose, release resources
            if (disposing)
            {
                try
                {
                    disposeBacking();
                }
                finally
                {
                    SpillableStreamFactory.remove(this);
                }
            }

            super.dispose(disposing);
        }

        private void disposeBacking()
        {
            backing.dispose();
        }
    }
}
