/*
 * A process-wide registry and policy for scratch storage. allocate hands out ManagedStream
 * allocations in memory, on disk, or memory first with a disk fallback, depending on the storage
 * mode, and records each one in a static list. Usage is the sum of tracked lengths for each kind,
 * checked against memory and disk limits where 0 means no limit. When growth is enabled,
 * ManagedStream reports each enlargement through growAllocation, which may move a memory
 * allocation to a temporary file or reject growth on disk.
 */
package com.aspose.ms.palette;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.system.io.DirectoryNotFoundException;
import com.aspose.slides.ms.system.io.DirectoryUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

import java.util.Iterator;

public class StorageManager
{
    /**
     * Holds each allocation made by allocate; untrack removes an entry when its stream is
     * disposed.
     */
    private static final List<ManagedStream> allocations = new List<ManagedStream>();
    /**
     * Limits are in bytes, and a value of 0 turns the check off.
     */
    private static int memoryLimit;
    private static int diskLimit;
    /**
     * Starts at 0, which is StorageMode.HYBRID.
     */
    private static int storageMode;
    private static String tempDirectory = PathUtils.getTempPath();
    /**
     * While false, growAllocation returns at once, so writes past the initial size are neither
     * checked nor moved to disk.
     */
    private static boolean growEnabled;

    public static boolean getGrowEnabled()
    {
        return growEnabled;
    }

    public static void setGrowEnabled(boolean value)
    {
        growEnabled = value;
    }

    public static String getTempDirectory()
    {
        return tempDirectory;
    }

    public static void setTempDirectory(String value)
    {
        if (value == null)
            throw new ArgumentNullException3("value");
        if (!DirectoryUtils.exists(value))
            throw new DirectoryNotFoundException(StringHelper.format("The specified directory \'{0}\' does not exist.", value));
        tempDirectory = value;
    }

    public static long getMemoryUsage()
    {
        long value = 0;
        // Adds up the tracked lengths of memory allocations by walking the whole list on every
        // call.
        for (Iterator iterator = allocations.iterator(); iterator.hasNext();)
        {
            ManagedStream alloc = (ManagedStream)iterator.next();
            if (alloc.getKind() == StorageKind.MEMORY)
                value += alloc.getTrackedLength();
        }
        return value;
    }

    public static long getDiskUsage()
    {
        long value = 0;
        for (Iterator iterator = allocations.iterator(); iterator.hasNext();)
        {
            ManagedStream alloc = (ManagedStream)iterator.next();
            if (alloc.getKind() == StorageKind.DISK)
                value += alloc.getTrackedLength();
        }
        return value;
    }

    public static int getMemoryLimit()
    {
        return memoryLimit;
    }

    public static void setMemoryLimit(int value)
    {
        memoryLimit = value;
    }

    public static int getDiskLimit()
    {
        return diskLimit;
    }

    public static void setDiskLimit(int value)
    {
        diskLimit = value;
    }

    public static int getStorageMode()
    {
        return storageMode;
    }

    public static void setStorageMode(int value)
    {
        storageMode = value;
    }

    /**
     * Restores the default settings; existing allocations and the list are left as they are.
     */
    public static void reset()
    {
        memoryLimit = 0;
        diskLimit = 0;
        storageMode = StorageMode.HYBRID;
        tempDirectory = PathUtils.getTempPath();
        growEnabled = false;
    }

    public static SubStream allocate(long size)
    {
        ManagedStream allocation = null;

        // Example: with a memory limit of 1000 and 900 bytes in use, a 200-byte request fails the
        // check. MEMORY mode then throws, while HYBRID skips to the disk branch below.
        if (storageMode == StorageMode.MEMORY || storageMode == StorageMode.HYBRID)
        {

            if (memoryLimit != 0 && (getMemoryUsage() + size) > memoryLimit)
            {
                if (storageMode == StorageMode.MEMORY)
                {
                    throw new OutOfMemoryException(StringHelper.format(
                            "Cannot allocate {0} bytes in-memory as upper limit has reached.", size));
                }
            }
            else
            {

                try
                {
                    allocation = new ManagedStream(new MemoryStream(), StorageKind.MEMORY);
                    // setLength goes through growAllocation before this allocation is added to the
                    // list, so its own size is not yet counted in memory usage.
                    allocation.setLength(size);
                    allocations.addItem(allocation);
                }
                catch (RuntimeException e)
                {

                    // A failed memory allocation is disposed. HYBRID then falls through to disk
                    // with allocation still null, while MEMORY rethrows.
                    if (allocation != null)
                    {
                        allocation.dispose();
                        allocation = null;
                    }
                    if (storageMode == StorageMode.MEMORY)
                        throw e;
                }
            }
        }

        // Reached in DISK mode, or in HYBRID mode when memory was over the limit or the memory
        // allocation failed.
        if (allocation == null && (storageMode == StorageMode.DISK || storageMode == StorageMode.HYBRID))
        {

            SeekableStream fs = allocateOnDisk(size);
            try
            {
                allocation = new ManagedStream(fs, StorageKind.DISK);
                allocations.addItem(allocation);
            }
            catch (RuntimeException e)
            {
                if (allocation != null)
                {
                    allocation.dispose();
                }
                fs.dispose();
                throw e;
            }
        }

        return new SubStream(allocation, true);
    }

