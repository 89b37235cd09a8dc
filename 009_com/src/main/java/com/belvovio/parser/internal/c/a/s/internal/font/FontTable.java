/*
 * Represents one stream-backed font table that loads lazily, once, and can copy its raw bytes out.
 * A root instance wraps the stream in a new Brush and reads with no reader. A child shares its
 * directory's Brush and FontTables and records checkSum, offset and length. load calls the onRead
 * hook under a lock. writeTable copies length bytes from offset into a memory buffer and hands
 * them to writeTo, which pads them and computes their checksum. When FontOptions holds exactly one
 * option, parse errors are swallowed instead of thrown.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.exceptions2.FontParseException;
import com.belvovio.parser.internal.c.a.s.internal.conversion.TypeHelper;
import com.belvovio.parser.internal.io.streams.MemoryStream;

public class FontTable {
    private FontTables tables;
    private Brush source;
    private long checkSum;
    private long offset;
    private long length;
    private boolean loaded;
    /**
     * A private lock object, so outside code cannot contend on the monitor that load uses.
     */
    private Object lock;
    private boolean isRoot;

    FontTable(FontTables tables, OccurrenceItemId stream) {
        this.lock = new Object();
        this.isRoot = true;
        this.tables = tables;
        this.source = new Brush(null, stream, tables);
    }

    FontTable(Brush directory, long checkSum, long offset, long length) {
        this.lock = new Object();
        this.isRoot = false;
        this.source = directory;
        this.tables = directory.getTables();
        this.checkSum = checkSum;
        this.offset = offset;
        this.length = length;
    }

    public final FontTables getFontTables() {
        return this.tables;
    }

    public final Brush getSource() {
        return this.source;
    }

    final boolean isRoot() {
        return this.isRoot;
    }

    public final long getOffset() {
        return this.offset;
    }

    protected final long getLength() {
        return this.length;
    }

    final void load() {
        // The first check skips the lock once loading is done. The second check, under the lock,
        // stops two threads that both passed the first check from reading twice.
        if (!this.loaded) {
            synchronized (this.lock) {
                if (!this.loaded) {
                    try {
                        if (isRoot()) {
                            onRead(null);
                        } else {
                            BinaryReader reader = new BinaryReader(getSource().getStream());
                            try {
                                onRead(reader);
                            } finally {
                                if (reader != null) {
                                    reader.dispose();
                                }
                            }
                        }
                    } catch (FontParseException e) {
                        // The exception is rethrown unless FontOptions has exactly one entry; the
                        // finally block still marks the table loaded, so a failed read is never
                        // retried.
                        if (FontOptions.getOptions().getCount() != 1) {
                            throw e;
                        }
                    } finally {
                        this.loaded = true;
                    }
                }
            }
        }
    }

    /**
     * Empty hook that subclasses override to parse the table. A root table receives null instead
     * of a reader.
     */
    void onRead(BinaryReader reader) {
    }

    void onWrite(BinaryReader reader) {
    }

    /**
     * Results come back through single-element arrays: tableData[0] gets the padded bytes,
     * writeOffset[0] the writer position before padding, and tableCheckSum[0] the checksum of the
     * padded bytes.
     */
    void writeTable(byte[][] tableData, long[] writeOffset, long[] tableCheckSum) {
        try {
            BinaryReader reader = new BinaryReader(getSource().getStream());
            try {
                reader.seek(TypeHelper.castToInt64(getOffset(), 10));
                MemoryStream stream = new MemoryStream();
                try {
                    BinaryWriter saveWriter = new BinaryWriter(stream);
                    try {
                        saveWriter.write(reader.readBytes(TypeHelper.castToInt32(getLength(), 10)));
                        writeTo(saveWriter, stream, tableData, writeOffset, tableCheckSum);
                    } finally {
                        if (saveWriter != null) {
                            saveWriter.dispose();
                        }
                    }
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } catch (FontParseException e) {
            if (FontOptions.getOptions().getCount() != 1) {
                throw e;
            }
            // With exactly one FontOptions entry, a parse failure yields an empty table at offset
            // 0 with the checksum of an empty array.
            tableData[0] = new byte[0];
            writeOffset[0] = 0L;
            tableCheckSum[0] = checksum(tableData[0]);
        }
    }

    final void writeTo(BinaryWriter writer, MemoryStream buffer, byte[][] tableData, long[] writeOffset, long[] tableCheckSum) {
        // The position is taken before padding, so from writeTable it is the copied length. For
        // example, 13 bytes copied gives 13, then 3 zero bytes pad the table to 16.
        writeOffset[0] = TypeHelper.castToUInt32(writer.getPosition(), 11);
        // Pad the table to a 4-byte boundary
        while (writer.getPosition() % 4L != 0L) {
            writer.writeByte((byte) 0);
        }
        // toArray is read after close, and the bytes it returns include the padding just written.
        buffer.close();
        tableData[0] = buffer.toArray();
        tableCheckSum[0] = checksum(tableData[0]);
    }

    /**
     * Bytes past the last multiple of four are ignored, which is why writeTo pads first. Example:
     * bytes 00 00 01 02 00 00 00 03 give sum3=5 and sum2=1, and 5 + (1<<8) = 261, which equals
     * 0x102 + 0x3.
     */
    static long checksum(byte[] data) {
        int wordCount = data.length / 4;
        int sum3 = 0;
        int sum2 = 0;
        int sum1 = 0;
        int sum0 = 0;
        int index = 0;
        for (int k = 0; k < wordCount; k++) {
            // A column sum can grow past 255; the shifts carry the excess into higher bytes, and
            // int overflow wraps the same way a 32-bit word sum would.
            sum0 += TypeHelper.castToInt32(data[index++], 6) & 0xff;
            sum1 += TypeHelper.castToInt32(data[index++], 6) & 0xff;
            sum2 += TypeHelper.castToInt32(data[index++], 6) & 0xff;
            sum3 += TypeHelper.castToInt32(data[index++], 6) & 0xff;
        }
        // Summing each byte column and shifting gives the sum of the big-endian 32-bit words
        return TypeHelper.castToUInt32(sum3 + (sum2 << 8) + (sum1 << 16) + (sum0 << 24), 9);
    }
}
