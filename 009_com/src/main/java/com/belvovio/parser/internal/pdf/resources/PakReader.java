/*
 * Scans a pak archive in order for a named entry and returns its contents decompressed into
 * memory. The layout read is the ASCII tag PAK, an 8-byte version, a 4-byte entry count, and then
 * for each entry a 4-byte name length, the UTF-8 name, a 4-byte data length and the compressed
 * data. findEntry stops at the first name that matches; extractEntry buffers those bytes with
 * copyBytes and inflates them with copyStream.
 */
package com.belvovio.parser.internal.pdf.resources;

import com.belvovio.parser.internal.c.a.pd.internal.l69p.CodePageDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.l87j.DecompressionStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.BitConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * <p>
 * Reader for pak resource files.
 * </p>
 */
public class PakReader {

    /**
     * Finds entry with specified name.
     *
     * @param stream The input stream to read from.
     * @param name   The entry name.
     * @return {@link ResourceEntry} object.
     */
    public static ResourceEntry findEntry(Stream stream, String name) {
        byte[] headerBytes = new byte["PAK".length()];
        stream.read(headerBytes, 0, "PAK".length());

        String header = CodePageDecoder.getAsciiDecoder().decode(headerBytes);
        if (!StringUtils.equals("PAK", header)) {
            throw new IllegalArgumentException("unknown format");
        }

        byte[] versionData = new byte[8];
        stream.read(versionData, 0, 8);
        long version = BitConverter.readInt64Value(versionData, 0);

        byte[] entryCountData = new byte[4];
        stream.read(entryCountData, 0, 4);
        int entryCount = BitConverter.readInt32Value(entryCountData, 0);

        // Entries are read in place, so the stream must be at the start of the archive when
        // findEntry is called. An entry count of zero or less skips the loop and returns null.
        for (int i = 0; i < entryCount; i++) {
            byte[] entryNameLenData = new byte[4];
            stream.read(entryNameLenData, 0, 4);
            int nameLen = BitConverter.readInt32Value(entryNameLenData, 0);

            byte[] nameData = new byte[nameLen];
            stream.read(nameData, 0, nameLen);

            String entryName = CodePageDecoder.getUtf8Decoder().decode(nameData);

            byte[] dataLenData = new byte[4];
            stream.read(dataLenData, 0, 4);
            int dataLen = BitConverter.readInt32Value(dataLenData, 0);

            // Only the first entry whose name matches is returned; later entries with the same
            // name are never reached.
            if (StringUtils.equals(name, entryName)) {
                MemoryStream tempStream = extractEntry(stream, dataLen);
                return new ResourceEntry(entryName, tempStream);
            } else {
                // Seeking dataLen bytes from the current position lands on the next entry's name
                // length. For an entry named font with 100 bytes of data, 4 + 4 + 4 bytes have
                // already been read, and the seek moves past the 100 data bytes.
                skipBytes(stream, dataLen);
            }
        }

        return null;

    }

    /**
     * Extracts entry data.
     *
     * @param stream The input stream to read from.
     * @return The {@link MemoryStream} object.
     */
    private static MemoryStream extractEntry(Stream stream, int len) {
        MemoryStream archiveStream = new MemoryStream(len);
        copyBytes(stream, archiveStream, len);
        // Rewound because copyBytes left the position at the end, and the decompressor must start
        // reading at the first byte.
        archiveStream.setPosition(0l);
        MemoryStream target = new MemoryStream(len);
        try {
            copyStream(archiveStream, target);
        } finally {
            archiveStream.close();
        }
        // Rewound so that a caller of getStream reads the decompressed data from its start.
        target.setPosition(0l);
        return target;
    }

    /**
     * Skips data in the stream.
     *
     * @param stream The input stream.
     * @param offset Data length in bytes.
     */
    private static void skipBytes(Stream stream, int offset) {
        stream.seek(offset, 1);
    }

    private static void copyStream(Stream src, Stream target) {
        final Stream decompressionStream = new DecompressionStream(src, 1, true);
        try {
            byte[] buf = new byte[64 * 1024];
            int len;
            while ((len = decompressionStream.read(buf, 0, buf.length)) > 0) {
                target.write(buf, 0, len);
            }
        } finally {
            decompressionStream.close();
        }
    }

    static void copyBytes(Stream src, Stream target, int count) {
        byte[] buf = new byte[count];
        int len;
        // With count 10, reads of 6 and then 4 return normally. Reads of 6 and then 0 end the loop
        // with 4 bytes still missing, and the method throws.
        while ((len = src.read(buf, 0, count)) > 0) {
            target.write(buf, 0, len);
            count -= len;
            if (count <= 0) {
                return;
            }
        }
        if (count > 0) {
            throw new IllegalArgumentException("input stream length less then Count");
        }
    }
}