    private static SeekableStream allocateOnDisk(long size)
    {
        SeekableStream fs = null;

        // Uses the same limit rule as memory, but disk has no fallback, so going over the limit
        // throws.
        if (diskLimit != 0 && (getDiskUsage() + size) > diskLimit)
        {
            throw new OutOfMemoryException(StringHelper.format(
                    "Cannot allocate {0} bytes on disk as upper limit has reached.", size));
        }
        else
        {
            String fname = null;

            try
            {
                // Names built from a fresh id plus .tmp are tried in the temp directory until one
                // does not match an existing file.
                do
                {
                    fname = PathUtils.combine(tempDirectory, StringHelper.concat(FieldTypeId.newId().toString(),
                            ".tmp"));
                }
                while (FileStreams.exists(fname));

                fs = FileStreams.create(fname);
                // The file is sized to the request up front; if creating or sizing it fails, any
                // stream already opened is disposed before the exception is rethrown.
                fs.setLength(size);
            }
            catch (RuntimeException e)
            {
                if (fs != null)
                    fs.dispose();
                throw e;
            }
        }

        return fs;
    }

    static void untrack(ManagedStream allocation)
    {
        allocations.removeItem(allocation);
    }

    /**
     * ManagedStream calls this before each write or length change, passing the proposed length.
     * Growth is measured from the tracked length, so a write inside existing data gives grow <= 0
     * and returns.
     */
    static void growAllocation(ManagedStream allocation, long newLength)
    {
        long orgLength = allocation.getTrackedLength();

        if (!growEnabled)
            return;

        long grow = newLength - orgLength;
        if (grow <= 0)
            return;

        if (allocation.getKind() == StorageKind.MEMORY)
        {
            /* Try reallocating on disk */
            if (getMemoryLimit() != 0 && (getMemoryUsage() + grow) > getMemoryLimit())
            {
                // When memory is over its limit, for example 950 of 1000 bytes used and 100 more
                // wanted, the contents move to a new temp file of the current length instead of
                // failing.
                long oldPos = 0;
                SeekableStream fs = null;

                // This can throw if the disk limit would be exceeded, and the memory allocation
                // then stays as it is.
                fs = allocateOnDisk(allocation.getLength());

                try
                {
                    oldPos = allocation.getPosition();
                    // Copying starts at offset 0 so the whole stream moves, and the old position
                    // is set again on the disk stream afterwards.
                    allocation.seek(0, 0);
                    copyStream(allocation, fs);
                    fs.setPosition(0);
                    // reset disposes the memory stream and switches the kind, so the tracked bytes
                    // now count as disk usage.
                    allocation.reset(fs, StorageKind.DISK);
                    fs.setPosition(oldPos);
                }
                catch (RuntimeException e)
                {
                    // On failure the new file stream is disposed and the exception is rethrown.
                    fs.dispose();
                    throw e;
                }
            }
        }
        else
        /* Check that disk limit is not exceeded. */
        if (diskLimit != 0 && (getDiskUsage() + grow) > diskLimit)
        {
            throw new OutOfMemoryException(StringHelper.format(
                    "Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.", grow));
        }
    }

    private static void copyStream(SeekableStream src, SeekableStream dst)
    {
        // Copies in 4096-byte chunks.
        final int bufferSize = 0x1000;

        // Copies up to the source's full length, starting at its current position.
        long remain = src.getLength();
        copyChunked(src, dst, bufferSize, remain);
    }


    private static void copyChunked(SeekableStream src, SeekableStream dst, final int bufferSize, long remain)
    {
        int bytesRead;
        // The buffer is never larger than the data, so a 100-byte stream uses a 100-byte buffer.
        // An empty stream gets a zero-length buffer and skips the loop.
        byte[] buffer = new byte[(int)Math.min(bufferSize, remain)];
        while (remain > 0 &&
                (bytesRead = src.read(buffer, 0, (int)MathHelper.minLong(buffer.length, remain))) > 0)
        {
            dst.write(buffer, 0, bytesRead);
            remain -= bytesRead;
        }
    }
}
