/*
 * Builds the archive that PakReader parses: each entry's stream is deflated into memory, then
 * written after the entry name as a 4-byte length followed by the compressed bytes. pack opens
 * each input path and names the entry after the file name alone, so directory parts are dropped.
 * It closes every opened input in finally, even when writing fails.
 */
package com.aspose.slides.internal.runtime.pak;

import com.aspose.slides.internal.base.BitConverter;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.internal.system.io.FileStream;
import com.aspose.slides.internal.base.io.FileUtil;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.internal.base.io.PathUtil;
import com.aspose.slides.internal.base.text.Encoding;
import com.aspose.slides.internal.runtime.compression.deflate.DeflateStream;

import java.util.ArrayList;
import java.util.List;

public class PakWriter {
    public static final String MAGIC = "PAK";

    public static void pack(String[] inputFiles, ByteStream stream) {
        List<PakEntry> entries = new ArrayList<PakEntry>();
        try {
            for (String filePath : inputFiles) {
                FileStream fs = FileUtil.openRead(filePath);
                entries.add(new PakEntry(PathUtil.getFileName(filePath), fs));
            }
            writeEntries(entries, stream);
            stream.close();
        } finally {
            for (PakEntry entry : entries) {
                entry.getStream().close();
            }
        }
    }

    /**
     * Writes the magic, the current time in milliseconds, the entry count and then the entries in
     * list order, and closes the output stream at the end.
     */
    public static void writeEntries(List<PakEntry> entries, ByteStream stream) {
        // Magic
        stream.write(Encoding.getAscii().getBytes(MAGIC), 0, MAGIC.length());

        // Header — timestamp
        stream.write(BitConverter.getInt64Bytes(System.currentTimeMillis()), 0, 8);

        // Count
        stream.write(BitConverter.getInt32Bytes((int) entries.size()), 0, 4);

        // Entries
        for (PakEntry entry : entries) {
            stream.write(BitConverter.getInt32Bytes((int) entry.getName().length()), 0, 4);

            stream.write(Encoding.getUtf8().getBytes(entry.getName()), 0, entry.getName().length());

            writeEntry(entry.getStream(), stream);
        }
        stream.close();
    }

    /**
     * The length prefix has to come before the data but is only known after compression, so the
     * entry is compressed into a memory buffer first. The buffer is rewound because copyPayload
     * copies from the current position.
     */
    private static void writeEntry(ByteStream entry, ByteStream stream) {
        MemoryStream compressed = new MemoryStream();
        try {
            copyEncoded(entry, compressed);
            compressed.setPosition(0L);
            stream.write(BitConverter.getInt32Bytes((int) compressed.getLength()), 0, 4);
            PakReader.copyPayload(compressed, stream);
        }
        finally {
            compressed.dispose();
        }
    }

    private static void copyEncoded(ByteStream input, ByteStream output) {
        // Compressing wrapper over the output
        ByteStream compressor = new DeflateStream(output, 0, 9, true);
        try {
            // Input streams from pack are freshly opened and so are copied in full. The compressor
            // is disposed before writeEntry measures the buffer.
            PakReader.copyPayload(input, compressor);
        }
        finally {
            compressor.dispose();
        }
    }
}
