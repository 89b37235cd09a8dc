package com.aspose.slides.font.subset;

import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.binaryio.DataWriter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

/**
 * Represents a record in the directory of tables.
 */
public class DirectoryEntry {

    /**
     * The font table tag.
     */
    public String tag;

    /**
     * The checksum for this table.
     */
    public int checksum;

    /**
     * The offset from the beginning of the TrueType font file.
     */
    public int offset;

    /**
     * The length of this table.
     */
    public int length;

    /**
     * The size of a single record in the directory of tables.
     */
    public static final int RECORD_SIZE = 16;


    /**
     * Initializes a new instance of the {@link DirectoryEntry} class.
     *
     * @param reader The reader.
     */
    public DirectoryEntry(DataReader reader) {
        // Four tag bytes, then checksum, offset and length as ints, make the 16 bytes of
        // RECORD_SIZE. Trailing NUL characters are trimmed from the tag.
        tag = StringHelper.trimNullChars(reader.readAsciiChars(4));
        checksum = reader.readInt();
        offset = reader.readInt();
        length = reader.readInt();
    }

    /**
     * Writes this record to the specified writer.
     *
     * @param writer The writer.
     */
    public void writeTo(DataWriter writer) {
        for (int i = 0; i < tag.length(); i++) {
            writer.writeByte((byte) tag.charAt(i));
        }

        writer.writeInt(checksum);
        writer.writeInt(offset);
        writer.writeInt(length);
    }

    /**
     * Computes the checksum of the specified data.
     *
     * @param data   The data.
     * @param offset The offset to start.
     * @param length The length of data to compute.
     * @return The checksum for the data.
     */
    public static int computeChecksum(byte[] data, int offset, int length) {
        // The sum adds big-endian 32-bit words and overflows silently, which gives the sum modulo
        // 2^32.
        int sum = 0;
        int j = offset;
        int nLongs = length / 4;

        for (int i = 0; i < nLongs; i++) {
            sum += (data[j++] & 0xFF) << 24;
            sum += (data[j++] & 0xFF) << 16;
            sum += (data[j++] & 0xFF) << 8;
            sum += (data[j++] & 0xFF);
        }

        // One to three leftover bytes are zero-padded into a final word. Bytes 00 00 00 01 02 sum
        // to 0x00000001 + 0x02000000.
        int b0 = j < offset + length ? data[j++] & 0xFF : 0;
        int b1 = j < offset + length ? data[j++] & 0xFF : 0;
        int b2 = j < offset + length ? data[j++] & 0xFF : 0;
        sum += (b0 << 24) | (b1 << 16) | (b2 << 8);

        return sum;
    }
}
