/*
 * Reads and extracts an archive laid out as the ASCII bytes "PAK", an 8-byte timestamp, a 4-byte
 * entry count, then for each entry a 4-byte name length, the UTF-8 name, a 4-byte data length and
 * that many deflate-compressed bytes. readEntries inflates every entry into memory, findEntry
 * inflates only the first entry with a matching name and seeks past the others, and writeFiles
 * writes entries to disk under a root folder. copyPayload and copyFixed are shared with PakWriter
 * for whole-stream and fixed-length copies.
 */
package com.aspose.slides.internal.runtime.pak;

import com.aspose.slides.internal.base.BitConverter;
import com.aspose.slides.internal.base.StringUtil;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.internal.system.io.FileStream;
import com.aspose.slides.internal.base.io.FileUtil;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.internal.base.io.PathUtil;
import com.aspose.slides.internal.base.text.Encoding;
import com.aspose.slides.internal.runtime.compression.deflate.DeflateStream;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PakReader {
    /**
     * Each entry's stream is copied from its current position, so streams from readEntries, which
     * start at 0, copy fully. A name that resolves outside the root throws before any file is
     * created for it, but files already written for earlier entries stay on disk.
     */
    public static void writeFiles(List<PakEntry> entries, String rootFolder) {
        for (PakEntry entry : entries) {
            String filePath = PathUtil.combine(rootFolder, entry.getName());
            if (!isInsideFolder(rootFolder, filePath)) {
                throw new IllegalArgumentException("invalid entry name: " + entry.getName());
            }
            FileStream fs = FileUtil.create(filePath);
            try {
                copyPayload(entry.getStream(), fs);
            } finally {
                fs.close();
            }
        }
    }

    /**
     * Canonical paths resolve ".." segments, so a name like "../x" fails. The separator appended
     * to the base keeps a root "out" from accepting "out2/x", and it also rejects the root itself.
     * A null or empty root means the current directory, and any IOException counts as outside.
     */
    private static boolean isInsideFolder(String rootFolder, String filePath) {
        try {
            String base = new File(rootFolder == null || rootFolder.isEmpty() ? "." : rootFolder).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The stream must be positioned at the magic. Every entry is inflated into memory before the
     * list is returned, and a count of zero or less gives an empty list.
     */
    public static List<PakEntry> readEntries(ByteStream stream) {
        // Magic
        byte[] magicBuf = new byte["PAK".length()];
        stream.read(magicBuf, 0, "PAK".length());
        if (!StringUtil.areEqual("PAK", Encoding.getAscii().getString(magicBuf))) {
            throw new IllegalArgumentException("unknown format");
        }

        // Header — skip (timestamp)
        byte[] timeBuf = new byte[8];
        stream.read(timeBuf, 0, 8);
        BitConverter.toInt64(timeBuf, 0);

        // Count
        List<PakEntry> entries = new ArrayList<PakEntry>();
        byte[] countBuf = new byte[4];
        stream.read(countBuf, 0, countBuf.length);
        int count = BitConverter.toInt32(countBuf, 0);

        // Entries
        for (int i = 0; i < count; i++) {
            byte[] bufSize = new byte[4];
            stream.read(bufSize, 0, bufSize.length);
            int size = BitConverter.toInt32(bufSize, 0);

            byte[] bufName = new byte[size];
            stream.read(bufName, 0, bufName.length);
            String fileName = Encoding.getUtf8().getString(bufName);

            byte[] bufLength = new byte[4];
            stream.read(bufLength, 0, bufLength.length);
            int length = BitConverter.toInt32(bufLength, 0);

            // readEntry consumes exactly length bytes, which leaves the stream at the next entry's
            // name length.
            MemoryStream entry = readEntry(stream, length);
            entries.add(new PakEntry(fileName, entry));
        }
        return entries;
    }

    /**
     * Parses the same header as readEntries. Names are compared exactly and the first match wins,
     * so later duplicates are never reached. Skipped entries use seek, so the stream must support
     * seeking. Null is returned when no name matches, and after a match the stream sits just past
     * that entry's data.
     */
    public static PakEntry findEntry(ByteStream stream, String targetFile) {
        // Magic
        byte[] magicBuf = new byte["PAK".length()];
        stream.read(magicBuf, 0, "PAK".length());
        if (!StringUtil.areEqual("PAK", Encoding.getAscii().getString(magicBuf))) {
            throw new IllegalArgumentException("unknown format");
        }

        // Header — skip (timestamp)
        byte[] timeBuf = new byte[8];
        stream.read(timeBuf, 0, 8);
        BitConverter.toInt64(timeBuf, 0);

        // Count
        byte[] countBuf = new byte[4];
        stream.read(countBuf, 0, countBuf.length);
        int count = BitConverter.toInt32(countBuf, 0);

        // Entries
        for (int i = 0; i < count; i++) {
            byte[] bufSize = new byte[4];
            stream.read(bufSize, 0, bufSize.length);
            int size = BitConverter.toInt32(bufSize, 0);

            byte[] bufName = new byte[size];
            stream.read(bufName, 0, bufName.length);
            String fileName = Encoding.getUtf8().getString(bufName);

            byte[] bufLength = new byte[4];
            stream.read(bufLength, 0, bufLength.length);
            int length = BitConverter.toInt32(bufLength, 0);

            if (StringUtil.areEqual(targetFile, fileName)) {
                MemoryStream entry = readEntry(stream, length);
                return new PakEntry(fileName, entry);
            } else {
                skipEntry(stream, length);
            }
        }
        return null;
    }

    /**
     * The compressed bytes are first copied into a buffer of exactly length bytes, so the inflater
     * works on a bounded copy and cannot consume bytes of the following entry from the outer
     * stream.
     */
    private static MemoryStream readEntry(ByteStream stream, int length) {
        MemoryStream compressed = new MemoryStream(length);
        copyFixed(stream, compressed, length);
        compressed.setPosition(0L);

        MemoryStream result = new MemoryStream(length);
        try {
            copyStream(compressed, result);
        } finally {
            compressed.dispose();
        }
        // The result is rewound so that callers, including writeFiles through copyPayload, read
        // the inflated data from the start.
        result.setPosition(0L);
        return result;
    }

    // Moves past the entry's data without reading it.
    private static void skipEntry(ByteStream stream, int length) {
        stream.seek(length, 1);
    }

    private static void copyStream(ByteStream input, ByteStream output) {
        // Decompressing wrapper over the input
        ByteStream decompressed = new DeflateStream(input, 1, true);
        try {
            byte[] buffer = new byte[65536];
            int bytesRead;
            // Reads 64 KiB at a time until the inflater returns 0 at the end of the compressed
            // data.
            while ((bytesRead = decompressed.read(buffer, 0, buffer.length)) > 0) {
                output.write(buffer, 0, bytesRead);
            }
        } finally {
            decompressed.dispose();
        }
    }

    /**
     * Copies the input's full length from its current position. The buffer is sized to that
     * length, and each read asks for the remaining count at offset 0. For a 10-byte input whose
     * first read returns 6, 6 bytes are written, count drops to 4 and the next read asks for 4. An
     * input positioned past 0 runs out early and throws, and an empty input writes nothing.
     */
    static void copyPayload(ByteStream input, ByteStream output) {
        int count = (int) input.getLength();
        byte[] buffer = new byte[count];
        int offset = 0;
        int bytesumReaded;
        while ((bytesumReaded = input.read(buffer, offset, count)) > 0) {
            output.write(buffer, offset, bytesumReaded);
            count -= bytesumReaded;
            if (count <= 0) {
                return;
            }
        }
        if (count > 0) {
            throw new IllegalArgumentException("input stream length less then Count");
        }
    }

    /**
     * Uses the same loop as copyPayload but with a caller-given count, to take exactly one entry's
     * compressed bytes. A truncated archive throws.
     */
    static void copyFixed(ByteStream input, ByteStream target, int count) {
        byte[] buffer = new byte[count];
        int offset = 0;
        int bytesRead;
        while ((bytesRead = input.read(buffer, offset, count)) > 0) {
            target.write(buffer, offset, bytesRead);
            count -= bytesRead;
            if (count <= 0) {
                return;
            }
        }
        if (count > 0) {
            throw new IllegalArgumentException("input stream length less then Count");
        }
    }
}
