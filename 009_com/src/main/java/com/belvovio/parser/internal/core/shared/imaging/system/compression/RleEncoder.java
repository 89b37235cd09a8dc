/*
 * Encodes rows of rowWidth bytes into PackBits-style entries. A header 0–127 is followed by that
 * many plus one literal bytes; a negative header −(n−1) is followed by one byte to repeat n times.
 * Entries build up in dataCache, which is flushed to dataBufferProcessor after every
 * rowsPerSegment rows, after the last row, or whenever it runs out of room. The encoded byte
 * length of each row goes into rleTable as a 2- or 4-byte entry, and that table is flushed to
 * rleBufferProcessor when it is full or no rows remain. Run and row state is kept in fields, so
 * encode can be called several times with partial rows.
 */
package com.belvovio.parser.internal.core.shared.imaging.system.compression;

import com.belvovio.parser.internal.graphics.ByteWriter;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.compressors.LzwException;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;
import com.belvovio.parser.internal.core.shared.imaging.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.imaging.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class RleEncoder {

    private final byte[] dataCache;
    private final byte[] rleTable;
    private final int rleTableSize;
    private final int rowsPerSegment;
    private final ByteWriter rleBufferProcessor;
    private final ByteWriter dataBufferProcessor;
    private final int rowWidth;
    private int dataPos;
    /**
     * Position in dataCache of the last header byte written, or -1 after a flush. writeLiteral and
     * writeRepeat use it to grow that entry instead of adding a new header.
     */
    private int runHeaderIndex = -1;

    private byte lastByte;
    private int repeatCount;

    private boolean lastByteSet;
    private boolean rowStarted;

    /**
     * 0 means no open run, 1 an open literal run, and 2 an open repeat run. It is decided by
     * repeatCount, which counts equal bytes that follow lastByte.
     */
    private int runState = 0;
    private int rowByteCount;
    private int rowCount;
    private int rowStart;
    private int rowRunLength;
    private int rleTablePos;
    private int rowsRemaining;

    private final int entryStride;

    private final boolean useIntEntries;


    public RleEncoder(
            long dataCacheSize,
            int rowWidth,
            int rowsPerSegment,
            int rowsRemaining,
            ByteWriter dataBufferProcessor,
            ByteWriter rleBufferProcessor,
            boolean useIntegerToStoreTheEntrySize) {
        if (dataCacheSize <= 0) {
            throw new ArgumentOutOfRangeException2("dataCacheSize",
                    "Incorrect data cache size specified. Expected positive number.");
        }

        if (rowWidth <= 0) {
            throw new ArgumentOutOfRangeException2("rowWidth",
                    "Incorrect row width specified. Expected positive number.");
        }

        if (dataBufferProcessor == null) {
            throw new ArgumentNullException2("dataBufferProcessor");
        }

        if (rleBufferProcessor == null) {
            throw new ArgumentNullException2("rleBufferProcessor");
        }

        useIntEntries = useIntegerToStoreTheEntrySize;

        if (useIntEntries) {
            entryStride = 4;
        } else {
            entryStride = 2;
        }

        this.rowsPerSegment = rowsPerSegment;
        this.dataBufferProcessor = dataBufferProcessor;
        this.rleBufferProcessor = rleBufferProcessor;
        this.rowWidth = rowWidth;
        this.rowsRemaining = rowsRemaining;

        dataCache = (byte[])AllocatorFactory.getAllocator(0).allocate(byte.class, dataCacheSize);

        // Controlled by max allowed literal / repeat run.
        int requiredSize = MathHelper.min((int)129, rowWidth + 1);

        // Requires minimum buffer size. If not satisfied then yields error.
        if (dataCache.length < requiredSize) {
            throw new LzwException(
                    "Cannot continue execution. The buffer allocated for data cache is too small to continue.");
        }

        // One table entry is reserved for every row still to be encoded.
        rleTable = (byte[])AllocatorFactory.getAllocator(0).allocate(byte.class, (long)(entryStride * rowsRemaining));

        // Rounded down to an even size. For example, 4-byte entries for 3 rows give 12 bytes.
        rleTableSize = (rleTable.length / 2) * 2;

        // Minimum entry length required.
        if (rleTableSize == 0) {
            throw new LzwException(
                    "Cannot continue execution. The buffer allocated for rle table cache is too small to continue.");
        }
    }

    public ByteWriter getDataBufferProcessor() {
        return dataBufferProcessor;
    }

    public ByteWriter getRleBufferProcessor() {
        return rleBufferProcessor;
    }

    /**
     * Sizes a buffer at twice the raw segment size. For example, 100-byte rows with 8 rows per
     * segment give 1600 bytes.
     */
    public static int bufferSize(int rowWidthInBytes, int rowsPerSegment) {
        return rowWidthInBytes * 2 * rowsPerSegment;
    }

    /**
     * dataEnd is an exclusive end index, not a length. Bytes are compared with the previous one to
     * find runs. A row's final entry is written when rowWidth bytes have been seen, or when this
     * call's data runs out while some bytes are still unwritten.
     */
    public void encode(byte[] data, int offset, int dataEnd) {
        if (data == null) {
            throw new ArgumentNullException2("data");
        }

        if (dataEnd - offset <= 0) {
            throw new ArgumentOutOfRangeException2("data",
                    "Expected nonzero length. The combination of dataEnd and offset gives negative length value.");
        }

        if (offset >= data.length || offset < 0) {
            throw new ArgumentOutOfRangeException2("offset", "Expected offset inside the data.");
        }

        if (dataEnd > data.length) {
            throw new ArgumentOutOfRangeException2("dataEnd",
                    "Data end is the last non-inclusive ending byte. Expected maximal value equal to data.Length.");
        }

        InterruptFlag flag = InterruptFlag.current();

        // Counts the bytes of this call not yet turned into entries. Each write subtracts what it
        // covered, so reaching the end of the data with dataLen above zero forces the remainder
        // out.
        int dataLen = dataEnd - offset;

        while (dataEnd - offset > 0) {
            // Breaks the execution if interrupted.
            if (flag != null && flag.isInterrupted())
                throw new ValidationException("The operation has been interrupted");

            //  New row started
            if (!rowStarted) {
                rowStart = offset;
                rowStarted = true;
            }

            // First byte
            if (!lastByteSet) {
                lastByte = data[offset++];
                lastByteSet = true;
                rowByteCount++;
            }

            // Read chunk of the data.
            int cacheCount = MathHelper.min(dataEnd - offset, rowWidth - rowByteCount);

            for (int i = 0; i < cacheCount; i++) {
                byte currentByte = data[offset++];

                if (lastByte == currentByte) {
                    repeatCount++;

                    // Three equal bytes in a row switch to a repeat run. Any open literal bytes up
                    // to currentOffset are written first, and the run is taken to start at offset
                    // - 2.
                    if (repeatCount >= 2) {
                        if (runState == 1) {
                            int currentOffset = offset - 3;
                            int headerCount = writeLiteral(data, rowStart, currentOffset);
                            rowRunLength += headerCount;
                            dataLen -= (offset - rowStart - 2);
                            rowStart = offset - 2;
                        }

                        runState = 2;
                    }
                } else {
                    repeatCount = 0;

                    // A different byte ends a repeat run. The run of data[offset - 2], from
                    // rowStart up to the byte before the current one, is written, and the current
                    // byte starts the next run.
                    if (runState == 2) {
                        int headerCount = writeRepeat(data[offset - 2], offset - rowStart - 1);
                        rowRunLength += headerCount;
                        dataLen -= (offset - rowStart - 1);
                        rowStart = offset - 1;
                        runState = 0;
                    } else {
                        runState = 1;
                    }
                }

                lastByte = currentByte;
            }

            rowByteCount += cacheCount;

            // Meaning that the current row is finished
            if (rowByteCount == rowWidth || (offset == dataEnd && dataLen > 0)) {
                int headerCount;

                if (runState == 0 || runState == 1) {
                    headerCount = writeLiteral(data, rowStart, offset - 1);
                } else {
                    headerCount = writeRepeat(data[offset - 1], offset - rowStart);
                }

                runState = 0;

                dataLen -= (offset - rowStart);
                rowRunLength += headerCount;
                rowStarted = false;

                // Only a complete row resets the per-row fields and records its encoded length,
                // which is the sum of the header counts, in the table.
                if (rowByteCount == rowWidth) {
                    repeatCount = 0;
                    runHeaderIndex = -1;
                    lastByteSet = false;
                    rowByteCount = 0;

                    if (useIntEntries) {
                        ByteConverter.writeInt(rowRunLength, rleTable, rleTablePos);
                    } else {
                        ByteConverter.writeShort((short)rowRunLength, rleTable, rleTablePos);
                    }

                    rleTablePos += entryStride;
                    rowsRemaining--;
                    rowRunLength = 0;

                    // Time to write RLE data to the output.
                    if (rleTablePos == rleTableSize || rowsRemaining == 0) {
                        rleBufferProcessor.writeBytes(rleTable, rleTablePos);
                        rleTablePos = 0;
                    }

                    rowCount++;

                    // A segment's worth of rows, or the last row, pushes the encoded data out even
                    // if the cache is not full.
                    if (rowCount == rowsPerSegment || rowsRemaining == 0) {
                        rowCount = 0;

                        dataBufferProcessor.writeBytes(dataCache, dataPos);
                        dataPos = 0;

                    }
                }
            }
        }
    }

    /**
     * Adds repeat entries for repeatLength copies of value and returns how many bytes were added
     * to the cache. Copies merged into the previous entry add no bytes.
     */
    private int writeRepeat(byte value, int repeatLength) {
        int rleHeaderLen = 0;

        // If the previous repeat run writes the same byte than we can append to
        // it remainings from current repeat run.
        if (runHeaderIndex >= 0) {
            if (((dataCache[runHeaderIndex + 1]) == value)) { // Reuse last header if possible.

                // The stored header encodes a count of oldLength + 2, so a cap of 126 keeps merged
                // runs at 128 or fewer. For example, header 0xFC holds 5 copies, giving oldLength
                // 3; merging 4 more gives newLength 7 and header 0xF8, which is 9 copies.
                int oldLength = (~(dataCache[runHeaderIndex] & 0xFF)) & 0xFF;

                // If RLE can accept more equal items.
                if (oldLength < 126)
                {
                    // We can combine at this place.
                    int newLength = MathHelper.min((int)(126), oldLength + repeatLength);
                    int remaining = newLength - oldLength;

                    repeatLength -= remaining;

                    // Rewrite header byte
                    dataCache[runHeaderIndex] = (byte)(~(newLength));
                }
            }
        }

        // Otherwise write new repeat run.

        // Compute number of row to put and number of row that can fit to the
        // cache.
        int bufferLength = (repeatLength + 127) / 128 * 2;

        int dataCount = MathHelper.min(dataCache.length - dataPos, bufferLength);

        while (repeatLength > 0) {
            int pairCount = dataCount / 2;
            for (int i = 0; i < pairCount; i++) {
                int count = MathHelper.min((int)(128), repeatLength);
                runHeaderIndex = dataPos; // Saving header byte offset

                // A count of 128 is stored as 0x81, and a count of 1 as 0x00.
                dataCache[dataPos++] = (byte)(-(count - 1));
                dataCache[dataPos++] = value;
                repeatLength -= count;
            }

            // Add processed data.
            int writtenCount = pairCount * 2;
            rleHeaderLen += writtenCount;

            // Write cache to the data buffer.
            if (repeatLength > 0) {
                // Reduce buffer length.
                bufferLength -= writtenCount;

                dataBufferProcessor.writeBytes(dataCache, dataPos);

                dataPos = 0;
                runHeaderIndex = -1;

                // Write new cache.
                dataCount = MathHelper.min(dataCache.length, bufferLength);
            }
        }

        return rleHeaderLen;
    }

    /**
     * toOffset is inclusive. Returns the number of bytes added to the cache, counting new headers
     * but not rewriting an extended one.
     */
    private int writeLiteral(byte[] data, int offset, int toOffset) {
        int rleHeaderLen = 0;

        int literalLength = toOffset - offset + 1;

        // If the last header byte is not written with the maximum value than we don't need to create a new header byte and use the last one.
        if (runHeaderIndex >= 0 && (dataCache[runHeaderIndex] & 0xFF) < 127) {
            int dataCount = dataCache[runHeaderIndex] & 0xFF; // Saving original number of processed items.
            int requiredCachedSize = dataCache.length - dataPos;
            int addedItemCount = MathHelper.min((int)(dataCount + literalLength), 127) - dataCount;

            // We need additional space for item code byte.

            if (requiredCachedSize < addedItemCount) {
                // When the cache lacks room, everything before the open entry is flushed, and the
                // header with its bytes is moved to the front so that it can keep growing.
                int bufferLength = dataCount + 1 + 1; // header byte + literal bytes.

                // Flush everything before the current header.
                dataBufferProcessor.writeBytes(dataCache, runHeaderIndex);

                // Copy only the entry back.
                System.arraycopy(dataCache, runHeaderIndex, dataCache, 0, bufferLength);

                dataPos = bufferLength;
                runHeaderIndex = 0;
            }

            for (int i = 0; i < addedItemCount; i++) {
                dataCache[dataPos++] = data[offset++];
            }

            rleHeaderLen += addedItemCount;

            dataCache[runHeaderIndex] = (byte)(addedItemCount + dataCount);

            literalLength = toOffset - offset + 1;
        }

        // Write all the rest row.
        while (literalLength > 0) {
            int addedItemsCount = MathHelper.min((int) 128, literalLength);
            int requiredCachedSize = addedItemsCount + 1;
            int available = dataCache.length - dataPos;

            if (requiredCachedSize <= available) {
                runHeaderIndex = dataPos;

                dataCache[dataPos++] = (byte)(addedItemsCount - 1);

                for (int i = 0; i < addedItemsCount; i++) {
                    dataCache[dataPos++] = data[offset++];
                }

                literalLength -= addedItemsCount;

                rleHeaderLen += (addedItemsCount + 1);
            } else {
                dataBufferProcessor.writeBytes(dataCache, dataPos);

                dataPos = 0;
                runHeaderIndex = -1;
            }
        }

        return rleHeaderLen;
    }

}
